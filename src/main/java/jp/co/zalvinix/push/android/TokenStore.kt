package jp.co.zalvinix.push.android

import android.content.Context

/**
 * Only wraps PreferenceStore, so it reads the same "zalvinix_pref" file as Zalvinix.
 */
internal class TokenStore(context: Context) {
    val prefs = PreferenceStore(context)
}
