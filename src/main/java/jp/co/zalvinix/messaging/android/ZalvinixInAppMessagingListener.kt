package jp.co.zalvinix.messaging.android

import jp.co.zalvinix.messaging.android.model.InAppMessage

/**
 * Callbacks of the in-app messaging SDK, set with [ZalvinixInAppMessaging.setListener]. They are
 * called on the main thread, except messageError for a failed fetch, which may come from the
 * fetch coroutine.
 */
interface ZalvinixInAppMessagingListener {
    /** A message is about to be shown (modal, popup banner or embedded banner). */
    fun messageDetectedForDisplay(message: InAppMessage)

    /** The user closed the message. */
    fun messageDismissed(message: InAppMessage)

    /** Fetching or showing a message failed; [message] is null when no message is concerned. */
    fun messageError(message: InAppMessage?, error: ZalvinixException)

    /** The user tapped the message's link or button. */
    fun messageClicked(message: InAppMessage)
}
