package jp.co.zalvinix.messaging.android.ui.view

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import jp.co.zalvinix.messaging.android.R
import jp.co.zalvinix.messaging.android.ZalvinixException
import jp.co.zalvinix.messaging.android.ZalvinixInAppMessagingListener
import jp.co.zalvinix.messaging.android.model.InAppMessage.PopupModalMessage
import jp.co.zalvinix.messaging.android.network.ImageDownloader
import jp.co.zalvinix.messaging.android.network.InteractionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Full-screen modal message: a dimmed backdrop with a card (image, title, body, button) and a
 * close button. [onAction] reports OPEN once the content is shown, CLICK for the button or an
 * http image link, and CLOSE for the close button or a tap on the backdrop. The listener gets
 * messageClicked / messageDismissed; any way of leaving the modal ends in messageDismissed or
 * messageError, so the app knows the screen is free again.
 */
internal class PopupModalView(
    activity: Activity,
    private val message: PopupModalMessage,
    private val appId: String,
    private val listener: ZalvinixInAppMessagingListener?,
    private val onAction: (InteractionType) -> Unit,
) : FrameLayout(activity) {

    init {
        LayoutInflater.from(activity).inflate(R.layout.iam_popup_modal_view, this, true)
    }

    private val modalLayout: LinearLayout = findViewById(R.id.modal_layout)
    private val modalImage: ImageView = findViewById(R.id.popup_modal_image)
    private val titleView: TextView = findViewById(R.id.popup_modal_title)
    private val bodyView: TextView = findViewById(R.id.popup_modal_body)
    private val actionButton: Button = findViewById(R.id.popup_modal_button)
    private val closeButton: CloseButton = findViewById(R.id.close_button)
    private val scope = MainScope()
    private var bitmap: Bitmap? = null
    private var isOpened = false
    private var isFinished = false

    init {
        setBackgroundColor(context.getColor(R.color.iam_modal_backdrop))
        // The backdrop takes every touch, so the screen below cannot be used while the modal is up.
        isClickable = true
        setOnClickListener { close() }
        // A tap on the card itself must not reach the backdrop.
        modalLayout.isClickable = true
        closeButton.setOnClickListener { close() }
        bind()
    }

    private fun bind() {
        ViewUtils.applyBackgroundColor(modalLayout, message.backgroundColor.ifEmpty { "ffffff" })

        titleView.isVisible = message.titleText.isNotEmpty()
        if (message.titleText.isNotEmpty()) {
            titleView.text = message.titleText
            ViewUtils.applyTextColor(titleView, message.titleTextColor.ifEmpty { "1d2635" })
            ViewUtils.applyBackgroundColor(titleView, message.titleBackgroundColor)
        }
        bodyView.isVisible = message.bodyText.isNotEmpty()
        if (message.bodyText.isNotEmpty()) {
            bodyView.text = message.bodyText
            ViewUtils.applyTextColor(bodyView, message.bodyTextColor.ifEmpty { "333333" })
            ViewUtils.applyBackgroundColor(bodyView, message.bodyBackgroundColor)
        }
        actionButton.isVisible = message.buttonText.isNotEmpty()
        if (message.buttonText.isNotEmpty()) {
            actionButton.text = message.buttonText
            ViewUtils.applyButtonTextColor(actionButton, message.buttonTextColor.ifEmpty { "ffffff" })
            (actionButton.background as? GradientDrawable)?.let {
                ViewUtils.applyDrawableColor(it, message.buttonBackgroundColor, Color.parseColor("#2196f3"))
            }
            val buttonUrl = message.buttonLinkUrl.replace(Regex("\\s"), "")
            actionButton.setOnClickListener { click(buttonUrl) }
        }

        val imageLinkUrl = message.imageLinkUrl.replace(Regex("\\s"), "")
        if (ViewUtils.isHttpUrl(imageLinkUrl)) {
            modalImage.setOnClickListener { click(imageLinkUrl) }
        }

        if (message.imageUrl.isEmpty()) {
            modalImage.isVisible = false
            opened()
            return
        }
        scope.launch {
            var error: Exception? = null
            val loaded = withContext(Dispatchers.IO) {
                try {
                    ImageDownloader.downloadBitmap(message.imageUrl)
                } catch (e: Exception) {
                    error = e
                    null
                }
            }
            if (loaded != null) {
                bitmap = loaded
                modalImage.setImageBitmap(loaded)
                opened()
                return@launch
            }
            modalImage.isVisible = false
            val hasText = message.titleText.isNotEmpty() || message.bodyText.isNotEmpty() || message.buttonText.isNotEmpty()
            if (hasText) {
                // The text still makes a message; the failed image is only reported.
                error?.let { listener?.messageError(message, ZalvinixException.NetworkError(it)) }
                opened()
            } else {
                // Nothing left to show: the modal goes away, reported as an error only.
                isFinished = true
                (parent as? ViewGroup)?.removeView(this@PopupModalView)
                listener?.messageError(message, ZalvinixException.NetworkError(error ?: IllegalStateException("No content for $appId")))
            }
        }
    }

    private fun opened() {
        if (isOpened) return
        isOpened = true
        onAction(InteractionType.OPEN)
    }

    private fun click(url: String) {
        if (isFinished) return
        onAction(InteractionType.CLICK)
        listener?.messageClicked(message)
        ViewUtils.openLink(context, url, listener, message)
        finish()
    }

    private fun close() {
        if (isFinished) return
        onAction(InteractionType.CLOSE)
        finish()
    }

    private fun finish() {
        isFinished = true
        (parent as? ViewGroup)?.removeView(this)
        listener?.messageDismissed(message)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
        modalImage.setImageBitmap(null)
        bitmap?.recycle()
        bitmap = null
    }
}
