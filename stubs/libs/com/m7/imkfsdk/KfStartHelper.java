// Stand-in for the unserved 7moor customer-service SDK (com.m7.imkfsdk): the online chat is a
// cloud service that cannot be had here, so starting it only logs who asked for it.
package com.m7.imkfsdk;

import android.app.Activity;
import android.util.Log;

public class KfStartHelper {
    private final Activity activity;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        Log.i("KfStartHelper", "online chat for " + userName + " (" + userId + ") from "
                + activity.getClass().getSimpleName() + ", access id " + accessId);
    }
}
