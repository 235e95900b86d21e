package jp.co.zalvinix.messaging.android.repository;

import android.content.Context;
import android.content.SharedPreferences;

public final class SdkPreferences {
    public final SharedPreferences prefs;

    public SdkPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        this.prefs = context.getSharedPreferences("jp.co.zalvinix.messaging.android.sdk_preferences", 0);
    }

    /** The hashed customer id the API last returned, or null before any response carried one. */
    public final String getHashedCustomerId() {
        return this.prefs.getString("ZalvinixInAppMessaging.ignite_hashed_customer_id", null);
    }

    /** The visitor id the API last returned, or null before the first response. */
    public final String getVisitorId() {
        return this.prefs.getString("ZalvinixInAppMessaging.ignite_visitor_id", null);
    }

    /**
     * Passing null removes the key. apply() writes in the background and reports no failure.
     */
    public final void saveHashedCustomerId(String str) {
        SharedPreferences sharedPreferences = this.prefs;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("ZalvinixInAppMessaging.ignite_hashed_customer_id", str);
        edit.apply();
    }

    public final void saveVisitorId(String str) {
        SharedPreferences sharedPreferences = this.prefs;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("ZalvinixInAppMessaging.ignite_visitor_id", str);
        edit.apply();
    }
}
