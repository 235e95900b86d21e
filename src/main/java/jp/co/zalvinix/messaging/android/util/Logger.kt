package jp.co.zalvinix.messaging.android.util

import android.util.Log

private const val TAG = "ZalvinixInAppMessaging"

/** Writes this text to the debug log under the SDK's tag. */
internal fun String.d() {
    Log.d(TAG, this)
}

/** Writes this text to the error log under the SDK's tag. */
internal fun String.e() {
    Log.e(TAG, this)
}
