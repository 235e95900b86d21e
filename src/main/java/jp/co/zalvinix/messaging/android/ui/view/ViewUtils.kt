package jp.co.zalvinix.messaging.android.ui.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import jp.co.zalvinix.messaging.android.ZalvinixException
import jp.co.zalvinix.messaging.android.ZalvinixInAppMessagingListener
import jp.co.zalvinix.messaging.android.model.InAppMessage

/**
 * Helpers shared by the message views: colours from the API's hex strings ("ffffff", with or
 * without a leading '#'; an empty or invalid value leaves the view as it is) and opening links.
 */
internal object ViewUtils {

    private fun parseColor(hex: String): Int? {
        if (hex.isBlank()) return null
        return try {
            Color.parseColor(if (hex.startsWith("#")) hex else "#$hex")
        } catch (_: IllegalArgumentException) {
            null
        }
    }

    fun applyBackgroundColor(view: View, hex: String) {
        parseColor(hex)?.let { view.setBackgroundColor(it) }
    }

    fun applyTextColor(view: TextView, hex: String) {
        parseColor(hex)?.let { view.setTextColor(it) }
    }

    fun applyButtonTextColor(button: Button, hex: String) {
        parseColor(hex)?.let { button.setTextColor(it) }
    }

    /** Fills the button shape with the colour, or with [fallbackColor] when none is given. */
    fun applyDrawableColor(drawable: GradientDrawable, hex: String, fallbackColor: Int) {
        drawable.mutate()
        drawable.setColor(parseColor(hex) ?: fallbackColor)
    }

    fun isHttpUrl(url: String): Boolean {
        if (url.isEmpty()) return false
        val uri = Uri.parse(url)
        return (uri.scheme == "http" || uri.scheme == "https") && !uri.host.isNullOrEmpty()
    }

    /**
     * Opens [url] (a web page or an app link) in a new task. [onOpened] runs only when an activity
     * took the link; when none can, the listener gets messageError for [message]. An empty url
     * does nothing.
     */
    fun openLink(
        context: Context,
        url: String,
        listener: ZalvinixInAppMessagingListener?,
        message: InAppMessage?,
        onOpened: (() -> Unit)? = null,
    ) {
        if (url.isEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            listener?.messageError(message, ZalvinixException.Precondition("No app can open the link: $url"))
            return
        } catch (_: SecurityException) {
            listener?.messageError(message, ZalvinixException.Precondition("The link may not be opened: $url"))
            return
        }
        onOpened?.invoke()
    }

    /** Writes an analytics event of a message (such as an embedded banner's impression) to the log. */
    fun reportAnalytics(event: String, message: InAppMessage, listener: ZalvinixInAppMessagingListener?) {
        val target = (message as? InAppMessage.EmbeddedBannerMessage)?.componentId ?: message::class.java.simpleName
        Log.d("ZalvinixInAppMessaging", "$event: $target")
    }
}
