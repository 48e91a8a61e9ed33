/*
 * Builds the contact sheet from a title set before showing, wires the three action views to one
 * click handler and turns the tapped view into an Intent for Constants.MOBILE_NUMBER. The caller
 * sets the title, optionally a callback, then calls show(activity).
 */
package com.example.electionapplication.fragments;

import android.content.Intent;
import android.net.Uri;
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
 * Bottom sheet offering three ways to reach support at Constants.MOBILE_NUMBER: a phone call
 * (opens the dialer, no call permission needed), an SMS and a WhatsApp chat. The sheet closes
 * once the chosen app is started.
 */
public class ContactBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final String TAG = ContactBottomSheetFragment.class.getName();
    /**
     * Read only in onCreateView, so setTitle must come before the view is created; it is not kept
     * in the fragment's arguments.
     */
    private String title;
    ContactBottomSheetFragmentInterface callback;

    /**
     * Implemented by the screens that open this sheet.
     */
    public interface ContactBottomSheetFragmentInterface {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCallback(ContactBottomSheetFragmentInterface callback) {
        this.callback = callback;
    }

    public void show(AppCompatActivity activity) {
        show(activity.getSupportFragmentManager(), TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_dialog, container, false);
        TextView titleTextView = view.findViewById(R.id.title);
        // With no title set this is setText(null), which shows an empty title.
        titleTextView.setText(title);
        view.findViewById(R.id.dial_call).setOnClickListener(this);
        view.findViewById(R.id.messages).setOnClickListener(this);
        view.findViewById(R.id.whatsapp).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Only the three views wired above reach this method, so any id other than dial_call or
        // messages is the WhatsApp view.
        int id = view.getId();
        if (id == R.id.dial_call) {
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Constants.MOBILE_NUMBER));
        } else if (id == R.id.messages) {
            // ACTION_SENDTO with an smsto URI lets only messaging apps answer, addressed to the
            // number.
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Constants.MOBILE_NUMBER));
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + Constants.MOBILE_NUMBER));
        }
        startActivity(intent);
        dismiss();
    }
}
