/*
 * Reads and writes election lists together with their candidates. Blocking reads wait on an
 * AsyncTask result and fall back to null, the previous result or 0 on failure, while writes are
 * queued and return at once. insertWithCandidates and updateWithCandidates do the list write and
 * the candidate writes in one background task. This means the list id is known before candidates
 * are linked to it through rList.
 */
package com.example.electionapplication.repositories;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.example.electionapplication.database.AppDatabase;
import com.example.electionapplication.database.dao.CandidatesDao;
import com.example.electionapplication.database.dao.ListsDao;
import com.example.electionapplication.database.entities.Candidates;
import com.example.electionapplication.database.entities.Lists;
import com.example.electionapplication.database.pojo.ListWithCandidates;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ListsRepository {

    private ListsDao listsDao;

    private CandidatesDao candidatesDao;

    /**
     * Built on the first call to getListsWithCandidatesLiveData and returned as is by every later
     * call.
     */
    private LiveData<List<ListWithCandidates>> listsWithCandidatesLiveData;
    /**
     * Holds the last result of getListsWithCandidates. On an interrupted or failed query, that
     * method returns this earlier value rather than null.
     */
    private List<ListWithCandidates> listWithCandidates;

    public ListsRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        listsDao = db.listsDao();
        candidatesDao = db.candidatesDao();
    }

    public List<ListWithCandidates> getListsWithCandidates(long electionRoomId) {
        try {
            listWithCandidates = new AsyncTask<Long,Void,List<ListWithCandidates>>() {
                @Override
                protected List<ListWithCandidates> doInBackground(Long... longs) {
                    return listsDao.getListsWithCandidates(longs[0]);
                }

                @Override
                protected void onPostExecute(List<ListWithCandidates> listWithCandidates) {
                    super.onPostExecute(listWithCandidates);
                }
            }.execute(electionRoomId).get();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return listWithCandidates;
    }

    public LiveData<List<ListWithCandidates>> getListsWithCandidatesLiveData(long electionRoomId) {
        if (listsWithCandidatesLiveData == null) {
            listsWithCandidatesLiveData = listsDao.getListsWithCandidatesLiveData(electionRoomId);
        }
        return listsWithCandidatesLiveData;
    }

    public void insert(Lists list) {
        new AsyncTask<Lists, Void, Void>() {

            @Override
            protected Void doInBackground(Lists... lists) {
                listsDao.insert(lists[0]);
                return null;
            }
        }.execute(list);
    }

    /**
     * Inserts the list, takes the row id the DAO returns, and stores it as rList on each kept
     * candidate before inserting them in one batch. A candidate whose geo code has 12 characters
     * is kept only when the code equals codeGeo; codes of any other length are kept. For example,
     * from one matching 12-character code, one differing 12-character code and one shorter code,
     * two candidates are inserted. A null codeGeo drops every 12-character candidate. Each
     * candidate needs a non-null codeGeo because its length is read.
     */
    public void  insertWithCandidates(
            ListWithCandidates listWithCandidates, String codeGeo) {
        new AsyncTask<ListWithCandidates, Void, Void>() {

            @Override
            protected Void doInBackground(ListWithCandidates... listWithCandidates) {
                long listId =  listsDao.insert(listWithCandidates[0].list);

                List<Candidates> candidates = listWithCandidates[0].candidates;
                List<Candidates> thisCandidates = new ArrayList<>();
                for (Candidates candidate: candidates) {

                    //A candidate with a 12-character geo code is kept only if it matches this location
                    if (candidate.codeGeo.length() == 12) {
                        if (candidate.codeGeo.equals(codeGeo))
                            thisCandidates.add(candidate);
                    }
                    else{
                        thisCandidates.add(candidate);
                    }
                }

                for (Candidates candidate: thisCandidates) {
                    candidate.rList = listId;
                }

                // The presized array is filled with the kept candidates and passed to the varargs
                // insertAll.
                candidatesDao.insertAll(thisCandidates.toArray(new Candidates[thisCandidates.size()]));
                return null;
            }
        }.execute(listWithCandidates);
    }

    public void  insertAll(
            Lists... list) {
        new AsyncTask<Lists, Void, Void>() {

            @Override
            protected Void doInBackground(Lists... lists) {

                listsDao.insertAll(lists);
                return null;
            }
        }.execute(list);
    }

    public void update(Lists list) {
        new AsyncTask<Lists, Void, Void>() {

            @Override
            protected Void doInBackground(Lists... lists) {

                listsDao.update(lists[0]);
                return null;
            }
        }.execute(list);
    }

    /**
     * Unlike insertWithCandidates, this applies no geo-code filter. Every candidate in the object
     * is pointed at the list's existing id and updated in one batch, after the list row itself.
     */
    public void updateWithCandidates(ListWithCandidates listWithCandidates) {
        new AsyncTask<ListWithCandidates , Void, Void>() {

            @Override
            protected Void doInBackground(ListWithCandidates... listWithCandidates) {

                listsDao.update(listWithCandidates[0].list);

                List<Candidates> candidates = listWithCandidates[0].candidates;
                for (Candidates candidate: candidates) {
                    candidate.rList = listWithCandidates[0].list.id;
                }

                candidatesDao.updateAll(candidates.toArray(new Candidates[candidates.size()]));

                return null;
            }
        }.execute(listWithCandidates);
    }




    /**
     * Blocks until the DAO answers. It returns null if the wait is interrupted or the query
     * throws.
     */
    public Lists getListById(long listId) {
        Lists list = null;
        try {
             list = new AsyncTask<Long,Void,Lists>(){

                @Override
                protected Lists doInBackground(Long... longs) {
                    return listsDao.getListById(longs[0]);
                }

            }.execute(listId).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Blocks for the vote total of the given election room. It returns 0 if the wait is
     * interrupted or the query throws.
     */
    public int sumListsVotes(long rElectionRoom) {
        int sumOfVotes = 0;
        try {
            sumOfVotes = new AsyncTask<Long,Void,Integer>(){


                @Override
                protected Integer doInBackground(Long... longs) {
                    return listsDao.sumListsVotes(longs[0]);
                }

            }.execute(rElectionRoom).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return sumOfVotes;
    }
}
