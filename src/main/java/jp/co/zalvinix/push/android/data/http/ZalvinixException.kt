package jp.co.zalvinix.push.android.data.http

/**
 * The push SDK throws the same sealed exception as the messaging SDK.
 */
typealias ZalvinixException = jp.co.zalvinix.messaging.android.ZalvinixException
