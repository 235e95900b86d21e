/*
 * Shows an embedded in-app banner whose image, title and body are filled in on request, and which
 * registers itself with EmbeddedBannerRegistry under its component id while attached. A shimmer
 * placeholder runs while the banner waits for content or an image. updateContent applies colours
 * and text, then either downloads the image in a coroutine, reports a text-only status, or
 * collapses the view to zero height. Attaching creates a fresh main scope; detaching cancels it,
 * stops the shimmer and recycles the held bitmap.
 */
package jp.co.zalvinix.messaging.android.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import jp.co.zalvinix.messaging.android.ZalvinixException
import jp.co.zalvinix.messaging.android.ZalvinixInAppMessagingListener
import jp.co.zalvinix.messaging.android.R
import jp.co.zalvinix.messaging.android.model.InAppMessage
import jp.co.zalvinix.messaging.android.network.ImageDownloader
import jp.co.zalvinix.messaging.android.ui.state.BannerUiModel
import jp.co.zalvinix.messaging.android.ui.state.ComponentId
import jp.co.zalvinix.messaging.android.ui.state.EmbeddedBannerRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IAMEmbeddedBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    internal lateinit var bannerImage: ImageView
    internal lateinit var titleText: TextView
    internal lateinit var bodyText: TextView
    private lateinit var shimmerView: View

    internal var componentId: String? = null
    private var contentJob: Job? = null
    private var shimmerAnimator: ValueAnimator? = null
    private val shimmerDrawable = ShimmerDrawable()
    /**
     * This is the layout height saved at the first collapse to 0 and restored by updateContent and
     * updateComponentId. It stays null until a collapse happens, and later collapses never
     * overwrite it.
     */
    private var originalHeight: Int? = null

    /**
     * UI component-scoped coroutine scope.
     * Lifecycle tied to view: created in onAttachedToWindow (MainScope()), cancelled in onDetachedFromWindow.
     */
    private var scope: CoroutineScope = MainScope()

    private var messageListener: ZalvinixInAppMessagingListener? = null
    private var message: InAppMessage.EmbeddedBannerMessage? = null
    internal var bannerBitmap: Bitmap? = null
    private var onClickReaction: (() -> Unit)? = null

    /**
     * This is set from bannerData.tapLinkUrl and handed to ViewUtils.openLink on click. It is
     * reset to empty whenever content is cleared.
     */
    private var messageId = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.iam_embedded_banner_view, this, true)

        bannerImage = findViewById(R.id.embedded_banner_image)
        titleText = findViewById(R.id.embedded_banner_text)
        bodyText = findViewById(R.id.embedded_banner_body)
        shimmerView = findViewById(R.id.shimmer_view)

        shimmerView.background = shimmerDrawable

        // Taps go through ViewUtils.openLink. The lambda passed to it runs the click reaction and
        // then notifies the listener, and it skips the listener call when no message is set.
        setOnClickListener { view ->
            ViewUtils.openLink(
                context,
                messageId,
                messageListener,
                message
            ) {
                onClickReaction?.invoke()
                message?.let { messageListener?.messageClicked(it) }
            }
        }

        context.theme.obtainStyledAttributes(attrs, R.styleable.IAMEmbeddedBannerView, 0, 0)
            .apply {
                try {
                    // The attribute may be absent and leave componentId null; registration is then
                    // skipped until updateComponentId supplies an id.
                    componentId = getString(R.styleable.IAMEmbeddedBannerView_componentId)
                } finally {
                    recycle()
                }
            }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new scope is needed on each attach because detach cancels the previous one, and a
        // cancelled scope cannot run new coroutines.
        scope = MainScope()

        contentJob?.cancel()
        contentJob = null

        // The shimmer restarts, so a reattached banner shows the placeholder until content is
        // applied again.
        startShimmer()

        componentId?.let { EmbeddedBannerRegistry.registerView(ComponentId(it), this) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        contentJob?.cancel()
        contentJob = null

        stopShimmer()
        scope.cancel()

        bannerImage.setImageBitmap(null)
        bannerBitmap?.recycle()
        bannerBitmap = null

        componentId?.let { EmbeddedBannerRegistry.unregisterView(ComponentId(it), this) }
    }

    /** No content → collapsed height. Does NOT unregister from registry. */
    internal fun showNoContent() {
        contentJob?.cancel()
        contentJob = null

        messageId = ""
        messageListener = null
        message = null
        onClickReaction = null

        stopShimmer()

        bannerImage.setImageBitmap(null)
        bannerBitmap?.recycle()
        bannerBitmap = null

        bannerImage.visibility = GONE
        titleText.visibility = GONE
        bodyText.visibility = GONE

        // The height is saved only on the first collapse, so repeated collapses keep the real
        // height for later restoring.
        layoutParams?.let { params ->
            if (originalHeight == null) {
                originalHeight = params.height
            }
            params.height = 0
            setLayoutParams(params)
        }
    }

    /**
     * The view is re-registered under the new id only while attached; when detached, only the
     * field changes and onAttachedToWindow registers later. While attached, the old content is
     * discarded, any collapsed height is restored and the shimmer restarts while the view waits
     * for content for the new id.
     */
    internal fun updateComponentId(newComponentId: String) {
        if (componentId == newComponentId) return
        val oldId = componentId

        if (isAttachedToWindow && oldId != null) {
            EmbeddedBannerRegistry.unregisterView(ComponentId(oldId), this)
        }

        componentId = newComponentId

        if (isAttachedToWindow) {
            contentJob?.cancel()
            contentJob = null

            messageId = ""
            message = null
            onClickReaction = null
            messageListener = null

            bannerImage.setImageBitmap(null)
            bannerBitmap?.recycle()
            bannerBitmap = null

            bannerImage.visibility = GONE
            titleText.visibility = GONE
            bodyText.visibility = GONE

            layoutParams?.let { params ->
                originalHeight?.let { height ->
                    params.height = height
                    setLayoutParams(params)
                }
            }

            startShimmer()
            EmbeddedBannerRegistry.registerView(ComponentId(newComponentId), this)
        }
    }

    internal fun updateContent(
        bannerData: BannerUiModel,
        messageListener: ZalvinixInAppMessagingListener?,
        message: InAppMessage.EmbeddedBannerMessage,
        onClickReaction: (() -> Unit)? = null
    ) {
        // The listener, message and click reaction are stored for the click handler, then any
        // pending image load is cancelled and a collapsed height is restored before the new data
        // is applied.
        this.messageListener = messageListener
        this.message = message
        this.onClickReaction = onClickReaction
        this.messageId = bannerData.tapLinkUrl

        contentJob?.cancel()
        contentJob = null

        layoutParams?.let { params ->
            originalHeight?.let { height ->
                params.height = height
                setLayoutParams(params)
            }
        }

        bannerImage.visibility = GONE

        // Empty colour strings fall back to fixed hex defaults. The title and body background
        // colours get no default and are passed as they are.
        ViewUtils.applyBackgroundColor(
            this,
            bannerData.backgroundColor.ifEmpty { "ffffff" }
        )

        if (bannerData.titleText.isNotEmpty()) {
            titleText.text = bannerData.titleText
            titleText.visibility = VISIBLE
            ViewUtils.applyTextColor(
                titleText,
                bannerData.titleTextColor.ifEmpty { "1d2635" }
            )
            ViewUtils.applyBackgroundColor(titleText, bannerData.titleBackgroundColor)
        } else {
            titleText.visibility = GONE
        }

        if (bannerData.bodyText.isNotEmpty()) {
            bodyText.text = bannerData.bodyText
            bodyText.visibility = VISIBLE
            ViewUtils.applyTextColor(
                bodyText,
                bannerData.bodyTextColor.ifEmpty { "333333" }
            )
            ViewUtils.applyBackgroundColor(bodyText, bannerData.bodyBackgroundColor)
        } else {
            bodyText.visibility = GONE
        }

        val hasContent = bannerData.titleText.isNotEmpty() || bannerData.bodyText.isNotEmpty()

        // A non-empty URL takes the image branch even when text exists. In the text-only branch
        // imageUrl is always empty, so the registry receives an empty status text.
        when {
            bannerData.imageUrl.isNotEmpty() -> {
                startShimmer()
                loadImageAndRevealContent(bannerData.imageUrl, messageListener, message)
            }

            hasContent -> {
                stopShimmer()
                componentId?.let { id ->
                    EmbeddedBannerRegistry.setStatusText(ComponentId(id), bannerData.imageUrl)
                }
            }

            else -> {
                stopShimmer()
                layoutParams?.let { params ->
                    if (originalHeight == null) {
                        originalHeight = params.height
                    }
                    params.height = 0
                    setLayoutParams(params)
                }
            }
        }
    }

    /**
     * The download runs on the IO dispatcher and the view updates follow on the main scope. A
     * failure is caught and kept, so the view can fall back before the listener is told.
     */
    private fun loadImageAndRevealContent(
        imageUrl: String,
        messageListener: ZalvinixInAppMessagingListener?,
        message: InAppMessage.EmbeddedBannerMessage
    ) {
        contentJob?.cancel()
        contentJob = scope.launch {
            var bitmapResult: Bitmap? = null
            var errorResult: Exception? = null

            withContext(Dispatchers.IO) {
                try {
                    bitmapResult = ImageDownloader.downloadBitmap(imageUrl)
                } catch (e: Exception) {
                    errorResult = e
                }
            }

            stopShimmer()

            val bitmap = bitmapResult
            if (bitmap != null) {
                // The new bitmap goes onto the ImageView before the old one is recycled, so the
                // view never holds a recycled bitmap.
                val previousBitmap = bannerBitmap
                bannerImage.setImageBitmap(bitmap)
                bannerBitmap = bitmap
                previousBitmap?.recycle()
                bannerImage.visibility = VISIBLE
                componentId?.let { id ->
                    EmbeddedBannerRegistry.setStatusText(ComponentId(id), imageUrl)
                }
            } else if (titleText.visibility != VISIBLE && bodyText.visibility != VISIBLE) {
                // Nothing left to show without the image
                collapseToZeroHeight()
            }

            // The listener gets a NetworkError wrapping the caught exception only after the view
            // has collapsed or kept its text.
            errorResult?.let { ex ->
                messageListener?.messageError(message, ZalvinixException.NetworkError(ex))
            }
        }
    }

    internal fun collapseToZeroHeight() {
        layoutParams?.let { params ->
            if (originalHeight == null) {
                originalHeight = params.height
            }
            params.height = 0
            setLayoutParams(params)
        }
    }

    private fun startShimmer() {
        shimmerView.visibility = VISIBLE
        // The placeholder is made visible on every call, but a running animator is kept, so
        // repeated calls do not stack animators.
        if (shimmerAnimator?.isRunning == true) return
        // Progress sweeps from 0 to 1 linearly every 1200 ms and repeats without end, redrawing
        // the ShimmerDrawable on each frame until stopShimmer cancels it.
        shimmerAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                shimmerDrawable.progress = animation.animatedValue as Float
                shimmerDrawable.invalidateSelf()
            }
            start()
        }
    }

    internal fun stopShimmer() {
        shimmerAnimator?.cancel()
        shimmerAnimator = null
        shimmerView.visibility = GONE
    }
}
