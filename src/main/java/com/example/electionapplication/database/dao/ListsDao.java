/*
 * Declares the operations on Lists rows grouped by election room id. They cover observable and
 * one-off reads, lists joined with their candidates, a summed vote count, bulk and single inserts,
 * and updates; the single insert returns a long.
 */
package com.example.electionapplication.database.dao;

import androidx.lifecycle.LiveData;

import com.example.electionapplication.database.entities.Lists;
import com.example.electionapplication.database.pojo.ListWithCandidates;

import java.util.List;

public interface ListsDao {

    LiveData<List<Lists>> getLists(long electionRoomId);

    Lists getListById(long listId);

    LiveData<List<ListWithCandidates>> getListsWithCandidatesLiveData(long electionRoomId);

    List<ListWithCandidates> getListsWithCandidates(long electionRoomId);

    List<ListWithCandidates> getListsWithCandidatesMayors(long electionRoomId);

    int sumListsVotes(long electionRoomId);

    void insertAll(Lists... lists);

    long insert(Lists lists);

    void update(Lists lists);

}
