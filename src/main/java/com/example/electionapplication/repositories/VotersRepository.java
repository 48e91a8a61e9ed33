/*
 * Stores voters locally and moves each voter between four states as votes are recorded, withdrawn
 * and confirmed by sync. Each process method looks the voter up by election room and voter number
 * on a background task. It changes state only from the states it handles, and queues the write as
 * a separate update task. Sent and not-sent voter lists are LiveData created on the first request
 * and reused afterwards.
 */
package com.example.electionapplication.repositories;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.example.electionapplication.database.AppDatabase;
import com.example.electionapplication.database.dao.VotersDao;
import com.example.electionapplication.database.entities.Voters;

import java.util.List;

// Voter states: 0 not voted, 1 voted and synced, 2 deleted but not synced, 3 voted but not synced
public class VotersRepository {

    private VotersDao votersDao;

    private LiveData<List<Voters>> sentVoters;

    private LiveData<List<Voters>> notSentVoters;

    public VotersRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        votersDao = db.votersDao();
    }

    public LiveData<List<Voters>> getSentVoters(long electionRoomId) {
        if (sentVoters == null) {
            sentVoters = votersDao.getVoters(electionRoomId, Voters.SENT_VOTED);
        }
        return sentVoters;
    }

    /**
     * Covers both unsynced states in one query, pending votes and pending withdrawals, so one
     * observer sees everything still waiting for sync.
     */
    public LiveData<List<Voters>> getNotSentVoters(long electionRoomId) {
        if (notSentVoters == null) {
            notSentVoters = votersDao.getVoters(electionRoomId, Voters.NOT_SENT_VOTED, Voters.NOT_SENT_NOT_VOTED);
        }
        return notSentVoters;
    }

    /**
     * Withdraws a vote. A synced voter becomes not-sent-not-voted, stamped with the current time,
     * so the withdrawal itself waits for sync. An unsynced vote is simply undone: the voter goes
     * back to default with votingTime 0. A voter in any other state, or not found, is left alone
     * and nothing is written.
     */
    public void processDeleteVoter(long electionRoomId, long voterNumber) {
        new AsyncTask<Long,Void,Void>(){

            @Override
            protected Void doInBackground(Long... longs) {
                // longs[0] is the election room id and longs[1] the voter number, in the order
                // passed to execute below.
                Voters voter = votersDao.getVoterByNumber(longs[0], longs[1]);
                if (voter != null) {

                    if (voter.state == Voters.SENT_VOTED) {
                        voter.state = Voters.NOT_SENT_NOT_VOTED;
                        // Milliseconds divided by 1000 give whole seconds; for example, 12345 ms
                        // becomes 12.
                        voter.votingTime = System.currentTimeMillis() / 1000L;
                        // update queues another task, so the row is written after this task
                        // returns.
                        update(voter);
                    }
                    else if (voter.state == Voters.NOT_SENT_VOTED) {
                        voter.state = Voters.DEFAULT;
                        voter.votingTime = 0L; //0L == no voting time
                        update(voter);
                    }
                }
                return null;
            }

        }.execute(electionRoomId , voterNumber);
    }

    /**
     * Records a vote, the reverse of processDeleteVoter. Default becomes not-sent-voted, stamped
     * with the current time. A pending withdrawal of a synced vote goes straight back to
     * sent-voted and keeps its stored votingTime. So delete then add on a synced voter ends as
     * sent-voted with no sync needed.
     */
    public void processAddVoter(long electionRoomId, long voterNumber) {
        new AsyncTask<Long,Void,Void>(){

            @Override
            protected Void doInBackground(Long... longs) {
                Voters voter = votersDao.getVoterByNumber(longs[0], longs[1]);
                if (voter != null) {

                    if (voter.state == Voters.DEFAULT) {
                        voter.state = Voters.NOT_SENT_VOTED;
                        voter.votingTime = System.currentTimeMillis() / 1000L;
                        update(voter);
                    }
                    else if (voter.state == Voters.NOT_SENT_NOT_VOTED) {
                        voter.state = Voters.SENT_VOTED;
                        update(voter);
                    }
                }
                return null;
            }

        }.execute(electionRoomId , voterNumber);
    }

    /**
     * Marks the voter's pending change as accepted by the server. A pending vote becomes
     * sent-voted, and a pending withdrawal becomes default with votingTime 0. Unlike the other two
     * methods, the update is queued for any voter found, even when its state was not changed.
     */
    public void processSyncVoter(long electionRoomId, long voterNumber) {
        new AsyncTask<Long,Void,Void>(){

            @Override
            protected Void doInBackground(Long... longs) {
                Voters voter = votersDao.getVoterByNumber(longs[0], longs[1]);
                if (voter != null) {

                    if (voter.state == Voters.NOT_SENT_VOTED) {
                        voter.state = Voters.SENT_VOTED;
                    }
                    else if (voter.state == Voters.NOT_SENT_NOT_VOTED) {

                        voter.state = Voters.DEFAULT;
                        voter.votingTime = 0;
                    }
                    update(voter);
                }
                return null;
            }

        }.execute(electionRoomId , voterNumber);
    }

    public void delete(Voters voters) {
        new AsyncTask<Voters,Void,Void>(){

            @Override
            protected Void doInBackground(Voters... voters) {

                votersDao.delete(voters[0]);
                return null;
            }
        }.execute(voters);
    }

    public void insert(Voters voter) {
        new AsyncTask<Voters,Void,Void>(){

            @Override
            protected Void doInBackground(Voters... voters) {

                votersDao.insert(voters[0]);
                return null;
            }
        }.execute(voter);
    }

    public void insertAll(Voters... voters) {
        new AsyncTask<Voters,Void,Void>(){

            @Override
            protected Void doInBackground(Voters... voters) {

                votersDao.insertAll(voters);
                return null;
            }
        }.execute(voters);
    }

    public void update(Voters voters) {
        new AsyncTask<Voters,Void,Void>(){

            @Override
            protected Void doInBackground(Voters... voters) {

                votersDao.update(voters[0]);
                return null;
            }
        }.execute(voters);
    }

    public void updateAll(Voters... voters) {
        new AsyncTask<Voters,Void,Void>(){

            @Override
            protected Void doInBackground(Voters... voters) {

                votersDao.updateAll(voters);
                return null;
            }
        }.execute(voters);
    }
}
