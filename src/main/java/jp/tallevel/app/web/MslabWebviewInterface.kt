/*
 * Bridges messages from page JavaScript to native actions. postMessage reads the JSON message's
 * name through getName and dispatches on it. showReviewDialog starts the Play in-app review flow.
 * openPushNotificationSettingsIfNeeded offers a dialog leading to the app's notification settings,
 * but only when notifications are off. Both branches move to the main looper before touching
 * activities or dialogs, and any other name, or a message that cannot be parsed, is ignored.
 */
package jp.tallevel.app.web

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity

import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager

import jp.tallevel.app.MyApplication
import jp.tallevel.app.R
import jp.tallevel.core.toolkit.log.MGReLogger
import jp.tallevel.core.toolkit.str.ResourceUtils
import jp.tallevel.core.toolkit.widget.AlertDialogFragment
import jp.tallevel.core.ui.util.MGReViewUtils
import jp.tallevel.webview.MGReWebViewListener

import org.json.JSONObject

/**
 * view is used only to find the FragmentActivity that hosts the notification dialog.
 */
class MslabWebviewInterface(
    var webViewListener: MGReWebViewListener? = null,
    private val view: WebView
) {

    /**
     * JavaScript calls this on a WebView worker thread rather than the main thread, which is why
     * each branch posts its work to the main looper. It expects a JSON string such as
     * {"name":"showReviewDialog"}. A malformed message, or one without a name, yields null and
     * matches neither branch.
     */
    @JavascriptInterface
    @Suppress("unused")
    fun postMessage(message: String) {
        MGReLogger.d("postMessage: $message")
        val name = getName(message)
        getContent(message)
        if (name == TYPE_SHOW_REVIEW_DIALOG) {
            Handler(Looper.getMainLooper()).post {
                // The activity is looked up only when the posted block runs, and if no activity is
                // current the review request is skipped.
                val activity = MyApplication.getInstance().currentActivity
                    ?: return@post
                val reviewManager = ReviewManagerFactory.create(activity)

                // requestReviewFlow completes asynchronously, and launching needs the ReviewInfo
                // from a successful task, so a failed request ends without any message.
                val request = reviewManager.requestReviewFlow()
                request.addOnCompleteListener { task ->
                    if (reviewManager is FakeReviewManager) {
                        // With a FakeReviewManager the flow is not launched, and a debug alert
                        // reports the completed request instead.
                        showAlert("addOnCompleteListener　Complete")
                        return@addOnCompleteListener
                    }
                    if (task.isSuccessful) {
                        reviewManager.launchReviewFlow(activity, task.result)
                    }
                }
            }
        } else if (name == TYPE_OPEN_PUSH_SETTINGS) {
            Handler(Looper.getMainLooper()).post {
            // The dialog needs a FragmentActivity's fragment manager, so a WebView hosted by any
            // other kind of activity does nothing here.
            val activityCompat = MGReViewUtils.getActivity(view) as? FragmentActivity
                ?: return@post

            val notificationManragerCompat = NotificationManagerCompat.from(MyApplication.getInstance())
            // With notifications already enabled there is nothing to offer, so no dialog appears.
            if (notificationManragerCompat.areNotificationsEnabled()) {
                return@post
            }

            // The message and both button labels come from string resources.
            val fragment = AlertDialogFragment.newInstance(null,
                    ResourceUtils.getString(R.string.notification_off_message),
                    ResourceUtils.getString(R.string.notification_off_message_setting),
                    ResourceUtils.getString(R.string.notification_off_message_cancel),
                    object : AlertDialogFragment.DialogListener {
                        override fun onPositiveButtonClick() {
                            val activity = MyApplication.getInstance().currentActivity
                            if (activity != null) {
                                val intent = Intent().apply {
                                    // This is the standard Settings action for an app's
                                    // notification page, and the package extra points it at this
                                    // app.
                                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                    putExtra("android.provider.extra.APP_PACKAGE", MyApplication.getInstance().packageName)
                                }
                                activity.startActivity(intent)
                            }
                        }

                        override fun onNegativeButtonClick() {}
                    }
            )
            // The dialog is not cancelable, so the user must choose one of its two buttons.
            fragment.isCancelable = false
            fragment.showDialog(activityCompat.supportFragmentManager, fragment.tag)
            }
        }
    }

    /**
     * デバッグアラートの表示
     */
    private fun showAlert(string: String) {
        (MyApplication.getInstance().currentActivity as? FragmentActivity)?.run {
            supportFragmentManager?.let {
                // Shows a single-message, non-cancelable alert on the current activity, with a
                // positive button that dismisses it. It does nothing when the current activity is
                // not a FragmentActivity.
                val fragment = AlertDialogFragment.newInstance(string)
                fragment.setDialogListener(object : AlertDialogFragment.DialogListener {
                    override fun onPositiveButtonClick() {
                        fragment.dismiss()
                    }

                    override fun onNegativeButtonClick() {}
                })
                fragment.isCancelable = false
                fragment.show(it, fragment.tag)
            }
        }
    }

    /**
     * JSONObject throws when the text is not JSON or the name key is missing; the exception is
     * logged and turned into null.
     */
    private fun getName(jsonStr: String): String? {
        return try {
            val json = JSONObject(jsonStr)
            json.getString(KEY_NAME)
        } catch (ex: Exception) {
            MGReLogger.d(ex)
            null
        }
    }

    /**
     * Uses the same parsing as getName, but for the content key, and parses the message again on
     * each call.
     */
    private fun getContent(jsonStr: String): String? {
        return try {
            val json = JSONObject(jsonStr)
            json.getString(KEY_CONTENT)
        } catch (ex: Exception) {
            MGReLogger.d(ex)
            null
        }
    }

    companion object {
        const val TAG = "MslabWebviewInterface"
        /**
         * These are matched against the name field by exact, case-sensitive comparison.
         */
        private const val TYPE_SHOW_REVIEW_DIALOG = "showReviewDialog"
        private const val TYPE_OPEN_PUSH_SETTINGS = "openPushNotificationSettingsIfNeeded"

        private const val KEY_NAME = "name"
        private const val KEY_CONTENT = "content"
    }
}
