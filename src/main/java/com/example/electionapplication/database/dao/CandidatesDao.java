/*
 * Declares the Room data access for the candidates table. Inserts replace clashing rows and
 * updates change existing ones. Reads are filtered by r_list: one returns observable LiveData, and
 * two run at once on the caller's thread.
 */
package com.example.electionapplication.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.example.electionapplication.database.entities.Candidates;

import java.util.List;

@Dao
public interface CandidatesDao {

    /**
     * Returns the row id of the inserted row. A row that clashes on a unique key is replaced
     * rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Candidates candidate);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Candidates... candidates);

    @Update
    void update(Candidates candidate);

    @Update
    void updateAll(Candidates... candidates);

    @Query("select * from candidates where r_list = :rList")
    LiveData<List<Candidates>> getCandidates(final long rList);

    @Query("select * from candidates where server_id=:serverId and r_list = :rList")
    Candidates getCandidate(final long serverId, final long rList);



    /**
     * Totals count_votes over every candidate with the given r_list.
     */
    @Query("select sum(count_votes) from candidates where r_list = :rList")
    int sumCandidatesVotes(final long rList);


}
