/*
 * Renders a popup banner message. bind applies margins, colors, texts and the button, then loads
 * the image in a main-thread coroutine with the download on the IO dispatcher. The outcome of the
 * load sets one of two states, ready or failed, and the setOnContent listener methods replay that
 * state if they are registered late. Clicks, image taps and the close button report through stored
 * callbacks. Detaching cancels the coroutine scope and recycles the held bitmap.
 */
package jp.co.zalvinix.messaging.android.ui.view

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.color.MaterialColors
import jp.co.zalvinix.messaging.android.ZalvinixException
import jp.co.zalvinix.messaging.android.ZalvinixInAppMessagingListener
import jp.co.zalvinix.messaging.android.R
import jp.co.zalvinix.messaging.android.model.InAppMessage.PopupBannerMessage
import jp.co.zalvinix.messaging.android.network.ImageDownloader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Built with an Activity, whose context is used both for inflation and for starting link intents.
 */
internal class PopupBannerView(activity: Activity) : FrameLayout(activity) {

    // Inflated before the child views below are looked up.
    init {
        LayoutInflater.from(activity)
            .inflate(R.layout.iam_popup_banner_view, this, true)
    }

    /**
     * These lookups must come after the init block, because initializers run in declaration order.
     * Placed above it, findViewById would find nothing and the non-null properties would fail.
     */
    private val bannerContainer: FrameLayout = findViewById(R.id.banner_container)
    private val bannerLayout: LinearLayout = findViewById(R.id.banner_layout)
    private val bannerImage: ImageView = findViewById(R.id.popup_banner_image)
    private val titleView: TextView = findViewById(R.id.popup_banner_title)
    private val bodyView: TextView = findViewById(R.id.popup_banner_body)
    private val actionButton: Button = findViewById(R.id.popup_banner_button)
    private val closeButton: CloseButton = findViewById(R.id.close_button)
    /**
     * MainScope runs launched work on the main thread, so code after the download can touch views.
     * It is cancelled for good in onDetachedFromWindow, and anything launched on it afterwards
     * does not run.
     */
    private val scope = MainScope()
    /**
     * Only the latest image load is kept, and a new bind cancels the one before it.
     */
    private var loadJob: Job? = null
    /**
     * The bitmap currently shown in bannerImage. This view owns it and recycles it when it is
     * replaced or when the view is detached.
     */
    private var bitmap: Bitmap? = null

    private var onBannerClickListener: (() -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null
    private var onContentReadyListener: (() -> Unit)? = null
    private var onContentFailedListener: (() -> Unit)? = null
    /**
     * isContentReady guards every ready notification, so the ready callback fires at most once per
     * instance. Both flags let listeners registered later be replayed.
     */
    private var isContentReady = false
    private var isContentFailed = false

    internal fun bind(message: PopupBannerMessage, listener: ZalvinixInAppMessagingListener?) {
        // Message margins are scaled by the display density and truncated; for example, 16 at
        // density 2.75 gives 44 px.
        val density = resources.displayMetrics.density
        val params = bannerContainer.layoutParams as LayoutParams
        params.topMargin = (message.margin.top * density).toInt()
        params.bottomMargin = (message.margin.bottom * density).toInt()
        params.leftMargin = (message.margin.left * density).toInt()
        params.rightMargin = (message.margin.right * density).toInt()
        bannerContainer.layoutParams = params

        // Empty color strings fall back to fixed hex defaults, while the title and body background
        // colors are passed through without a default.
        ViewUtils.applyBackgroundColor(bannerLayout, message.backgroundColor.ifEmpty { "ffffff" })

        if (message.titleText.isNotEmpty()) {
            titleView.text = message.titleText
            titleView.isVisible = true
            ViewUtils.applyTextColor(titleView, message.titleTextColor.ifEmpty { "1d2635" })
            ViewUtils.applyBackgroundColor(titleView, message.titleBackgroundColor)
        } else {
            titleView.isVisible = false
        }

        if (message.bodyText.isNotEmpty()) {
            bodyView.text = message.bodyText
            bodyView.isVisible = true
            ViewUtils.applyTextColor(bodyView, message.bodyTextColor.ifEmpty { "333333" })
            ViewUtils.applyBackgroundColor(bodyView, message.bodyBackgroundColor)
        } else {
            bodyView.isVisible = false
        }

        if (message.buttonText.isNotEmpty()) {
            actionButton.text = message.buttonText
            actionButton.isVisible = true
            ViewUtils.applyButtonTextColor(actionButton, message.buttonTextColor.ifEmpty { "ffffff" })
            // Only a GradientDrawable background is recolored. The theme's colorPrimary, or a
            // fixed color when the theme lacks it, is passed as the fallback.
            val drawable = actionButton.background as? GradientDrawable
            if (drawable != null) {
                val fallbackColor = MaterialColors.getColor(
                    actionButton,
                    androidx.appcompat.R.attr.colorPrimary,
                    Color.parseColor("#2196f3")
                )
                ViewUtils.applyDrawableColor(drawable, message.buttonBackgroundColor, fallbackColor)
            }
            // All whitespace is stripped from the link before use, so " a b " becomes "ab".
            val buttonUrl = message.linkUrl.replace(Regex("\\s"), "")
            actionButton.setOnClickListener { handleButtonClick(buttonUrl, listener, message, it) }
        } else {
            actionButton.isVisible = false
        }

        if (message.imageUrl.isNotEmpty()) {
            bannerImage.isVisible = true
            // Cancelling the earlier load keeps an older download from overwriting this message's
            // image.
            loadJob?.cancel()
            loadJob = scope.launch {
                val errorHolder = Ref.ObjectRef<Exception?>()
                // Any exception from the download becomes a null result, and the error is kept so
                // it can be reported to the listener.
                val loadedBitmap = withContext(Dispatchers.IO) {
                    try {
                        ImageDownloader.downloadBitmap(message.imageUrl)
                    } catch (error: Exception) {
                        errorHolder.element = error
                        null
                    }
                }
                // A downloaded bitmap is applied only while the view is attached. Otherwise it is
                // recycled, because teardown has already run and nothing would free it later.
                if (loadedBitmap != null && isAttachedToWindow) {
                    // The previous bitmap is recycled before the new one is stored.
                    bitmap?.recycle()
                    bitmap = loadedBitmap
                    bannerImage.setImageBitmap(loadedBitmap)
                    if (!isContentReady) {
                        isContentReady = true
                        onContentReadyListener?.invoke()
                    }
                } else {
                    loadedBitmap?.recycle()
                    // Once the view is detached, nothing is updated or reported, not even a
                    // download error.
                    if (!isAttachedToWindow) return@launch
                    bannerImage.setImageBitmap(null)
                    bitmap?.recycle()
                    bitmap = null
                    errorHolder.element?.let {
                        listener?.messageError(message, ZalvinixException.NetworkError(it))
                    }
                    // If there is any text or a button to show, the banner still counts as ready
                    // without its image. An image-only banner is instead removed from its parent
                    // and reported as failed.
                    if (message.titleText.isNotEmpty() ||
                        message.bodyText.isNotEmpty() ||
                        message.buttonText.isNotEmpty()
                    ) {
                        bannerImage.isVisible = false
                        if (!isContentReady) {
                            isContentReady = true
                            onContentReadyListener?.invoke()
                        }
                    } else {
                        (parent as? ViewGroup)?.removeView(this@PopupBannerView)
                        // The flag records the failure, so a listener set later through
                        // setOnContentFailedListener still receives it.
                        isContentFailed = true
                        onContentFailedListener?.invoke()
                    }
                }
            }
        } else {
            // With no image URL, the content is ready inside bind itself, so a listener registered
            // beforehand fires synchronously.
            bannerImage.isVisible = false
            if (!isContentReady) {
                isContentReady = true
                onContentReadyListener?.invoke()
            }
        }

        val imageLinkUrl = message.imageLinkUrl.replace(Regex("\\s"), "")
        // The image tap is wired only when ViewUtils.isHttpUrl accepts the link; otherwise no
        // listener is set on the image here.
        if (ViewUtils.isHttpUrl(imageLinkUrl)) {
            bannerImage.setOnClickListener { openLink(imageLinkUrl, it) }
        }

        closeButton.setOnClickListener { dismiss(it) }
    }

    private fun handleButtonClick(
        url: String,
        listener: ZalvinixInAppMessagingListener?,
        message: PopupBannerMessage,
        view: View
    ) {
        // Notifies the click listener; the banner itself is not dismissed here.
        onBannerClickListener?.invoke()
        // Opening the link is delegated to ViewUtils.openLink, which also receives the listener
        // and the message.
        ViewUtils.openLink(context, url, listener, message)
    }

    private fun openLink(url: String, view: View) {
        onBannerClickListener?.invoke()
        // The banner stays visible after the image is tapped.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // NEW_TASK allows the intent to start regardless of the kind of context used.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            // No app can open the URL.
        } catch (_: SecurityException) {
            // The target activity cannot be started.
        }
    }

    private fun dismiss(view: View) {
        (parent as? ViewGroup)?.removeView(this)
        onDismissListener?.invoke()
    }

    /**
     * Teardown cancels animations, the image load and the whole scope, then clears the ImageView
     * before recycling the bitmap so the view never holds a recycled one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animate().cancel()
        loadJob?.cancel()
        loadJob = null
        scope.cancel()
        bannerImage.setImageBitmap(null)
        bitmap?.recycle()
        bitmap = null
    }

    /**
     * This callback runs both for the action button and for taps on the image link.
     */
    fun setOnBannerClickListener(listener: () -> Unit) {
        onBannerClickListener = listener
    }

    // Replays the callback immediately if the content has already finished loading.
    internal fun setOnContentFailedListener(listener: () -> Unit) {
        onContentFailedListener = listener
        if (isContentFailed) listener.invoke()
    }

    /**
     * Follows the same replay rule as the failure listener: registering after the content is ready
     * invokes the listener at once.
     */
    internal fun setOnContentReadyListener(listener: () -> Unit) {
        onContentReadyListener = listener
        if (isContentReady) listener.invoke()
    }

    /**
     * Called after the close button has removed the view from its parent.
     */
    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }
}
