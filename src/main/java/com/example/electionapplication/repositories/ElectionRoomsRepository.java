/*
 * Gives access to stored election rooms. Single rows are read by blocking on a background task,
 * and writes are queued as fire-and-forget tasks. The room list and the room for a pass code are
 * returned as LiveData that the repository keeps and hands back on repeat calls; the pass-code
 * LiveData is replaced only when a different code is asked for.
 */
package com.example.electionapplication.repositories;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.example.electionapplication.database.AppDatabase;
import com.example.electionapplication.database.dao.ElectionRoomsDao;
import com.example.electionapplication.database.entities.ElectionRooms;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class ElectionRoomsRepository {

    private ElectionRoomsDao electionRoomsDao;

    private ElectionRooms electionRoom;

    private LiveData<List<ElectionRooms>> electionRooms;

    private LiveData<ElectionRooms> electionRoomsLiveData;
    private String electionRoomsLiveDataPassCode;

    public ElectionRoomsRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        electionRoomsDao = db.electionRoomsDao();
    }

    /**
     * The result is stored in the electionRoom field before it is returned. If the wait is
     * interrupted or the query throws, the room from the previous successful call comes back, or
     * null if there was none.
     */
    public ElectionRooms getElectionRoomById(long electionRoomId) {
        try {
            this.electionRoom = new AsyncTask<Long,Void,ElectionRooms>(){

                @Override
                protected ElectionRooms doInBackground(Long... longs) {
                    return electionRoomsDao.getElectionRoomById(longs[0]);
                }

                @Override
                protected void onPostExecute(ElectionRooms electionRoom) {
                    super.onPostExecute(electionRoom);
                }

            }.execute(electionRoomId).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return electionRoom;
    }

    /**
     * Here, and in delete and update, electionRoom inside the task is the method parameter, which
     * shadows the field. So the room passed in is the one written, and the field is left
     * untouched.
     */
    public void insert(ElectionRooms electionRoom) {
        new AsyncTask<ElectionRooms,Void,Void>(){

            @Override
            protected Void doInBackground(ElectionRooms... electionRooms) {

                electionRoomsDao.insert(electionRooms[0]);
                return null;
            }
        }.execute(electionRoom);
    }

    public void delete(ElectionRooms electionRoom) {
        new AsyncTask<ElectionRooms, Void, Void>() {

            @Override
            protected Void doInBackground(ElectionRooms... electionRooms) {
                electionRoomsDao.delete(electionRooms[0]);                return null;
            }
        }.execute(electionRoom);
    }

    public LiveData<List<ElectionRooms>> getElectionRooms() {
        if (electionRooms == null) {
            electionRooms = electionRoomsDao.getElectionRooms();
        }
        return electionRooms;
    }

    /**
     * Keeps one LiveData and the pass code it was built for. Asking again for the same code
     * returns the same LiveData, while a new code runs a fresh query. passCode must not be null,
     * since equals is called on it.
     */
    public LiveData<ElectionRooms> getElectionRoomByPassCode(String passCode) {
        if (electionRoomsLiveData == null || !passCode.equals(electionRoomsLiveDataPassCode)) {
            electionRoomsLiveDataPassCode = passCode;
            electionRoomsLiveData = electionRoomsDao.getElectionRoomByPassCode(passCode);
        }
        return electionRoomsLiveData;
    }

    public void update(ElectionRooms electionRoom) {

        new AsyncTask<ElectionRooms,Void,Void>(){

            @Override
            protected Void doInBackground(ElectionRooms... electionRooms) {

                electionRoomsDao.update(electionRooms[0]);
                return null;
            }
        }.execute(electionRoom);

    }
}
