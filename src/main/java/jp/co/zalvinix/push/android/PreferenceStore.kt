/*
 * Writes the SDK's settings into the private "zalvinix_pref" SharedPreferences file; apply updates
 * memory at once and saves to disk in the background.
 */
package jp.co.zalvinix.push.android

import android.content.Context

internal class PreferenceStore(context: Context) {
    val prefs = context.getSharedPreferences(
        "zalvinix_pref",
        Context.MODE_PRIVATE
    )
    fun saveApiKey(apiKey: String){
        prefs.edit().putString("api_key", apiKey).apply()
    }
    fun saveCustomerId(customerId: String?){
        // A null customerId removes the key, which is how logout clears it.
        prefs.edit().putString("customer_id", customerId).apply()
    }
    fun saveDeviceId(deviceId: String){
        prefs.edit().putString("device_id", deviceId).apply()
    }
    fun saveTenantId(tenantId: String){
        prefs.edit().putString("tenant_id", tenantId).apply()
    }

}
