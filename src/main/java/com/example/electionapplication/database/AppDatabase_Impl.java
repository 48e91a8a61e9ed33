/*
 * Sets up and checks an SQLite database of four related tables (election rooms, voters, party
 * lists and candidates) and hands out one data-access object per table. createOpenHelper supplies
 * the schema-creation, open and schema-check steps, which the open helper runs when the database
 * file is first opened, created or upgraded. Voters and lists point to a room and candidates point
 * to a list, each with cascading delete, so removing a room removes everything under it once
 * foreign keys are enabled in onOpen. clearAllTables empties all four tables, and the DAO getters
 * create each DAO lazily and share it across threads.
 */
package com.example.electionapplication.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.example.electionapplication.database.dao.CandidatesDao;
import com.example.electionapplication.database.dao.CandidatesDao_Impl;
import com.example.electionapplication.database.dao.ElectionRoomsDao;
import com.example.electionapplication.database.dao.ElectionRoomsDao_Impl;
import com.example.electionapplication.database.dao.ListsDao;
import com.example.electionapplication.database.dao.ListsDao_Impl;
import com.example.electionapplication.database.dao.VotersDao;
import com.example.electionapplication.database.dao.VotersDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database bound to schema version 6; every DAO it returns is constructed with this
 * instance, so all of them share its open helper and invalidation tracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // The DAO fields are volatile so a thread that reads a non-null reference outside the lock also
  // sees a fully constructed object. This is what makes the double-checked locking in the getters
  // work.
  private volatile ElectionRoomsDao _electionRoomsDao;

  private volatile VotersDao _votersDao;

  private volatile ListsDao _listsDao;

  private volatile CandidatesDao _candidatesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 6 is compared with the file's stored version to decide between create, migrate or
    // plain open. The first hash must equal the value written into room_master_table in
    // createAllTables, so a freshly created file passes the identity check; the second string is
    // an alternate hash the helper also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps row ids from being reused after deletes, and the yes/no and count
        // fields are all stored as NOT NULL INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `election_rooms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` INTEGER NOT NULL, `name` TEXT, `pass_code` TEXT, `white_papers` INTEGER NOT NULL, `canceled_papers` INTEGER NOT NULL, `white_papers_mayor` INTEGER NOT NULL, `canceled_papers_mayor` INTEGER NOT NULL, `max_electors` INTEGER NOT NULL, `overall_voters` INTEGER NOT NULL, `count_voters` INTEGER NOT NULL, `access_token` TEXT, `last_update` INTEGER NOT NULL, `voting_finished` INTEGER NOT NULL, `sorting_finished` INTEGER NOT NULL, `sorting_finished_mayor` INTEGER NOT NULL, `is_official_record` INTEGER NOT NULL)");
        // Room numbers are unique across the whole table, so inserting a second room with the same
        // number violates this index.
        _db.execSQL("CREATE UNIQUE INDEX `index_election_rooms_number` ON `election_rooms` (`number`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `voters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` INTEGER NOT NULL, `name` TEXT, `state` INTEGER NOT NULL, `voting_time` INTEGER NOT NULL, `r_electionRoom` INTEGER NOT NULL, FOREIGN KEY(`r_electionRoom`) REFERENCES `election_rooms`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Voter numbers are unique only within a room. For example, voter 12 may exist in room 1
        // and in room 2, but not twice in room 1.
        _db.execSQL("CREATE UNIQUE INDEX `index_voters_number_r_electionRoom` ON `voters` (`number`, `r_electionRoom`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` INTEGER NOT NULL, `name` TEXT, `count_votes` INTEGER NOT NULL, `count_preferential_votes` INTEGER NOT NULL, `r_electionRoom` INTEGER NOT NULL, FOREIGN KEY(`r_electionRoom`) REFERENCES `election_rooms`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_lists_r_electionRoom` ON `lists` (`r_electionRoom`)");
        // Unlike voter numbers, server_id is unique across all lists in every room.
        _db.execSQL("CREATE UNIQUE INDEX `index_lists_server_id` ON `lists` (`server_id`)");
        // Only r_list is a foreign key, so deleting a room reaches candidates only through its
        // lists: room, then its lists, then their candidates. belong_election_room carries no
        // constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `candidates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` INTEGER NOT NULL, `name` TEXT, `type` TEXT, `count_votes` INTEGER NOT NULL, `order` INTEGER NOT NULL, `r_list` INTEGER NOT NULL, `belong_election_room` INTEGER NOT NULL, FOREIGN KEY(`r_list`) REFERENCES `lists`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_candidates_r_list` ON `candidates` (`r_list`)");
        _db.execSQL("CREATE UNIQUE INDEX `index_candidates_server_id` ON `candidates` (`server_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, even if this step
        // runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4c6d1c25110a144d80acc4bafca92467\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `election_rooms`");
        _db.execSQL("DROP TABLE IF EXISTS `voters`");
        _db.execSQL("DROP TABLE IF EXISTS `lists`");
        _db.execSQL("DROP TABLE IF EXISTS `candidates`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Tracker setup happens before user callbacks run, so writes made in those callbacks go
        // through an already prepared tracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsElectionRooms = new HashMap<String, TableInfo.Column>(17);
        // The Column arguments are name, type, NOT NULL and primary-key position. Here id is
        // position 1 and every other column uses 0, meaning it is not part of the key.
        _columnsElectionRooms.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsElectionRooms.put("number", new TableInfo.Column("number", "INTEGER", true, 0));
        _columnsElectionRooms.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsElectionRooms.put("pass_code", new TableInfo.Column("pass_code", "TEXT", false, 0));
        _columnsElectionRooms.put("white_papers", new TableInfo.Column("white_papers", "INTEGER", true, 0));
        _columnsElectionRooms.put("canceled_papers", new TableInfo.Column("canceled_papers", "INTEGER", true, 0));
        _columnsElectionRooms.put("white_papers_mayor", new TableInfo.Column("white_papers_mayor", "INTEGER", true, 0));
        _columnsElectionRooms.put("canceled_papers_mayor", new TableInfo.Column("canceled_papers_mayor", "INTEGER", true, 0));
        _columnsElectionRooms.put("max_electors", new TableInfo.Column("max_electors", "INTEGER", true, 0));
        _columnsElectionRooms.put("overall_voters", new TableInfo.Column("overall_voters", "INTEGER", true, 0));
        _columnsElectionRooms.put("count_voters", new TableInfo.Column("count_voters", "INTEGER", true, 0));
        _columnsElectionRooms.put("access_token", new TableInfo.Column("access_token", "TEXT", false, 0));
        _columnsElectionRooms.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0));
        _columnsElectionRooms.put("voting_finished", new TableInfo.Column("voting_finished", "INTEGER", true, 0));
        _columnsElectionRooms.put("sorting_finished", new TableInfo.Column("sorting_finished", "INTEGER", true, 0));
        _columnsElectionRooms.put("sorting_finished_mayor", new TableInfo.Column("sorting_finished_mayor", "INTEGER", true, 0));
        _columnsElectionRooms.put("is_official_record", new TableInfo.Column("is_official_record", "INTEGER", true, 0));
        // The set is empty because election_rooms declares no foreign keys; a migration that added
        // one would fail this check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysElectionRooms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesElectionRooms = new HashSet<TableInfo.Index>(1);
        _indicesElectionRooms.add(new TableInfo.Index("index_election_rooms_number", true, Arrays.asList("number")));
        final TableInfo _infoElectionRooms = new TableInfo("election_rooms", _columnsElectionRooms, _foreignKeysElectionRooms, _indicesElectionRooms);
        final TableInfo _existingElectionRooms = TableInfo.read(_db, "election_rooms");
        if (!_infoElectionRooms.equals(_existingElectionRooms)) {
          throw new IllegalStateException("Migration didn't properly handle election_rooms(com.example.electionapplication.database.entities.ElectionRooms).\n"
                  + " Expected:\n" + _infoElectionRooms + "\n"
                  + " Found:\n" + _existingElectionRooms);
        }
        final HashMap<String, TableInfo.Column> _columnsVoters = new HashMap<String, TableInfo.Column>(6);
        _columnsVoters.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVoters.put("number", new TableInfo.Column("number", "INTEGER", true, 0));
        _columnsVoters.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsVoters.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsVoters.put("voting_time", new TableInfo.Column("voting_time", "INTEGER", true, 0));
        _columnsVoters.put("r_electionRoom", new TableInfo.Column("r_electionRoom", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoters = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the on-delete action, the on-update action, the
        // local columns and the referenced columns. They must match the CREATE statement's "ON
        // UPDATE NO ACTION ON DELETE CASCADE" exactly.
        _foreignKeysVoters.add(new TableInfo.ForeignKey("election_rooms", "CASCADE", "NO ACTION",Arrays.asList("r_electionRoom"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesVoters = new HashSet<TableInfo.Index>(1);
        // Column order matters for index equality: (number, r_electionRoom) written the other way
        // round would count as a mismatch.
        _indicesVoters.add(new TableInfo.Index("index_voters_number_r_electionRoom", true, Arrays.asList("number", "r_electionRoom")));
        final TableInfo _infoVoters = new TableInfo("voters", _columnsVoters, _foreignKeysVoters, _indicesVoters);
        final TableInfo _existingVoters = TableInfo.read(_db, "voters");
        if (!_infoVoters.equals(_existingVoters)) {
          throw new IllegalStateException("Migration didn't properly handle voters(com.example.electionapplication.database.entities.Voters).\n"
                  + " Expected:\n" + _infoVoters + "\n"
                  + " Found:\n" + _existingVoters);
        }
        final HashMap<String, TableInfo.Column> _columnsLists = new HashMap<String, TableInfo.Column>(6);
        _columnsLists.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLists.put("server_id", new TableInfo.Column("server_id", "INTEGER", true, 0));
        _columnsLists.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsLists.put("count_votes", new TableInfo.Column("count_votes", "INTEGER", true, 0));
        _columnsLists.put("count_preferential_votes", new TableInfo.Column("count_preferential_votes", "INTEGER", true, 0));
        _columnsLists.put("r_electionRoom", new TableInfo.Column("r_electionRoom", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLists = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysLists.add(new TableInfo.ForeignKey("election_rooms", "CASCADE", "NO ACTION",Arrays.asList("r_electionRoom"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLists = new HashSet<TableInfo.Index>(2);
        // The false flag marks a plain lookup index, matching the CREATE INDEX without UNIQUE.
        _indicesLists.add(new TableInfo.Index("index_lists_r_electionRoom", false, Arrays.asList("r_electionRoom")));
        _indicesLists.add(new TableInfo.Index("index_lists_server_id", true, Arrays.asList("server_id")));
        final TableInfo _infoLists = new TableInfo("lists", _columnsLists, _foreignKeysLists, _indicesLists);
        final TableInfo _existingLists = TableInfo.read(_db, "lists");
        if (!_infoLists.equals(_existingLists)) {
          throw new IllegalStateException("Migration didn't properly handle lists(com.example.electionapplication.database.entities.Lists).\n"
                  + " Expected:\n" + _infoLists + "\n"
                  + " Found:\n" + _existingLists);
        }
        final HashMap<String, TableInfo.Column> _columnsCandidates = new HashMap<String, TableInfo.Column>(8);
        _columnsCandidates.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCandidates.put("server_id", new TableInfo.Column("server_id", "INTEGER", true, 0));
        _columnsCandidates.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCandidates.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsCandidates.put("count_votes", new TableInfo.Column("count_votes", "INTEGER", true, 0));
        _columnsCandidates.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
        _columnsCandidates.put("r_list", new TableInfo.Column("r_list", "INTEGER", true, 0));
        _columnsCandidates.put("belong_election_room", new TableInfo.Column("belong_election_room", "INTEGER", true, 0));
        // There is only one entry because belong_election_room is declared without a foreign key.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCandidates = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCandidates.add(new TableInfo.ForeignKey("lists", "CASCADE", "NO ACTION",Arrays.asList("r_list"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCandidates = new HashSet<TableInfo.Index>(2);
        _indicesCandidates.add(new TableInfo.Index("index_candidates_r_list", false, Arrays.asList("r_list")));
        _indicesCandidates.add(new TableInfo.Index("index_candidates_server_id", true, Arrays.asList("server_id")));
        final TableInfo _infoCandidates = new TableInfo("candidates", _columnsCandidates, _foreignKeysCandidates, _indicesCandidates);
        final TableInfo _existingCandidates = TableInfo.read(_db, "candidates");
        if (!_infoCandidates.equals(_existingCandidates)) {
          throw new IllegalStateException("Migration didn't properly handle candidates(com.example.electionapplication.database.entities.Candidates).\n"
                  + " Expected:\n" + _infoCandidates + "\n"
                  + " Found:\n" + _existingCandidates);
        }
      }
    }, "4c6d1c25110a144d80acc4bafca92467", "c1ec18ec11650126130a19a3fab1b305");
    // The file name comes from the configuration, and the callback built above is the one attached
    // here.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper is built by the factory supplied in the configuration, and the callback steps run
    // when a connection is first requested from it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The four names are the tables whose writes the tracker reports to observers; a table left
    // out here would not trigger updates.
    return new InvalidationTracker(this, "election_rooms","voters","lists","candidates");
  }

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, because the deletes, checkpoint and VACUUM below
    // can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // This flag is fixed at true, so only the defer_foreign_keys path runs and foreign-key
    // enforcement itself is never switched off.
    boolean _supportsDeferForeignKeys = true;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferring foreign-key checks to commit lets the deletes run in any order without failing
        // midway; cascades from deleting election_rooms still remove dependent rows.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `election_rooms`");
      _db.execSQL("DELETE FROM `voters`");
      _db.execSQL("DELETE FROM `lists`");
      _db.execSQL("DELETE FROM `candidates`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended in finally, so a failed delete rolls back and still releases it.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // The checkpoint runs through query, and its cursor is closed at once because only the side
      // effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ElectionRoomsDao electionRoomsDao() {
    if (_electionRoomsDao != null) {
      return _electionRoomsDao;
    } else {
      synchronized(this) {
        if(_electionRoomsDao == null) {
          _electionRoomsDao = new ElectionRoomsDao_Impl(this);
        }
        return _electionRoomsDao;
      }
    }
  }

  @Override
  public VotersDao votersDao() {
    if (_votersDao != null) {
      return _votersDao;
    } else {
      synchronized(this) {
        if(_votersDao == null) {
          _votersDao = new VotersDao_Impl(this);
        }
        return _votersDao;
      }
    }
  }

  @Override
  public ListsDao listsDao() {
    if (_listsDao != null) {
      return _listsDao;
    } else {
      synchronized(this) {
        if(_listsDao == null) {
          _listsDao = new ListsDao_Impl(this);
        }
        return _listsDao;
      }
    }
  }

  @Override
  public CandidatesDao candidatesDao() {
    if (_candidatesDao != null) {
      return _candidatesDao;
    } else {
      synchronized(this) {
        if(_candidatesDao == null) {
          _candidatesDao = new CandidatesDao_Impl(this);
        }
        return _candidatesDao;
      }
    }
  }
}
