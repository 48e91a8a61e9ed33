package com.example.electionapplication.database.dao;

import androidx.lifecycle.LiveData;

import com.example.electionapplication.database.entities.Voters;

import java.util.List;

/**
 * Data access for Voters, scoped by room; type and isVoted narrow the rows returned by the
 * getVoters overloads.
 */
public interface VotersDao {
    long insert(Voters votes);

    void insertAll(Voters... voter);

    void update(Voters voter);

    void updateAll(Voters... voters);

    void delete(Voters voter);

    LiveData<List<Voters>> getVoters(long roomId, int type);

    LiveData<List<Voters>> getVoters(long roomId, int type, int isVoted);

    /**
     * Looks up one voter by number within a room.
     */
    Voters getVoterByNumber(long roomId, long number);

}
