/*
 * Gives the UI write access to Candidates by forwarding each insert or update call unchanged to
 * one CandidatesRepository. The ViewModel builds that repository from the Application in its
 * constructor and adds no logic of its own.
 */
package com.example.electionapplication.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.example.electionapplication.database.entities.Candidates;
import com.example.electionapplication.repositories.CandidatesRepository;

public class CandidatesViewModel extends AndroidViewModel {
    private CandidatesRepository candidatesRepository;

    public CandidatesViewModel(@NonNull Application application) {
        super(application);
        // Built from the Application, not an Activity, so the repository holds no reference to a
        // screen that may be recreated.
        candidatesRepository = new CandidatesRepository(application);

    }

    public void insert(Candidates candidate) {
        candidatesRepository.insert(candidate);
    }

    /**
     * The varargs array is passed on as is, so any count, including none, reaches the repository
     * in one call.
     */
    public void insertAll(Candidates... candidates) {
        candidatesRepository.insertAll(candidates);
    }

    public void update(Candidates candidate) {
        candidatesRepository.update(candidate);
    }
    public void updateAll(Candidates... candidates) {
        candidatesRepository.updateAll(candidates);
    }

}
