/*
 * Inflates the about layout and fills its title and version views each time the view is created;
 * show() adds the sheet to the activity's support fragment manager under TAG.
 */
package com.example.electionapplication.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.example.electionapplication.R;
import com.example.electionapplication.utilities.Constants;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet with the app's name and version. The version reads "1.2" like the login screen's
 * label and the version sent to the server.
 */
public class AboutBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * The fully qualified class name is the fragment tag, so it cannot clash with the contact
     * sheet's tag.
     */
    public static final String TAG = AboutBottomSheetFragment.class.getName();

    public void show(AppCompatActivity activity) {
        show(activity.getSupportFragmentManager(), TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_bottom_sheet, container, false);
        TextView titleTextView = view.findViewById(R.id.title);
        titleTextView.setText(R.string.app_name);
        TextView versionTextView = view.findViewById(R.id.version);
        // The version resource and Constants.VERSION are joined with no separator, so any space
        // must sit at the end of the resource.
        versionTextView.setText(getString(R.string.version) + Constants.VERSION);
        return view;
    }
}
