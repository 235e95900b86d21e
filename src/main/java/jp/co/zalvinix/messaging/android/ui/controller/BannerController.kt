/*
 * Shows popup banners from per-position queues on an Activity's window and reports their OPEN,
 * CLICK and CLOSE reactions. showNextBanner pops the next QueuedBanner under that queue's lock and
 * passes it to showBanner. showBanner adds a transparent PopupBannerView, pads it against system
 * bars, an anchor view or a fixed offset, and records it in displayedBanners. The view's callbacks
 * drive the rest: ready content fades it in and sends OPEN, a click sends CLICK, and a dismissal
 * or content failure clears the slot and calls showNextBanner again. Reaction sends run through
 * SendReactionRetry in the session owner's scope.
 */
package jp.co.zalvinix.messaging.android.ui.controller

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import java.lang.ref.WeakReference

import jp.co.zalvinix.messaging.android.ZalvinixInAppMessagingListener
import jp.co.zalvinix.messaging.android.model.InAppMessage
import jp.co.zalvinix.messaging.android.model.MessagePosition
import jp.co.zalvinix.messaging.android.network.AppEventsMeta
import jp.co.zalvinix.messaging.android.network.EventsReactionRequest
import jp.co.zalvinix.messaging.android.network.InteractionType
import jp.co.zalvinix.messaging.android.service.ReactionEventCoroutine
import jp.co.zalvinix.messaging.android.service.SendReactionRetry
import jp.co.zalvinix.messaging.android.service.ViewEventTracker
import jp.co.zalvinix.messaging.android.ui.view.PopupBannerView

import kotlinx.coroutines.launch

/**
 * 同一ポジションのバナーを表示順キューで一本化して表示・管理する内部クラス。
 */
internal class BannerController(
    activity: Activity,
    private val userId: String,
    private val listener: ZalvinixInAppMessagingListener?,
    private val session: ViewEventTracker,
    config: BannerPositionConfig
) {

    /**
     * The Activity and anchors are held weakly so the controller does not keep them alive; every
     * use checks for a cleared reference and skips that step.
     */
    private val activityRef = WeakReference(activity)
    private val anchorTopRef: WeakReference<View>? = config.topAnchor?.let { WeakReference(it) }
    private val anchorBottomRef: WeakReference<View>? = config.bottomAnchor?.let { WeakReference(it) }
    private val topOffsetPx: Int? = config.topOffsetPx
    private val bottomOffsetPx: Int? = config.bottomOffsetPx

    // ポジション別の表示用キュー（キューごとのロックで排他）
    @JvmField val bannerQueues = mutableMapOf<MessagePosition, PendingMessageQueue>()
    /**
     * Holds the banner currently shown per position, or null after a dismissal or failure; it is
     * read and written without the queue locks.
     */
    @JvmField val displayedBanners = mutableMapOf<MessagePosition, PopupBannerView?>()

    /**
     * Creates a queue for every position up front, so the lookup in showNextBanner misses only for
     * a position that getAll does not return.
     */
    init {
        MessagePosition.getAll().forEach { pos ->
            bannerQueues[pos] = PendingMessageQueue()
        }
    }

    /**
     * Returns without touching the queue when the Activity is gone, finishing or destroyed, so the
     * pending message stays queued. An empty queue shows nothing.
     */
    fun showNextBanner(position: MessagePosition) {
        val ctx = activityRef.get() ?: return
        if (ctx.isFinishing || ctx.isDestroyed) return

        val queue = bannerQueues[position] ?: return
        // Only the pop happens under the queue's lock; view creation runs outside it.
        val next = synchronized(queue.lock) {
            if (queue.queue.isNotEmpty()) queue.queue.removeFirst() else null
        }
        next?.let {
            showBanner(ctx, it, position) { view ->
                registerBannerView(position, view)
            }
        }
    }

    private fun registerBannerView(position: MessagePosition, banner: PopupBannerView) {
        displayedBanners[position] = banner
    }

    private fun showBanner(
        activity: Activity,
        message: QueuedBanner,
        position: MessagePosition,
        currentViewAssign: (PopupBannerView) -> Unit
    ) {
        val context: Context = activity
        if (activity.isFinishing || activity.isDestroyed) return

        val campaign = message.message
        val triggerId = message.action.meta.scenarioId
        // The listener hears about the message before any view exists, so it is told even if the
        // content later fails to load.
        listener?.messageDetectedForDisplay(campaign)

        val banner = PopupBannerView(activity).apply {
            bind(campaign, listener)
            setOnBannerClickListener { onBannerClicked(triggerId, campaign) }
            setOnDismissListener { onBannerDismissed(triggerId, campaign, position) }
        }

        // 幅はポジションごとに決定する: TOP / CENTER / BOTTOM は全幅、それ以外はコンテンツ幅。
        val gravity = position.gravity
        // TOP, CENTER and BOTTOM banners span the full width; every other position wraps its
        // content.
        val width = when (position) {
            MessagePosition.TOP,
            MessagePosition.CENTER,
            MessagePosition.BOTTOM -> ViewGroup.LayoutParams.MATCH_PARENT
            else -> ViewGroup.LayoutParams.WRAP_CONTENT
        }
        val layoutParams = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            this.gravity = gravity
        }
        // デタッチ時にインセットリスナーを解除する
        banner.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                // Drops the insets listener so a detached banner no longer reacts to inset
                // changes.
                ViewCompat.setOnApplyWindowInsetsListener(v, null)
            }
        })

        // 初期アルファは 0。OPEN 送信/公開後にクロスフェードする (onBannerOpened)
        banner.alpha = 0f

        // The banner must be attached before requestApplyInsets below can dispatch insets to it.
        activity.window.addContentView(banner, layoutParams)

        // systemBars インセットに合わせてパディングを調整する。
        // 上端/下端寄せのバナーはアンカー・オフセット・既定値の順で位置を決める。
        val baseLeft = banner.paddingLeft
        // The XML padding is captured once, before the listener exists, so repeated insets passes
        // reset to these values instead of adding system-bar insets on top of earlier results.
        val baseTop = banner.paddingTop
        val baseRight = banner.paddingRight
        val baseBottom = banner.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(banner) { v, insets ->
            val sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Left and right are read from the absolute gravity, so START and END resolve against
            // the layout direction; top and bottom are read from the raw gravity.
            val absoluteGravity = Gravity.getAbsoluteGravity(gravity, v.layoutDirection)
            val isLeft = (absoluteGravity and Gravity.LEFT) == Gravity.LEFT
            val isRight = (absoluteGravity and Gravity.RIGHT) == Gravity.RIGHT
            val isTop = (gravity and Gravity.TOP) == Gravity.TOP
            val isBottom = (gravity and Gravity.BOTTOM) == Gravity.BOTTOM

            // 表示優先順位: アンカー (ウィンドウ座標) > オフセット > システムバー連動の既定動作。
            val anchorTopHeight = anchorTopRef?.get()?.let {
                val loc = IntArray(2)
                it.getLocationInWindow(loc)
                // Window y of the anchor's bottom edge becomes the top padding. An anchor at y=200
                // with height 48 puts the banner content at 248.
                loc[1] + it.height
            }
            val anchorBottomRemaining = anchorBottomRef?.get()?.let { anchor ->
                activityRef.get()?.window?.decorView?.let { decorView ->
                    val winHeight = decorView.height
                    val loc = IntArray(2)
                    anchor.getLocationInWindow(loc)
                    // Distance from the anchor's top edge to the bottom of the decor view. A
                    // 2000px decor view with the anchor at y=1850 gives 150px of bottom padding,
                    // so the banner sits just above the anchor.
                    winHeight - loc[1]
                }
            }

            val left = if (isLeft) sysBars.left else baseLeft
            val top = when {
                // Priority is anchor, then fixed offset, then the default: status-bar inset plus
                // the theme's action bar height.
                isTop -> anchorTopHeight ?: topOffsetPx ?: run {
                    val tv = TypedValue()
                    // When the theme has no actionBarSize, the height falls back to 56dp; at
                    // density 3.0 that is 168px.
                    val topChromeHeight = if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                        TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics)
                    } else {
                        (56 * context.resources.displayMetrics.density).toInt()
                    }
                    sysBars.top + topChromeHeight
                }
                else -> baseTop
            }
            val right = if (isRight) sysBars.right else baseRight
            val bottom = when {
                // A bottom banner without an anchor or offset clears only the system-bar inset.
                isBottom -> anchorBottomRemaining ?: bottomOffsetPx ?: sysBars.bottom
                else -> baseBottom
            }
            v.setPadding(left, top, right, bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        banner.requestApplyInsets()

        // アンカーやバナー自身のレイアウト完了後にインセットを再適用する
        val viewWeakRef = WeakReference(banner)
        // The banner is captured weakly so layout listeners left on anchors do not keep a removed
        // banner alive, and insets are only re-requested while it is attached.
        val refreshInsets: () -> Unit = { viewWeakRef.get()?.takeIf { it.isAttachedToWindow }?.requestApplyInsets() }
        // Anchor positions are wrong until the anchor is laid out, so a one-shot layout listener
        // reapplies insets once layout happens and then unregisters itself.
        anchorTopRef?.get()?.let { anchor ->
            if (!anchor.isLaidOut) {
                if (anchor.isLaidOut && !anchor.isLayoutRequested) refreshInsets() else anchor.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View?, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) { v?.removeOnLayoutChangeListener(this); refreshInsets() }
                })
            }
        }
        anchorBottomRef?.get()?.let { anchor ->
            if (!anchor.isLaidOut) {
                if (anchor.isLaidOut && !anchor.isLayoutRequested) refreshInsets() else anchor.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View?, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) { v?.removeOnLayoutChangeListener(this); refreshInsets() }
                })
            }
        }
        // The banner's own position also needs a finished layout; if it is already laid out and no
        // layout is pending, insets are refreshed at once.
        if (banner.isLaidOut && !banner.isLayoutRequested) refreshInsets() else banner.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) { v?.removeOnLayoutChangeListener(this); refreshInsets() }
        })

        // Fade-in and the OPEN event wait for the view to report that its content is ready, not
        // for attachment.
        banner.setOnContentReadyListener {
            onBannerOpened(banner, triggerId)
        }

        // The banner is registered for its position right after being added, before its content
        // has finished loading.
        currentViewAssign(banner)

        // On a content failure the slot is cleared and the next queued banner for this position is
        // shown.
        banner.setOnContentFailedListener {
            removeAndShowNext(position)
        }
    }

    private fun onBannerClicked(
        triggerId: String,
        message: InAppMessage.PopupBannerMessage
    ) {
        // Each reaction carries the session's customer id and login flag, userId as screenName,
        // and the current time.
        val meta = AppEventsMeta(
            customerId = session.cdpId,
            strictLogin = session.strictLogin,
            screenName = userId,
            timestamp = System.currentTimeMillis()
        )
        val eventRequest = EventsReactionRequest(meta, InteractionType.CLICK, triggerId)
        val scope = session.owner.state.scope
        val coroutine = ReactionEventCoroutine(session.owner, eventRequest)
        // The send is fire-and-forget in the session owner's scope; the listener below is called
        // at once, without waiting for the send to finish or fail.
        scope.launch { SendReactionRetry(coroutine).run() }
        listener?.messageClicked(message)
    }

    private fun onBannerDismissed(
        triggerId: String,
        message: InAppMessage.PopupBannerMessage,
        position: MessagePosition
    ) {
        val meta = AppEventsMeta(
            customerId = session.cdpId,
            strictLogin = session.strictLogin,
            screenName = userId,
            timestamp = System.currentTimeMillis()
        )
        val eventRequest = EventsReactionRequest(meta, InteractionType.CLOSE, triggerId)
        val scope = session.owner.state.scope
        val coroutine = ReactionEventCoroutine(session.owner, eventRequest)
        scope.launch { SendReactionRetry(coroutine).run() }
        listener?.messageDismissed(message)
        // The slot is cleared before showNextBanner so the next banner can register itself at this
        // position.
        displayedBanners[position] = null
        showNextBanner(position)
    }

    private fun onBannerOpened(banner: PopupBannerView, triggerId: String) {
        // A banner dismissed or detached before its content became ready sends no OPEN and is not
        // faded in.
        if (!banner.isAttachedToWindow) return
        val meta = AppEventsMeta(
            customerId = session.cdpId,
            strictLogin = session.strictLogin,
            screenName = userId,
            timestamp = System.currentTimeMillis()
        )
        val eventRequest = EventsReactionRequest(meta, InteractionType.OPEN, triggerId)
        val scope = session.owner.state.scope
        val coroutine = ReactionEventCoroutine(session.owner, eventRequest)
        scope.launch { SendReactionRetry(coroutine).run() }
        // Fades from the starting alpha of 0 to fully visible over 250 ms.
        banner.animate()
            .alpha(1f)
            .setDuration(250L)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    /**
     * Shared by the content-failure path; unlike a dismissal, it sends no CLOSE and does not
     * notify the listener.
     */
    private fun removeAndShowNext(position: MessagePosition) {
        displayedBanners[position] = null
        showNextBanner(position)
    }
}
