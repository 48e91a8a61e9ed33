/*
 * Gives the UI access to Lists and their candidates through one ListsRepository. Writes are
 * forwarded unchanged, including the combined list-and-candidates insert and update. Reads come in
 * two forms: a plain list fetched fresh on every call, and a LiveData fetched once and cached.
 */
package com.example.electionapplication.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.electionapplication.database.entities.Lists;
import com.example.electionapplication.database.pojo.ListWithCandidates;
import com.example.electionapplication.repositories.ListsRepository;

import java.util.List;

public class ListsViewModel extends AndroidViewModel {
    private ListsRepository listsRepository;
    private LiveData<List<ListWithCandidates>> listsWithCandidatesLiveData;
    /**
     * Holds the snapshot from the last getListWithCandidates call and is overwritten on each call.
     */
    private List<ListWithCandidates> listWithCandidates;

    public ListsViewModel(@NonNull Application application) {
        super(application);
        listsRepository = new ListsRepository(application);
    }

    public void insert(Lists list) {
        listsRepository.insert(list);
    }
    /**
     * codeGeo is not used here and is handed to the repository with the list and its candidates.
     */
    public void insertWithCandidates(ListWithCandidates listWithCandidates, String codeGeo) {
        listsRepository.insertWithCandidates(listWithCandidates, codeGeo);
    }
    public void update(Lists list) {
        listsRepository.update(list);
    }
    public void updateWithCandidates(ListWithCandidates listWithCandidates) {
        listsRepository.updateWithCandidates(listWithCandidates);
    }

    /**
     * Unlike the LiveData getter, this queries the repository on every call and returns a plain
     * list, which does not change after it is returned.
     */
    public List<ListWithCandidates> getListWithCandidates(long eRoom) {
        listWithCandidates = listsRepository.getListsWithCandidates(eRoom);
        return listWithCandidates;

    }
    /**
     * The eRoom of the first call fixes the cached LiveData; later calls with another eRoom still
     * get the first room's data.
     */
    public LiveData<List<ListWithCandidates>> getListsWithCandidatesLiveData(long eRoom) {
        if (listsWithCandidatesLiveData == null) {
            listsWithCandidatesLiveData = listsRepository.getListsWithCandidatesLiveData(eRoom);
        }
        return listsWithCandidatesLiveData;
    }
}
