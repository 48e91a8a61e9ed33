/*
 * Holds the Room database of election rooms, voters, lists and candidates as one instance per
 * process, built on the first getDatabase call under double-checked locking. The test host clears
 * INSTANCE by reflection and deletes the election_database file between tests, so both names are
 * relied on elsewhere.
 */
package com.example.electionapplication.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.example.electionapplication.database.dao.CandidatesDao;
import com.example.electionapplication.database.dao.ElectionRoomsDao;
import com.example.electionapplication.database.dao.ListsDao;
import com.example.electionapplication.database.dao.VotersDao;
import com.example.electionapplication.database.entities.Candidates;
import com.example.electionapplication.database.entities.ElectionRooms;
import com.example.electionapplication.database.entities.Lists;
import com.example.electionapplication.database.entities.Voters;

/**
 * The app's single Room database. Room loads the hand-written AppDatabase_Impl (same package) by
 * name, which builds the version 6 schema; every query runs off the main thread through the
 * repositories' AsyncTasks or LiveData.
 */
@Database(entities = {ElectionRooms.class, Voters.class, Lists.class, Candidates.class}, version = 6, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // volatile makes a thread that reads a non-null INSTANCE outside the lock also see the fully
    // built database.
    private static volatile AppDatabase INSTANCE;

    public abstract ElectionRoomsDao electionRoomsDao();

    public abstract VotersDao votersDao();

    public abstract ListsDao listsDao();

    public abstract CandidatesDao candidatesDao();

    public static AppDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                // Checked again under the lock because another thread may have built the database
                // while this one waited; without it two instances would open the same file.
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "election_database")
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
