/*
 * Declares Room access to the election_rooms table. It offers observable reads of all rooms or of
 * one room by pass code, a direct lookup by id, and insert, update and delete of single rooms.
 */
package com.example.electionapplication.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.example.electionapplication.database.entities.ElectionRooms;

import java.util.List;

@Dao
public interface ElectionRoomsDao {

    @Query("SELECT * FROM election_rooms")
    LiveData<List<ElectionRooms>> getElectionRooms();

    /**
     * Emits the room whose passCode column matches as LiveData, which reruns when the table
     * changes.
     */
    @Query("SELECT * FROM election_rooms WHERE passCode = :passCode")
    LiveData<ElectionRooms> getElectionRoomByPassCode(final String passCode);

    @Query("SELECT * FROM election_rooms WHERE id = :id")
    ElectionRooms getElectionRoomById(final long id);



    /**
     * A room that clashes on a unique key replaces the existing one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ElectionRooms electionRooms);

    @Update
    void update(ElectionRooms electionRooms);

    @Delete
    void delete(ElectionRooms electionRooms);
}
