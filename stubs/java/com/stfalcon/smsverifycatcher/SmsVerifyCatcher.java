// Stands in for SmsVerifyCatcher (com.stfalcon.smsverifycatcher), which is not served here: a
// small working replacement with the calls OtpActivity makes. While started it asks for the SMS
// permissions if they are missing, listens for incoming SMS once they are granted, and hands each
// message body to the listener.
package com.stfalcon.smsverifycatcher;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class SmsVerifyCatcher {
    private static final int PERMISSION_REQUEST_CODE = 12;
    private static final String[] PERMISSIONS = {Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS};

    private final Activity activity;
    private final OnSmsCatchListener<String> onSmsCatchListener;
    private final BroadcastReceiver smsReceiver;
    private boolean registered = false;

    public SmsVerifyCatcher(Activity activity, final OnSmsCatchListener<String> onSmsCatchListener) {
        this.activity = activity;
        this.onSmsCatchListener = onSmsCatchListener;
        this.smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
                if (messages == null) {
                    return;
                }
                for (SmsMessage message : messages) {
                    if (message != null && message.getMessageBody() != null) {
                        onSmsCatchListener.onSmsCatch(message.getMessageBody());
                    }
                }
            }
        };
    }

    public void onStart() {
        if (hasPermissions()) {
            registerReceiver();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, PERMISSION_REQUEST_CODE);
        }
    }

    public void onStop() {
        if (registered) {
            activity.unregisterReceiver(smsReceiver);
            registered = false;
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE && hasPermissions()) {
            registerReceiver();
        }
    }

    private boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void registerReceiver() {
        if (!registered) {
            IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
            // SMS_RECEIVED comes from the phone process, another app as far as the receiver is
            // concerned, so from API 33 the receiver is registered as exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(smsReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                activity.registerReceiver(smsReceiver, filter);
            }
            registered = true;
        }
    }
}
