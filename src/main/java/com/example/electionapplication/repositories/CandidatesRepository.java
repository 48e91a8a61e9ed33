/*
 * Wraps the candidates DAO. Writes run off the calling thread as AsyncTasks, while the vote sum is
 * read by blocking on a task's result. Every task is started with execute, which runs AsyncTask
 * work one task at a time in submission order. So a sum requested after an update waits for that
 * update to finish.
 */
package com.example.electionapplication.repositories;

import android.app.Application;
import android.os.AsyncTask;

import com.example.electionapplication.database.AppDatabase;
import com.example.electionapplication.database.dao.CandidatesDao;
import com.example.electionapplication.database.entities.Candidates;

import java.util.concurrent.ExecutionException;

public class CandidatesRepository {

    private CandidatesDao candidatesDao;

    public CandidatesRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        candidatesDao = db.candidatesDao();
    }

    /**
     * Fire-and-forget: this returns before the row is written, and a DAO exception is raised on
     * the background thread, not to the caller.
     */
    public void insert(Candidates candidate) {
        new AsyncTask<Candidates,Void,Void>(){

            @Override
            protected Void doInBackground(Candidates... candidates) {

                candidatesDao.insert(candidates[0]);
                return null;
            }
        }.execute(candidate);
    }

    public void insertAll(Candidates... candidate) {
        new AsyncTask<Candidates,Void,Void>(){

            @Override
            protected Void doInBackground(Candidates... candidates) {

                candidatesDao.insertAll(candidates);
                return null;
            }
        }.execute(candidate);
    }

    public void update(Candidates candidates) {
        new UpdateCandidateAsyncTask(candidatesDao).execute(candidates);
    }

    public void updateAll(Candidates... candidate) {
        new AsyncTask<Candidates,Void,Void>(){

            @Override
            protected Void doInBackground(Candidates... candidate) {

                candidatesDao.updateAll(candidate);
                return null;
            }
        }.execute(candidate);
    }

    /**
     * Performs the same single-row update as the anonymous tasks, as a named static class that
     * holds only the DAO passed to its constructor.
     */
    public static class UpdateCandidateAsyncTask extends AsyncTask<Candidates ,Void, Void> {

        CandidatesDao candidatesDao;

        public UpdateCandidateAsyncTask(CandidatesDao candidatesDao){
            this.candidatesDao = candidatesDao;
        }
        @Override
        protected Void doInBackground(Candidates... candidates) {
            candidatesDao.update(candidates[0]);
            return null;
        }

    }

    /**
     * Blocks the calling thread until the DAO returns the total for the given list id. If the wait
     * is interrupted or the query throws, it returns 0, so a failed query and a real total of zero
     * both read as 0.
     */
    public int sumCandidatesVotes(long rList) {
        int sumOfVotes = 0;
        try {
           sumOfVotes = new AsyncTask<Long,Void,Integer>(){


                @Override
                protected Integer doInBackground(Long... longs) {
                    return candidatesDao.sumCandidatesVotes(longs[0]);
                }

            }.execute(rList).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return sumOfVotes;
    }
}
