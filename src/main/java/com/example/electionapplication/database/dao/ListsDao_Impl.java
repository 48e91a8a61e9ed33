/*
 * Reads and writes rows of the `lists` table through one RoomDatabase, turning cursor rows into
 * Lists objects and, for three queries, into ListWithCandidates objects whose candidates come from
 * the `candidates` table. Writes go through two statement adapters built once in the constructor,
 * and each write runs in its own transaction. The relation queries first read the lists of one
 * election room, then put an empty candidate list per list id into a map and hand that same list
 * to the result item. fetchCandidatesForLists then fills those lists in place, so the results are
 * complete only after it returns. Two methods return LiveData that runs its query again when the
 * tables it watches change.
 */
package com.example.electionapplication.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.electionapplication.database.entities.Candidates;
import com.example.electionapplication.database.entities.Lists;
import com.example.electionapplication.database.pojo.ListWithCandidates;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ListsDao_Impl implements ListsDao {
  /**
   * The single handle used by every method here for transactions, cursors, the background query
   * executor and the invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE for one Lists; insert and insertAll both go through it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLists;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLists;

  public ListsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLists = new EntityInsertionAdapter<Lists>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a Lists whose id was never set is written
        // without an explicit id. OR REPLACE means a row that clashes on a unique key is removed
        // first and this one is stored in its place.
        return "INSERT OR REPLACE INTO `lists`(`id`,`server_id`,`name`,`count_votes`,`count_preferential_votes`,`r_electionRoom`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lists value) {
        // Bind positions 1 to 6 must follow the column order of the INSERT above; reordering
        // either side silently writes values into the wrong columns.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.serverId);
        // name is the only field checked for null here: a null name is stored as SQL NULL, because
        // bindString does not accept null.
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.countVotes);
        stmt.bindLong(5, value.countPreferentialVotes);
        stmt.bindLong(6, value.rElectionRoom);
      }
    };
    this.__updateAdapterOfLists = new EntityDeletionOrUpdateAdapter<Lists>(__db) {
      @Override
      public String createQuery() {
        // id is both set and used as the key, so the row is found by the object's current id. An
        // object whose id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `lists` SET `id` = ?,`server_id` = ?,`name` = ?,`count_votes` = ?,`count_preferential_votes` = ?,`r_electionRoom` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lists value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.serverId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.countVotes);
        stmt.bindLong(5, value.countPreferentialVotes);
        stmt.bindLong(6, value.rElectionRoom);
        // The seventh placeholder is the WHERE key, so it repeats the id bound at position 1.
        stmt.bindLong(7, value.id);
      }
    };
  }

  @Override
  public long insert(Lists list) {
    // The adapter returns the row id of the inserted row, so for an id of 0 the caller learns the
    // id the database assigned.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfLists.insertAndReturnId(list);
      // Success is marked before the return. If the adapter throws, the finally block ends the
      // transaction without that mark, and the insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(Lists... lists) {
    __db.beginTransaction();
    try {
      // All the given lists share one transaction, so a failure on any one rolls back every row of
      // the call. With no arguments, an empty transaction is committed.
      __insertionAdapterOfLists.insert(lists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Lists list) {
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this object; the count of changed rows it reports is not passed
      // on to the caller.
      __updateAdapterOfLists.handle(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Lists>> getLists(long electionRoomId) {
    final String _sql = "select * from lists where r_electionRoom = ?";
    // The statement is taken from a pool with room for one argument. It is kept for the whole life
    // of the returned LiveData and bound only once, here, since every recompute runs the same
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, electionRoomId);
    // compute runs on the database's query executor while the LiveData is active, and again after
    // each invalidate.
    return new ComputableLiveData<List<Lists>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Lists> compute() {
        // The observer is created lazily on the first compute and registered only once. The
        // tracker holds it weakly, so this field is what keeps it alive for as long as the
        // LiveData lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("lists") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Only changes to `lists` trigger a reload; the whole list is read again, not just
              // the changed rows.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per cursor. getColumnIndexOrThrow fails
          // fast if `select *` no longer returns a column this mapping needs.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfCountVotes = _cursor.getColumnIndexOrThrow("count_votes");
          final int _cursorIndexOfCountPreferentialVotes = _cursor.getColumnIndexOrThrow("count_preferential_votes");
          final int _cursorIndexOfRElectionRoom = _cursor.getColumnIndexOrThrow("r_electionRoom");
          final List<Lists> _result = new ArrayList<Lists>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Lists _item;
            _item = new Lists();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.serverId = _cursor.getLong(_cursorIndexOfServerId);
            // getString gives null for a NULL name, while the numeric getters give 0 for NULL.
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.countVotes = _cursor.getInt(_cursorIndexOfCountVotes);
            _item.countPreferentialVotes = _cursor.getInt(_cursorIndexOfCountPreferentialVotes);
            _item.rElectionRoom = _cursor.getLong(_cursorIndexOfRElectionRoom);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back to the pool only when this LiveData object is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<ListWithCandidates> getListsWithCandidates(long id) {
    final String _sql = "select * from lists where r_electionRoom = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Maps each list id to the ArrayList shared with that list's result item;
      // fetchCandidatesForLists fills these lists after the loop.
      final ArrayMap<Long, ArrayList<Candidates>> _collectionCandidates = new ArrayMap<Long, ArrayList<Candidates>>();
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCountVotes = _cursor.getColumnIndexOrThrow("count_votes");
      final int _cursorIndexOfCountPreferentialVotes = _cursor.getColumnIndexOrThrow("count_preferential_votes");
      final int _cursorIndexOfRElectionRoom = _cursor.getColumnIndexOrThrow("r_electionRoom");
      final List<ListWithCandidates> _result = new ArrayList<ListWithCandidates>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Lists _tmpList;
        // A null Lists is set only when all six columns are NULL. For example, a row with id 5 and
        // a NULL name still becomes a Lists with name null.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfServerId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCountVotes) && _cursor.isNull(_cursorIndexOfCountPreferentialVotes) && _cursor.isNull(_cursorIndexOfRElectionRoom))) {
          _tmpList = new Lists();
          _tmpList.id = _cursor.getLong(_cursorIndexOfId);
          _tmpList.serverId = _cursor.getLong(_cursorIndexOfServerId);
          _tmpList.name = _cursor.getString(_cursorIndexOfName);
          _tmpList.countVotes = _cursor.getInt(_cursorIndexOfCountVotes);
          _tmpList.countPreferentialVotes = _cursor.getInt(_cursorIndexOfCountPreferentialVotes);
          _tmpList.rElectionRoom = _cursor.getLong(_cursorIndexOfRElectionRoom);
        }  else  {
          _tmpList = null;
        }
        final ListWithCandidates _item;
        _item = new ListWithCandidates();
        // A row with a NULL id gets no candidate list here. If two rows had the same id, the map
        // lookup would give both items the same ArrayList instance.
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<Candidates> _tmpCandidatesCollection = _collectionCandidates.get(_tmpKey);
          if (_tmpCandidatesCollection == null) {
            _tmpCandidatesCollection = new ArrayList<Candidates>();
            _collectionCandidates.put(_tmpKey, _tmpCandidatesCollection);
          }
          _item.candidates = _tmpCandidatesCollection;
        }
        _item.list = _tmpList;
        _result.add(_item);
      }
      // One IN query loads the candidates for every list of the room at once, rather than one
      // query per row. It adds them to the ArrayLists the items in _result already hold.
      fetchCandidatesForLists(_collectionCandidates);
      return _result;
    } finally {
      _cursor.close();
      // The statement is released only after the cursor is closed, because the cursor was read
      // from it.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ListWithCandidates>> getListsWithCandidatesLiveData(long id) {
    final String _sql = "select * from lists where r_electionRoom = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new ComputableLiveData<List<ListWithCandidates>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ListWithCandidates> compute() {
        if (_observer == null) {
          // Unlike getLists, this watches `candidates` as well, so adding or changing a candidate
          // also reloads the lists together with their candidates.
          _observer = new InvalidationTracker.Observer("candidates","lists") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final ArrayMap<Long, ArrayList<Candidates>> _collectionCandidates = new ArrayMap<Long, ArrayList<Candidates>>();
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfCountVotes = _cursor.getColumnIndexOrThrow("count_votes");
          final int _cursorIndexOfCountPreferentialVotes = _cursor.getColumnIndexOrThrow("count_preferential_votes");
          final int _cursorIndexOfRElectionRoom = _cursor.getColumnIndexOrThrow("r_electionRoom");
          final List<ListWithCandidates> _result = new ArrayList<ListWithCandidates>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Lists _tmpList;
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfServerId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCountVotes) && _cursor.isNull(_cursorIndexOfCountPreferentialVotes) && _cursor.isNull(_cursorIndexOfRElectionRoom))) {
              _tmpList = new Lists();
              _tmpList.id = _cursor.getLong(_cursorIndexOfId);
              _tmpList.serverId = _cursor.getLong(_cursorIndexOfServerId);
              _tmpList.name = _cursor.getString(_cursorIndexOfName);
              _tmpList.countVotes = _cursor.getInt(_cursorIndexOfCountVotes);
              _tmpList.countPreferentialVotes = _cursor.getInt(_cursorIndexOfCountPreferentialVotes);
              _tmpList.rElectionRoom = _cursor.getLong(_cursorIndexOfRElectionRoom);
            }  else  {
              _tmpList = null;
            }
            final ListWithCandidates _item;
            _item = new ListWithCandidates();
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<Candidates> _tmpCandidatesCollection = _collectionCandidates.get(_tmpKey);
              if (_tmpCandidatesCollection == null) {
                _tmpCandidatesCollection = new ArrayList<Candidates>();
                _collectionCandidates.put(_tmpKey, _tmpCandidatesCollection);
              }
              _item.candidates = _tmpCandidatesCollection;
            }
            _item.list = _tmpList;
            _result.add(_item);
          }
          fetchCandidatesForLists(_collectionCandidates);
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Lists getListById(long listId) {
    // Only the first matching row is read. With no match the method returns null, so callers must
    // check for null.
    final String _sql = "select * from lists where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, listId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCountVotes = _cursor.getColumnIndexOrThrow("count_votes");
      final int _cursorIndexOfCountPreferentialVotes = _cursor.getColumnIndexOrThrow("count_preferential_votes");
      final int _cursorIndexOfRElectionRoom = _cursor.getColumnIndexOrThrow("r_electionRoom");
      final Lists _result;
      if(_cursor.moveToFirst()) {
        _result = new Lists();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.serverId = _cursor.getLong(_cursorIndexOfServerId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.countVotes = _cursor.getInt(_cursorIndexOfCountVotes);
        _result.countPreferentialVotes = _cursor.getInt(_cursorIndexOfCountPreferentialVotes);
        _result.rElectionRoom = _cursor.getLong(_cursorIndexOfRElectionRoom);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int sumListsVotes(long id) {
    // SUM over no rows gives NULL, and getInt reads that NULL as 0, so a room with no lists
    // returns 0. For example, lists with 120 and 35 votes return 155. The else branch covers a
    // cursor with no row at all.
    final String _sql = "select sum(count_votes) from lists where r_electionRoom = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ListWithCandidates> getListsWithCandidatesMayors(long id) {
    // Runs the same query and the same row and candidate mapping as getListsWithCandidates, with
    // no further narrowing of lists or candidates.
    final String _sql = "select * from lists where r_electionRoom = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final ArrayMap<Long, ArrayList<Candidates>> _collectionCandidates = new ArrayMap<Long, ArrayList<Candidates>>();
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCountVotes = _cursor.getColumnIndexOrThrow("count_votes");
      final int _cursorIndexOfCountPreferentialVotes = _cursor.getColumnIndexOrThrow("count_preferential_votes");
      final int _cursorIndexOfRElectionRoom = _cursor.getColumnIndexOrThrow("r_electionRoom");
      final List<ListWithCandidates> _result = new ArrayList<ListWithCandidates>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Lists _tmpList;
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfServerId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCountVotes) && _cursor.isNull(_cursorIndexOfCountPreferentialVotes) && _cursor.isNull(_cursorIndexOfRElectionRoom))) {
          _tmpList = new Lists();
          _tmpList.id = _cursor.getLong(_cursorIndexOfId);
          _tmpList.serverId = _cursor.getLong(_cursorIndexOfServerId);
          _tmpList.name = _cursor.getString(_cursorIndexOfName);
          _tmpList.countVotes = _cursor.getInt(_cursorIndexOfCountVotes);
          _tmpList.countPreferentialVotes = _cursor.getInt(_cursorIndexOfCountPreferentialVotes);
          _tmpList.rElectionRoom = _cursor.getLong(_cursorIndexOfRElectionRoom);
        }  else  {
          _tmpList = null;
        }
        final ListWithCandidates _item;
        _item = new ListWithCandidates();
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<Candidates> _tmpCandidatesCollection = _collectionCandidates.get(_tmpKey);
          if (_tmpCandidatesCollection == null) {
            _tmpCandidatesCollection = new ArrayList<Candidates>();
            _collectionCandidates.put(_tmpKey, _tmpCandidatesCollection);
          }
          _item.candidates = _tmpCandidatesCollection;
        }
        _item.list = _tmpList;
        _result.add(_item);
      }
      fetchCandidatesForLists(_collectionCandidates);
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Appends to each ArrayList in _map every candidate whose r_list equals that list's key. The
   * lists are changed in place, so the callers' result items see the candidates without any copy.
   */
  private void fetchCandidatesForLists(final ArrayMap<Long, ArrayList<Candidates>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    // With no keys, for example a room with no lists, no query is run at all.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Each key becomes one bound parameter, so more than 999 keys are split into chunks of at most
    // 999, the default host-parameter limit of older SQLite. For example, 2,100 keys run as chunks
    // of 999, 999 and 102.
    if (_map.size() > 999) {
      ArrayMap<Long, ArrayList<Candidates>> _tmpInnerMap = new ArrayMap<Long, ArrayList<Candidates>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        // The chunk maps hold the same ArrayList values as _map, so filling a chunk fills the
        // caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchCandidatesForLists(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<Long, ArrayList<Candidates>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk, such as the 102 keys left over in the example above.
      if (_tmpIndex > 0) {
        fetchCandidatesForLists(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`server_id`,`name`,`type`,`count_votes`,`order`,`r_list`,`belong_election_room` FROM `candidates` WHERE `r_list` IN (");
    final int _inputSize = __mapKeySet.size();
    // Writes one `?` per key, separated by commas; for example, 3 keys give `?,?,?`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding walks the same key set whose size fixed the placeholder count, so the number of
    // arguments always matches the placeholders.
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      final int _itemKeyIndex = _cursor.getColumnIndex("r_list");
      // getColumnIndex gives -1 if r_list is missing from the result; the method then returns and
      // leaves every candidate list empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCountVotes = _cursor.getColumnIndexOrThrow("count_votes");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfRList = _cursor.getColumnIndexOrThrow("r_list");
      final int _cursorIndexOfBelongElectionRoom = _cursor.getColumnIndexOrThrow("belong_election_room");
      // A candidate whose r_list is NULL or not among the keys is skipped. The rest are appended
      // in the order the cursor returns them, since the query has no ORDER BY.
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<Candidates> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Candidates _item_1;
            _item_1 = new Candidates();
            _item_1.id = _cursor.getLong(_cursorIndexOfId);
            _item_1.serverId = _cursor.getLong(_cursorIndexOfServerId);
            _item_1.name = _cursor.getString(_cursorIndexOfName);
            _item_1.type = _cursor.getString(_cursorIndexOfType);
            _item_1.countVotes = _cursor.getInt(_cursorIndexOfCountVotes);
            _item_1.order = _cursor.getInt(_cursorIndexOfOrder);
            _item_1.rList = _cursor.getLong(_cursorIndexOfRList);
            _item_1.belongElectionRoom = _cursor.getInt(_cursorIndexOfBelongElectionRoom);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
