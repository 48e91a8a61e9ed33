// Stands in for SmsVerifyCatcher's listener (com.stfalcon.smsverifycatcher), which is not served
// here: a small working replacement, the callback OtpActivity implements.
package com.stfalcon.smsverifycatcher;

public interface OnSmsCatchListener<T> {
    void onSmsCatch(T message);
}
