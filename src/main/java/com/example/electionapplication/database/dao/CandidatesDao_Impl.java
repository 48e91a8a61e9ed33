/*
 * Implements CandidatesDao on a RoomDatabase. The constructor builds two statement adapters that
 * turn a Candidates object into bound SQL, one for INSERT OR REPLACE and one for UPDATE by id, and
 * every write wraps its adapter call in a transaction. Reads bind their arguments into a pooled
 * RoomSQLiteQuery, copy cursor columns into new Candidates objects field by field, and close the
 * cursor afterwards. getCandidates instead returns LiveData that reruns the same bound query
 * whenever the invalidation tracker reports a change to the candidates table.
 */
package com.example.electionapplication.database.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.electionapplication.database.entities.Candidates;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class CandidatesDao_Impl implements CandidatesDao {
  /**
   * Shared by both adapters and every query; it supplies transactions, the query executor and the
   * invalidation tracker.
   */
  private final RoomDatabase db;

  /**
   * Built once and reused by insert and insertAll; its bind order must match the column list in
   * its SQL.
   */
  private final EntityInsertionAdapter<Candidates> __insertionAdapterOfCandidates;

  private final EntityDeletionOrUpdateAdapter<Candidates> __updateAdapterOfCandidates;

  public CandidatesDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfCandidates = new EntityInsertionAdapter<Candidates>(db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a candidate without an id is not stored with id 0.
        // OR REPLACE deletes any row that clashes on a unique key before inserting.
        return "INSERT OR REPLACE INTO `candidates`(`id`,`server_id`,`name`,`type`,`count_votes`,`order`,`r_list`,`belong_election_room`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Candidates value) {
        // Parameters 1 to 8 follow the column order of the INSERT. Name and type are the only
        // fields checked for null, since the rest are primitives bound as longs.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.serverId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        stmt.bindLong(5, value.countVotes);
        stmt.bindLong(6, value.order);
        stmt.bindLong(7, value.rList);
        stmt.bindLong(8, value.belongElectionRoom);
      }
    };
    this.__updateAdapterOfCandidates = new EntityDeletionOrUpdateAdapter<Candidates>(db) {
      @Override
      public String createQuery() {
        // The ninth parameter is the WHERE id, so the row is found by the candidate's id. If no
        // row has that id, nothing changes, and OR ABORT makes a constraint clash fail the
        // statement.
        return "UPDATE OR ABORT `candidates` SET `id` = ?,`server_id` = ?,`name` = ?,`type` = ?,`count_votes` = ?,`order` = ?,`r_list` = ?,`belong_election_room` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Candidates value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.serverId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        stmt.bindLong(5, value.countVotes);
        stmt.bindLong(6, value.order);
        stmt.bindLong(7, value.rList);
        stmt.bindLong(8, value.belongElectionRoom);
        // Binds id a second time, for the WHERE clause after the eight SET values.
        stmt.bindLong(9, value.id);
      }
    };
  }

  @Override
  public long insert(Candidates candidate) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // rolls the insert back.
    db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCandidates.insertAndReturnId(candidate);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(Candidates... candidates) {
    db.beginTransaction();
    try {
      // All candidates go in one transaction, so a failure partway leaves none of them inserted.
      __insertionAdapterOfCandidates.insert(candidates);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(Candidates candidate) {
    db.beginTransaction();
    try {
      __updateAdapterOfCandidates.handle(candidate);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateAll(Candidates... candidates) {
    db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per candidate inside the same transaction.
      __updateAdapterOfCandidates.handleMultiple(candidates);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Candidates>> getCandidates(final long rList) {
    final String _sql = "select * from candidates where r_list = ?";
    // Acquired once and kept for the life of the LiveData, because compute reruns this same bound
    // statement; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rList);
    return new ComputableLiveData<List<Candidates>>(db.getQueryExecutor()) {
      // Held in a field because the tracker keeps only a weak reference; without it the observer
      // could be collected and updates would stop.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Candidates> compute() {
        // Registered lazily, on the first compute, and only once.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("candidates") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the data stale, so compute runs again on the query executor and posts a
              // fresh list.
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          // getColumnIndexOrThrow throws if a column is absent, so a schema lacking one of these
          // columns fails here instead of reading the wrong data.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfCountVotes = _cursor.getColumnIndexOrThrow("count_votes");
          final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
          final int _cursorIndexOfRList = _cursor.getColumnIndexOrThrow("r_list");
          final int _cursorIndexOfBelongElectionRoom = _cursor.getColumnIndexOrThrow("belong_election_room");
          // Sized from the row count. With no matching rows the LiveData receives an empty list,
          // not null.
          final List<Candidates> _result = new ArrayList<Candidates>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Candidates _item;
            _item = new Candidates();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.serverId = _cursor.getLong(_cursorIndexOfServerId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.countVotes = _cursor.getInt(_cursorIndexOfCountVotes);
            _item.order = _cursor.getInt(_cursorIndexOfOrder);
            _item.rList = _cursor.getLong(_cursorIndexOfRList);
            _item.belongElectionRoom = _cursor.getInt(_cursorIndexOfBelongElectionRoom);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once this LiveData source is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Candidates getCandidate(final long serverId, final long rList) {
    final String _sql = "select * from candidates where server_id=? and r_list = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, serverId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, rList);
    // Runs synchronously on the calling thread, unlike getCandidates.
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCountVotes = _cursor.getColumnIndexOrThrow("count_votes");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfRList = _cursor.getColumnIndexOrThrow("r_list");
      final int _cursorIndexOfBelongElectionRoom = _cursor.getColumnIndexOrThrow("belong_election_room");
      final Candidates _result;
      // Only the first matching row is read, and any others with the same serverId and rList are
      // ignored. If none matches, the method returns null, so callers must check.
      if(_cursor.moveToFirst()) {
        _result = new Candidates();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.serverId = _cursor.getLong(_cursorIndexOfServerId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.countVotes = _cursor.getInt(_cursorIndexOfCountVotes);
        _result.order = _cursor.getInt(_cursorIndexOfOrder);
        _result.rList = _cursor.getLong(_cursorIndexOfRList);
        _result.belongElectionRoom = _cursor.getInt(_cursorIndexOfBelongElectionRoom);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to the pool here because it is used just once.
      _statement.release();
    }
  }

  @Override
  public int sumCandidatesVotes(final long rList) {
    final String _sql = "select sum(count_votes) from candidates where r_list = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rList);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _result;
      // An aggregate query without GROUP BY returns one row even when no candidate matches, so the
      // 0 branch applies only if the cursor is empty.
      if(_cursor.moveToFirst()) {
        // Column 0 holds the sum, read as an int.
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
}
