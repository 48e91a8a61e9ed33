package com.example.electionapplication.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.electionapplication.utilities.Constants;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Hands Firebase events to the open screen by local broadcast: a new token is stored as "regId"
 * and announced with registrationComplete (MainActivity then subscribes to the topic and sends
 * it to the server); a message's text goes out with pushNotification under "message".
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        SharedPreferences.Editor editor = getSharedPreferences(
                Constants.PREFERENCE_FILE_KEY, Context.MODE_PRIVATE).edit();
        // apply updates the in-memory preferences at once and writes to disk later. A receiver
        // reading "regId" in this process after the broadcast therefore sees the new token.
        editor.putString("regId", token);
        editor.apply();
        Intent registrationComplete = new Intent(Constants.REGISTRATION_COMPLETE);
        // A local broadcast reaches only receivers registered in this process. With no screen
        // listening the event is lost, though the token stays stored.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // A notification message carries its text as the body; a data message under "message".
        String message;
        if (remoteMessage.getNotification() != null) {
            message = remoteMessage.getNotification().getBody();
        } else {
            // Null when the data has no "message" key. That null is passed on as the extra.
            message = remoteMessage.getData().get("message");
        }
        Intent pushNotification = new Intent(Constants.PUSH_NOTIFICATION);
        pushNotification.putExtra("message", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
    }
}
