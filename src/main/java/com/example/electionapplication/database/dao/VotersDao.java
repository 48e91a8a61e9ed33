package com.example.electionapplication.database.dao;

import androidx.lifecycle.LiveData;

import com.example.electionapplication.database.entities.Voters;

import java.util.List;

/**
 * Data access for Voters, scoped by room; one or two voter states narrow the rows returned by
 * the getVoters overloads.
 */
public interface VotersDao {
    long insert(Voters voter);

    void insertAll(Voters... voters);

    void update(Voters voter);

    void updateAll(Voters... voters);

    void delete(Voters voter);

    LiveData<List<Voters>> getVoters(long electionRoomId, int state);

    LiveData<List<Voters>> getVoters(long electionRoomId, int state1, int state2);

    /**
     * Looks up one voter by number within a room.
     */
    Voters getVoterByNumber(long electionRoomId, long number);

}
