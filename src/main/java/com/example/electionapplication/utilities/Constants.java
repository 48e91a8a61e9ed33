/*
 * Shared compile-time constants: delays in milliseconds, notification ids, and key strings for
 * broadcasts and preferences, plus a version number.
 */
package com.example.electionapplication.utilities;

public interface Constants {
     int REQUEST_CODE = 1;
     String TOPIC_FCM= "firstServer";
    /**
     * 1000 * 5 * 60 = 300000 ms, five minutes; DEFAULT_TIME below has the same value but as a
     * long.
     */
    int KEEP_ALIVED_POST_DELAYED = 1000 * 5 * 60;
    long DEFAULT_TIME = 1000 * 5 * 60;
    /**
     * 1000 * 10 * 60 = 600000 ms, ten minutes.
     */
    int CHECK_UPDATE_POST_DELAYED = 1000 * 10 * 60;
    /**
     * 1000 * 5 = 5000 ms, five seconds.
     */
    int POST_DELAYED = 1000 * 5;

    String REGISTRATION_COMPLETE = "registrationComplete";
    String PUSH_NOTIFICATION = "pushNotification";
    int NOTIFICATION_ID = 100;
    int NOTIFICATION_ID_BIG_IMAGE = 101;

    String ELECTION_ROOM_PASS_CODE = "pass_code";
    String ELECTION_IS_VERIFIED = "is_verified";
    String ELECTION_OTP_CODE = "otp_code";
    String MOBILE_NUMBER = "15550100123";
    String PREFERENCE_FILE_KEY = "election_preference_file";
    String IS_OTP_REQUIRED = "is_otp_required";

    double VERSION = 1.2;
}
