/*
 * Lets screens work with Voters through one VotersRepository. They can add, delete or sync a voter
 * by election room id and voter number, observe the sent and not-sent voter lists, and insert,
 * update or delete Voters entities directly. Each of the two list getters caches its own LiveData
 * on first use, so one ViewModel instance serves one election room.
 */
package com.example.electionapplication.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.electionapplication.database.entities.Voters;
import com.example.electionapplication.repositories.VotersRepository;

import java.util.List;

public class VotersViewModel extends AndroidViewModel {
    private VotersRepository votersRepository;
    private LiveData<List<Voters>> notSentVoters;
    private Voters voter;
    private LiveData<List<Voters>> sentVoters;

    public VotersViewModel(@NonNull Application application) {
        super(application);
        votersRepository = new VotersRepository(application);
    }

    /**
     * Both ids go to the repository unchanged; add, delete and sync all take the same
     * room-and-number pair.
     */
    public void processAddVoter(long eRoomId, long number) {
        votersRepository.processAddVoter(eRoomId, number);
    }

    public void processDeleteVoter(long eRoomId, long number) {
        votersRepository.processDeleteVoter(eRoomId, number);
    }

    public void processSyncVoter(long eRoomId, long number) {
        votersRepository.processSyncVoter(eRoomId, number);
    }

    /**
     * Cached after the first call, so the eRoom of any later call is ignored and the first room's
     * sent voters are returned.
     */
    public LiveData<List<Voters>> getSentVoters(long eRoom) {
        if (sentVoters == null) {
            sentVoters = votersRepository.getSentVoters(eRoom);
        }
        return sentVoters;
    }

    /**
     * Cached apart from the sent list, so the two getters can end up bound to different rooms if
     * called with different ids.
     */
    public LiveData<List<Voters>> getNotSentVoters(long eRoom) {
        if (notSentVoters == null) {
            notSentVoters = votersRepository.getNotSentVoters(eRoom);
        }
        return notSentVoters;

    }
    public void insert(Voters voters) {
        votersRepository.insert(voters);
    }

    /**
     * The varargs array is forwarded as is, so any number of voters, including none, reaches the
     * repository in one call.
     */
    public void insertAll(Voters... voters) {
        votersRepository.insertAll(voters);
    }

    public void delete(Voters voters) {
        votersRepository.delete(voters);
    }

    public void update(Voters voters) {
        votersRepository.update(voters);
    }
    public void updateAll(Voters... voters) {
        votersRepository.updateAll(voters);
    }
}
