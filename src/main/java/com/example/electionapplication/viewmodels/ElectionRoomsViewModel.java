/*
 * Gives the UI access to ElectionRooms through one ElectionRoomsRepository. The two getters fetch
 * once and cache their result in fields, so later calls return the same object. Insert, delete and
 * update are forwarded to the repository unchanged.
 */
package com.example.electionapplication.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.electionapplication.database.entities.ElectionRooms;
import com.example.electionapplication.repositories.ElectionRoomsRepository;

import java.util.List;

public class ElectionRoomsViewModel extends AndroidViewModel {

    private ElectionRoomsRepository electionRoomsRepository;
    private LiveData<List<ElectionRooms>> electionRooms;
    private ElectionRooms electionRoom;

    public ElectionRoomsViewModel(@NonNull Application application) {
        super(application);
        electionRoomsRepository = new ElectionRoomsRepository(application);

    }
    /**
     * Caches the first room fetched and returns it on later calls even when a different eRoomId is
     * passed. A null result is not cached, so the next call queries the repository again.
     */
    public ElectionRooms getElectionRoomById(long eRoomId) {
        if (electionRoom == null) {
            electionRoom = electionRoomsRepository.getElectionRoomById(eRoomId);
        }
        return electionRoom;
    }
    /**
     * Fetched on the first call only, so every observer of this ViewModel shares one LiveData
     * instance.
     */
    public LiveData<List<ElectionRooms>> getElectionRooms() {
        if (electionRooms == null) {
            electionRooms = electionRoomsRepository.getElectionRooms();
        }
        return electionRooms;

    }

    public void insert(ElectionRooms elecRoom) {
        electionRoomsRepository.insert(elecRoom);
    }

    public void delete(ElectionRooms electionRoom) {
        electionRoomsRepository.delete(electionRoom);
    }

    public void update(ElectionRooms electionRoom) {
        electionRoomsRepository.update(electionRoom);
    }
}
