/*
 * Implements VotersDao on top of a RoomDatabase. The constructor builds three statement adapters
 * once, and these turn a Voters object into bound SQL for insert, delete and update. Each write
 * method wraps its adapter call in its own transaction. Reads bind the room id and the number or
 * state values into a pooled RoomSQLiteQuery, then copy each cursor row into a new Voters column
 * by column. The two getVoters overloads return LiveData that recomputes its list on the query
 * executor whenever the invalidation tracker reports a change to the voters table, so writes made
 * through this class reach observers without a manual refresh.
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

import com.example.electionapplication.database.entities.Voters;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class VotersDao_Impl implements VotersDao {
    /**
     * Supplies the transactions, queries, query executor and invalidation tracker that every
     * method below uses.
     */
    private final RoomDatabase db;

    /**
     * Built once in the constructor and reused by both insert and insertAll.
     */
    private final EntityInsertionAdapter insertionAdapterOfVoters;

    private final EntityDeletionOrUpdateAdapter deletionAdapterOfVoters;

    private final EntityDeletionOrUpdateAdapter updateAdapterOfVoters;

    public VotersDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapterOfVoters = new EntityInsertionAdapter<Voters>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid, while
                // a non-zero id keeps its value. Because of OR REPLACE, a row that already has
                // that id is removed and rewritten instead of failing. For example, id 0 inserts a
                // new row and id 5 overwrites row 5.
                return "INSERT OR REPLACE INTO `voters`(`id`,`number`,`name`,`state`,`voting_time`,`r_electionRoom`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Voters value) {
                // Parameter indexes 1 to 6 follow the column order in createQuery, so reordering
                // either side puts values into the wrong columns.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.number);
                // A null name binds SQL NULL, because bindString does not accept null.
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                stmt.bindLong(4, value.state);
                stmt.bindLong(5, value.votingTime);
                stmt.bindLong(6, value.rElectionRoom);
            }
        };
        this.deletionAdapterOfVoters = new EntityDeletionOrUpdateAdapter<Voters>(db) {
            @Override
            public String createQuery() {
                // Matches by id only, so the other fields of the passed Voters do not affect which
                // row is removed, and an id with no row deletes nothing.
                return "DELETE FROM `voters` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Voters value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.updateAdapterOfVoters = new EntityDeletionOrUpdateAdapter<Voters>(db) {
            @Override
            public String createQuery() {
                // The id appears twice, once as a SET value and once in WHERE. OR ABORT makes a
                // constraint violation cancel the statement instead of replacing rows.
                return "UPDATE OR ABORT `voters` SET `id` = ?,`number` = ?,`name` = ?,`state` = ?,`voting_time` = ?,`r_electionRoom` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Voters value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.number);
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                stmt.bindLong(4, value.state);
                stmt.bindLong(5, value.votingTime);
                stmt.bindLong(6, value.rElectionRoom);
                // Parameter 7 feeds the WHERE clause and is the same id as parameter 1, so this
                // adapter cannot change a row's primary key.
                stmt.bindLong(7, value.id);
            }
        };
    }

    @Override
    public long insert(Voters voter) {
        // This initial value is never returned on failure, because an exception skips the return
        // below.
        long result = 0L;
        db.beginTransaction();
        try {
            // Gives the rowid SQLite used, for example the newly assigned id when voter.id was 0.
            result = insertionAdapterOfVoters.insertAndReturnId(voter);
            // Without this mark, endTransaction rolls back, so an exception from the adapter
            // leaves the table unchanged.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    @Override
    public void insertAll(Voters... voters) {
        db.beginTransaction();
        try {
            // All the voters go in one transaction: if any row fails, none of the batch is kept.
            insertionAdapterOfVoters.insert(voters);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(Voters voters) {
        db.beginTransaction();
        try {
            deletionAdapterOfVoters.handle(voters);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void update(Voters voter) {
        db.beginTransaction();
        try {
            updateAdapterOfVoters.handle(voter);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void updateAll(Voters... voter) {
        db.beginTransaction();
        try {
            // Each voter is matched by its own id, and the affected-row count that handleMultiple
            // returns is not used here.
            updateAdapterOfVoters.handleMultiple(voter);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Voters getVoterByNumber(long electionRoomId, long number) {
        // Returns at most one voter for a room and number; if several rows match, only the first
        // one the cursor yields comes back.
        final String _sql = "select * from voters where r_electionRoom=? and number = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, electionRoomId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, number);
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfVotingTime = _cursor.getColumnIndexOrThrow("voting_time");
            final int _cursorIndexOfRElectionRoom = _cursor.getColumnIndexOrThrow("r_electionRoom");
            final Voters _result;
            // An empty result gives null rather than an empty Voters, so callers must check for
            // null.
            if(_cursor.moveToFirst()) {
                _result = new Voters();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.number = _cursor.getLong(_cursorIndexOfNumber);
                // getString yields null for a NULL name, which matches the null binding on write.
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.state = _cursor.getInt(_cursorIndexOfState);
                _result.votingTime = _cursor.getLong(_cursorIndexOfVotingTime);
                _result.rElectionRoom = _cursor.getLong(_cursorIndexOfRElectionRoom);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the query object to the shared pool only after the cursor is closed, and the
            // statement must not be used afterwards.
            _statement.release();
        }
    }

    @Override
    public LiveData<List<Voters>> getVoters(long electionRoomId, int state) {
        // The statement is bound once here and reused for every recompute, so electionRoomId and
        // state stay fixed for the lifetime of the returned LiveData.
        final String _sql = "select * from voters where r_electionRoom=? and  state = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, electionRoomId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, state);
        // compute runs on the database's query executor, not on the caller's thread.
        return new ComputableLiveData<List<Voters>>(db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Voters> compute() {
                // The observer is registered on the first compute only. Later changes to voters
                // call invalidate(), which schedules compute again.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("voters") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    // The tracker holds the observer weakly, so the _observer field is what keeps
                    // it alive as long as this object lives.
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
                    final int _cursorIndexOfVotingTime = _cursor.getColumnIndexOrThrow("voting_time");
                    final int _cursorIndexOfRElectionRoom = _cursor.getColumnIndexOrThrow("r_electionRoom");
                    // The list is presized to the row count, and a query with no matching rows
                    // returns an empty list, not null.
                    final List<Voters> _result = new ArrayList<>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Voters _item;
                        _item = new Voters();
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _item.number = _cursor.getLong(_cursorIndexOfNumber);
                        _item.name = _cursor.getString(_cursorIndexOfName);
                        _item.state = _cursor.getInt(_cursorIndexOfState);
                        _item.votingTime = _cursor.getLong(_cursorIndexOfVotingTime);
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
                // Returns the pooled statement once this object is collected, since every
                // recompute needs it until then.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<List<Voters>> getVoters(long electionRoomId, int state1, int state2) {
        // Matches voters whose state equals either value. For example, state1 = NOT_SENT_NOT_VOTED
        // and state2 = NOT_SENT_VOTED select every voter in the room with state 2 or 3, and
        // passing the same value twice behaves like the single-state overload.
        final String _sql = "select * from voters where r_electionRoom=? and  state in(? , ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, electionRoomId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, state1);
        _argIndex = 3;
        _statement.bindLong(_argIndex, state2);
        return new ComputableLiveData<List<Voters>>(db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Voters> compute() {
                // Same lazy one-time registration as the single-state overload, so any write to
                // voters triggers a fresh query with the three fixed arguments.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("voters") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
                    final int _cursorIndexOfVotingTime = _cursor.getColumnIndexOrThrow("voting_time");
                    final int _cursorIndexOfRElectionRoom = _cursor.getColumnIndexOrThrow("r_electionRoom");
                    final List<Voters> _result = new ArrayList<>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Voters _item;
                        _item = new Voters();
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _item.number = _cursor.getLong(_cursorIndexOfNumber);
                        _item.name = _cursor.getString(_cursorIndexOfName);
                        _item.state = _cursor.getInt(_cursorIndexOfState);
                        _item.votingTime = _cursor.getLong(_cursorIndexOfVotingTime);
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
                _statement.release();
            }
        }.getLiveData();
    }
}
