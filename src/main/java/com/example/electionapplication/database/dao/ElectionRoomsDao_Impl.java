/*
 * Stores and reads ElectionRooms objects as rows of the election_rooms table through a
 * RoomDatabase. The constructor builds three statement adapters once, and they bind an entity's
 * fields for insert, delete and update SQL. Each write method runs its adapter inside a
 * transaction. Reads map cursor columns by name onto new ElectionRooms objects: a lookup by id
 * answers at once on the calling thread, while the full list and the lookup by pass code return
 * LiveData. That LiveData reruns on the query executor whenever the invalidation tracker reports a
 * change to election_rooms.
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

import com.example.electionapplication.database.entities.ElectionRooms;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ElectionRoomsDao_Impl implements ElectionRoomsDao {
  // The database shared by every adapter and query here; it supplies transactions, the query
  // executor and the invalidation tracker.
  private final RoomDatabase __db;

  // Binds all seventeen columns of an entity into the INSERT OR REPLACE statement; used only by
  // insert.
  private final EntityInsertionAdapter __insertionAdapterOfElectionRooms;

  // Binds only the id into the DELETE statement; used only by delete.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfElectionRooms;

  // Binds all columns plus the id again for the WHERE clause of the UPDATE statement; used only by
  // update.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfElectionRooms;

  public ElectionRoomsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfElectionRooms = new EntityInsertionAdapter<ElectionRooms>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of 0 for the id. An entity whose id is still 0 is
        // therefore inserted with a NULL key value, while a nonzero id that already exists
        // replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `election_rooms`(`id`,`number`,`name`,`pass_code`,`white_papers`,`canceled_papers`,`white_papers_mayor`,`canceled_papers_mayor`,`max_electors`,`overall_voters`,`count_voters`,`access_token`,`last_update`,`voting_finished`,`sorting_finished`,`sorting_finished_mayor`,`is_official_record`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ElectionRooms value) {
        // Positions follow the column list above: 1 is id, 2 is number and so on up to 17 for
        // is_official_record, so adding a column means shifting every later index.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.number);
        // The string fields name, pass_code and access_token may be null and are bound with
        // bindNull in that case; numeric fields are always bound as longs.
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.passCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.passCode);
        }
        stmt.bindLong(5, value.whitePapers);
        stmt.bindLong(6, value.canceledPapers);
        stmt.bindLong(7, value.whitePapersMayor);
        stmt.bindLong(8, value.canceledPapersMayor);
        stmt.bindLong(9, value.maxElectors);
        stmt.bindLong(10, value.overallVoters);
        stmt.bindLong(11, value.countVoters);
        if (value.accessToken == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.accessToken);
        }
        // lastUpdate is a long and the finished and official flags are ints; all go in through
        // bindLong, so the table stores them as integers.
        stmt.bindLong(13, value.lastUpdate);
        stmt.bindLong(14, value.votingFinished);
        stmt.bindLong(15, value.sortingFinished);
        stmt.bindLong(16, value.sortingFinishedMayor);
        stmt.bindLong(17, value.isOfficialRecord);
      }
    };
    this.__deletionAdapterOfElectionRooms = new EntityDeletionOrUpdateAdapter<ElectionRooms>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `election_rooms` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ElectionRooms value) {
        // Rows are matched by id alone; deleting an entity whose id matches no row changes
        // nothing.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfElectionRooms = new EntityDeletionOrUpdateAdapter<ElectionRooms>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort this statement. The WHERE clause uses the
        // entity's own id, so an entity whose id is not in the table updates no row.
        return "UPDATE OR ABORT `election_rooms` SET `id` = ?,`number` = ?,`name` = ?,`pass_code` = ?,`white_papers` = ?,`canceled_papers` = ?,`white_papers_mayor` = ?,`canceled_papers_mayor` = ?,`max_electors` = ?,`overall_voters` = ?,`count_voters` = ?,`access_token` = ?,`last_update` = ?,`voting_finished` = ?,`sorting_finished` = ?,`sorting_finished_mayor` = ?,`is_official_record` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ElectionRooms value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.number);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.passCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.passCode);
        }
        stmt.bindLong(5, value.whitePapers);
        stmt.bindLong(6, value.canceledPapers);
        stmt.bindLong(7, value.whitePapersMayor);
        stmt.bindLong(8, value.canceledPapersMayor);
        stmt.bindLong(9, value.maxElectors);
        stmt.bindLong(10, value.overallVoters);
        stmt.bindLong(11, value.countVoters);
        if (value.accessToken == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.accessToken);
        }
        stmt.bindLong(13, value.lastUpdate);
        stmt.bindLong(14, value.votingFinished);
        stmt.bindLong(15, value.sortingFinished);
        stmt.bindLong(16, value.sortingFinishedMayor);
        stmt.bindLong(17, value.isOfficialRecord);
        // Position 18 is the WHERE parameter. Because it gets the same id as position 1, an update
        // never moves a row to a different key.
        stmt.bindLong(18, value.id);
      }
    };
  }

  @Override
  public void insert(ElectionRooms electionRoom) {
    // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in the
    // finally block then rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfElectionRooms.insert(electionRoom);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ElectionRooms electionRoom) {
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the DELETE inside the open transaction.
      __deletionAdapterOfElectionRooms.handle(electionRoom);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ElectionRooms electionRoom) {
    __db.beginTransaction();
    try {
      // handle binds all columns and the id and runs the UPDATE inside the open transaction.
      __updateAdapterOfElectionRooms.handle(electionRoom);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ElectionRooms>> getElectionRooms() {
    final String _sql = "select * from election_rooms";
    // The query takes no arguments. The statement is kept for the whole life of the returned
    // LiveData and is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on the database's query executor while it has active
    // observers, and runs it again each time invalidate is called.
    return new ComputableLiveData<List<ElectionRooms>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ElectionRooms> compute() {
        // The observer is created and registered only on the first compute. Keeping it in a field
        // holds the only strong reference, because the tracker is given a weak one and would
        // otherwise let it be collected.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("election_rooms") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to election_rooms marks the data stale and schedules compute to rerun,
              // so observers get the new list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the query on the executor thread, never on the caller of getElectionRooms.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up once by column name rather than assumed from position;
          // getColumnIndexOrThrow throws if the table lacks a column.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfPassCode = _cursor.getColumnIndexOrThrow("pass_code");
          final int _cursorIndexOfWhitePapers = _cursor.getColumnIndexOrThrow("white_papers");
          final int _cursorIndexOfCanceledPapers = _cursor.getColumnIndexOrThrow("canceled_papers");
          final int _cursorIndexOfWhitePapersMayor = _cursor.getColumnIndexOrThrow("white_papers_mayor");
          final int _cursorIndexOfCanceledPapersMayor = _cursor.getColumnIndexOrThrow("canceled_papers_mayor");
          final int _cursorIndexOfMaxElectors = _cursor.getColumnIndexOrThrow("max_electors");
          final int _cursorIndexOfOverallVoters = _cursor.getColumnIndexOrThrow("overall_voters");
          final int _cursorIndexOfCountVoters = _cursor.getColumnIndexOrThrow("count_voters");
          final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("access_token");
          final int _cursorIndexOfLastUpdate = _cursor.getColumnIndexOrThrow("last_update");
          final int _cursorIndexOfVotingFinished = _cursor.getColumnIndexOrThrow("voting_finished");
          final int _cursorIndexOfSortingFinished = _cursor.getColumnIndexOrThrow("sorting_finished");
          final int _cursorIndexOfSortingFinishedMayor = _cursor.getColumnIndexOrThrow("sorting_finished_mayor");
          final int _cursorIndexOfIsOfficialRecord = _cursor.getColumnIndexOrThrow("is_official_record");
          // Sized to the row count; an empty table yields an empty list rather than null.
          final List<ElectionRooms> _result = new ArrayList<ElectionRooms>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ElectionRooms _item;
            _item = new ElectionRooms();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.number = _cursor.getInt(_cursorIndexOfNumber);
            // getString returns null for a NULL column, so name, passCode and accessToken come
            // back null exactly when stored as NULL.
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.passCode = _cursor.getString(_cursorIndexOfPassCode);
            _item.whitePapers = _cursor.getInt(_cursorIndexOfWhitePapers);
            _item.canceledPapers = _cursor.getInt(_cursorIndexOfCanceledPapers);
            _item.whitePapersMayor = _cursor.getInt(_cursorIndexOfWhitePapersMayor);
            _item.canceledPapersMayor = _cursor.getInt(_cursorIndexOfCanceledPapersMayor);
            _item.maxElectors = _cursor.getInt(_cursorIndexOfMaxElectors);
            _item.overallVoters = _cursor.getInt(_cursorIndexOfOverallVoters);
            _item.countVoters = _cursor.getInt(_cursorIndexOfCountVoters);
            _item.accessToken = _cursor.getString(_cursorIndexOfAccessToken);
            _item.lastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            _item.votingFinished = _cursor.getInt(_cursorIndexOfVotingFinished);
            _item.sortingFinished = _cursor.getInt(_cursorIndexOfSortingFinished);
            _item.sortingFinishedMayor = _cursor.getInt(_cursorIndexOfSortingFinishedMayor);
            _item.isOfficialRecord = _cursor.getInt(_cursorIndexOfIsOfficialRecord);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping throws, while the statement itself stays open
          // for the next recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to Room's pool only when this object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public ElectionRooms getElectionRoomById(long id) {
    // Runs on the calling thread with no LiveData or observer; the caller gets one snapshot and no
    // later updates.
    final String _sql = "select * from election_rooms where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as argument 1 of the single placeholder.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPassCode = _cursor.getColumnIndexOrThrow("pass_code");
      final int _cursorIndexOfWhitePapers = _cursor.getColumnIndexOrThrow("white_papers");
      final int _cursorIndexOfCanceledPapers = _cursor.getColumnIndexOrThrow("canceled_papers");
      final int _cursorIndexOfWhitePapersMayor = _cursor.getColumnIndexOrThrow("white_papers_mayor");
      final int _cursorIndexOfCanceledPapersMayor = _cursor.getColumnIndexOrThrow("canceled_papers_mayor");
      final int _cursorIndexOfMaxElectors = _cursor.getColumnIndexOrThrow("max_electors");
      final int _cursorIndexOfOverallVoters = _cursor.getColumnIndexOrThrow("overall_voters");
      final int _cursorIndexOfCountVoters = _cursor.getColumnIndexOrThrow("count_voters");
      final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("access_token");
      final int _cursorIndexOfLastUpdate = _cursor.getColumnIndexOrThrow("last_update");
      final int _cursorIndexOfVotingFinished = _cursor.getColumnIndexOrThrow("voting_finished");
      final int _cursorIndexOfSortingFinished = _cursor.getColumnIndexOrThrow("sorting_finished");
      final int _cursorIndexOfSortingFinishedMayor = _cursor.getColumnIndexOrThrow("sorting_finished_mayor");
      final int _cursorIndexOfIsOfficialRecord = _cursor.getColumnIndexOrThrow("is_official_record");
      final ElectionRooms _result;
      // Only the first row is read; if no row has this id, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new ElectionRooms();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.number = _cursor.getInt(_cursorIndexOfNumber);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.passCode = _cursor.getString(_cursorIndexOfPassCode);
        _result.whitePapers = _cursor.getInt(_cursorIndexOfWhitePapers);
        _result.canceledPapers = _cursor.getInt(_cursorIndexOfCanceledPapers);
        _result.whitePapersMayor = _cursor.getInt(_cursorIndexOfWhitePapersMayor);
        _result.canceledPapersMayor = _cursor.getInt(_cursorIndexOfCanceledPapersMayor);
        _result.maxElectors = _cursor.getInt(_cursorIndexOfMaxElectors);
        _result.overallVoters = _cursor.getInt(_cursorIndexOfOverallVoters);
        _result.countVoters = _cursor.getInt(_cursorIndexOfCountVoters);
        _result.accessToken = _cursor.getString(_cursorIndexOfAccessToken);
        _result.lastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        _result.votingFinished = _cursor.getInt(_cursorIndexOfVotingFinished);
        _result.sortingFinished = _cursor.getInt(_cursorIndexOfSortingFinished);
        _result.sortingFinishedMayor = _cursor.getInt(_cursorIndexOfSortingFinishedMayor);
        _result.isOfficialRecord = _cursor.getInt(_cursorIndexOfIsOfficialRecord);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released right after the single read, since nothing reuses it.
      _statement.release();
    }
  }

  @Override
  public LiveData<ElectionRooms> getElectionRoomByPassCode(String passCode) {
    // Every row with a matching pass code satisfies the query, but only the first one the cursor
    // returns is mapped.
    final String _sql = "select * from election_rooms where pass_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null passCode binds NULL, and pass_code = NULL is never true in SQL. In that case the
    // query returns no rows and the LiveData emits null, even for rows whose pass_code is NULL.
    if (passCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, passCode);
    }
    // Same recompute pattern as getElectionRooms; the bound pass code stays fixed for every
    // recompute.
    return new ComputableLiveData<ElectionRooms>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected ElectionRooms compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("election_rooms") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Registered once per LiveData; a change to any row of election_rooms, not only the
          // matched one, triggers a recompute.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfPassCode = _cursor.getColumnIndexOrThrow("pass_code");
          final int _cursorIndexOfWhitePapers = _cursor.getColumnIndexOrThrow("white_papers");
          final int _cursorIndexOfCanceledPapers = _cursor.getColumnIndexOrThrow("canceled_papers");
          final int _cursorIndexOfWhitePapersMayor = _cursor.getColumnIndexOrThrow("white_papers_mayor");
          final int _cursorIndexOfCanceledPapersMayor = _cursor.getColumnIndexOrThrow("canceled_papers_mayor");
          final int _cursorIndexOfMaxElectors = _cursor.getColumnIndexOrThrow("max_electors");
          final int _cursorIndexOfOverallVoters = _cursor.getColumnIndexOrThrow("overall_voters");
          final int _cursorIndexOfCountVoters = _cursor.getColumnIndexOrThrow("count_voters");
          final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("access_token");
          final int _cursorIndexOfLastUpdate = _cursor.getColumnIndexOrThrow("last_update");
          final int _cursorIndexOfVotingFinished = _cursor.getColumnIndexOrThrow("voting_finished");
          final int _cursorIndexOfSortingFinished = _cursor.getColumnIndexOrThrow("sorting_finished");
          final int _cursorIndexOfSortingFinishedMayor = _cursor.getColumnIndexOrThrow("sorting_finished_mayor");
          final int _cursorIndexOfIsOfficialRecord = _cursor.getColumnIndexOrThrow("is_official_record");
          final ElectionRooms _result;
          // An empty result produces null, which observers receive as a value rather than as an
          // error.
          if(_cursor.moveToFirst()) {
            _result = new ElectionRooms();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            _result.number = _cursor.getInt(_cursorIndexOfNumber);
            _result.name = _cursor.getString(_cursorIndexOfName);
            _result.passCode = _cursor.getString(_cursorIndexOfPassCode);
            _result.whitePapers = _cursor.getInt(_cursorIndexOfWhitePapers);
            _result.canceledPapers = _cursor.getInt(_cursorIndexOfCanceledPapers);
            _result.whitePapersMayor = _cursor.getInt(_cursorIndexOfWhitePapersMayor);
            _result.canceledPapersMayor = _cursor.getInt(_cursorIndexOfCanceledPapersMayor);
            _result.maxElectors = _cursor.getInt(_cursorIndexOfMaxElectors);
            _result.overallVoters = _cursor.getInt(_cursorIndexOfOverallVoters);
            _result.countVoters = _cursor.getInt(_cursorIndexOfCountVoters);
            _result.accessToken = _cursor.getString(_cursorIndexOfAccessToken);
            _result.lastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            _result.votingFinished = _cursor.getInt(_cursorIndexOfVotingFinished);
            _result.sortingFinished = _cursor.getInt(_cursorIndexOfSortingFinished);
            _result.sortingFinishedMayor = _cursor.getInt(_cursorIndexOfSortingFinishedMayor);
            _result.isOfficialRecord = _cursor.getInt(_cursorIndexOfIsOfficialRecord);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement and its bound pass code are kept for
          // later recomputes and released in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
