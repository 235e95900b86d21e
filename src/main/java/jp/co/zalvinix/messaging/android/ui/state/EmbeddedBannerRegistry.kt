package jp.co.zalvinix.messaging.android.ui.state

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

import jp.co.zalvinix.messaging.android.ZalvinixInAppMessagingListener
import jp.co.zalvinix.messaging.android.model.InAppMessage
import jp.co.zalvinix.messaging.android.ui.view.IAMEmbeddedBannerView
import kotlinx.coroutines.flow.update

/**
 * Embedded-banner display state, one slot per `componentId`, shared by every view registered
 * for that id. View lists and cached content are accessed under [lock].
 */
object EmbeddedBannerRegistry {
    /**
     * A concurrent map, so computeIfAbsent creates each slot atomically even outside the lock;
     * view lists and cached content still need the lock.
     */
    internal val slots = ConcurrentHashMap<ComponentId, BannerEntry>()
    private val lock = Any()

    /**
     * Marks every still-loading slot whose id is not in [resultIds] as loaded and shows the
     * no-content state on its registered views.
     */
    fun hideAbsent(resultIds: Set<ComponentId>) {
        // Only slots still loading are touched; a slot that already received content keeps it.
        synchronized(lock) {
            slots.forEach { (componentId, entry) ->
                if (componentId !in resultIds && entry.state.value.isLoading) {
                    entry.state.update { it.copy(isLoading = false) }
                    entry.views.removeAll { it.get() == null }
                    entry.views.forEach { it.get()?.showNoContent() }
                }
            }
        }
    }

    /**
     * Registers a view so it receives future content updates for this `componentId`, and
     * immediately replays the cached content, or the no-content state once loading has finished.
     */
    internal fun registerView(
        componentId: ComponentId,
        view: IAMEmbeddedBannerView,
    ) {
        // Adding the view and replaying the cache happen under one lock, so a concurrent
        // publishContent cannot slip in between and leave the view without the latest content.
        synchronized(lock) {
            val entry = getOrCreateSlot(componentId)
            entry.views.removeAll { it.get() == null }
            entry.views.add(WeakReference(view))
            val cached = entry.cached
            if (cached != null) {
                view.updateContent(cached.model, cached.listener, cached.message, cached.onClickReaction)
            } else if (!entry.state.value.isLoading) {
                view.showNoContent()
            }
        }
    }

    /**
     * Stores the event's reactions on the slot, pushes its content to every registered view and
     * publishes it as the slot's loaded state.
     */
    @JvmName("updateContent")
    internal fun updateContent(event: EmbeddedBanner) {
        val componentId = event.id
        // Reactions are stored before the content is pushed to views and before the state is
        // published.
        getOrCreateSlot(componentId).onOpenReaction = event.onOpenReaction
        getOrCreateSlot(componentId).onClickReaction = event.onClickReaction
        synchronized(lock) {
            publishContent(
                componentId,
                event.model,
                event.listener,
                event.message,
                event.onClickReaction,
            )
            // Published after the views are updated. isLoading becomes false here, so hideAbsent
            // leaves this slot alone from then on.
            getOrCreateSlot(componentId).state.update { currentState -> buildState(event, currentState) }
        }
    }

    /**
     * Caches the content for views that register later and pushes it to every currently-registered
     * view, all under the registry lock.
     */
    private fun publishContent(
        componentId: ComponentId,
        model: BannerUiModel,
        listener: ZalvinixInAppMessagingListener?,
        message: InAppMessage.EmbeddedBannerMessage,
        onClickReaction: (() -> Unit)?,
    ) {
        synchronized(lock) {
            val entry = getOrCreateSlot(componentId)
            entry.cached = CachedContent(model, listener, message, onClickReaction)

            // Push to live views
            entry.views.removeAll { it.get() == null }
            entry.views.forEach { it.get()?.updateContent(model, listener, message, onClickReaction) }
        }
    }

    /** Resets every slot; a slot with no live view and no collector is removed instead. */
    internal fun clearAll() {
        synchronized(lock) {
            // Removing through the values iterator also removes the map entry.
            val it = slots.values.iterator()
            while (it.hasNext()) {
                val entry = it.next()
                entry.views.removeAll { it.get() == null }
                // Nothing uses the slot any more: drop it
                if (entry.views.isEmpty() && entry.state.subscriptionCount.value == 0) {
                    it.remove()
                } else {
                    // Keep the slot, reset only its data
                    entry.cached = null
                    entry.onClickReaction = null
                    entry.onOpenReaction = null
                    entry.statusText = null
                    // Back to the default loading state, so hideAbsent applies to this slot again.
                    entry.state.value = BannerUiState()
                }
            }
        }
    }

    /**
     * Stores [statusText] for the slot and fires its open reaction. Without an open reaction the
     * previous status text is restored.
     */
    internal fun setStatusText(
        componentId: ComponentId,
        statusText: String,
    ) {
        val entry = getOrCreateSlot(componentId)
        val previousStatusText = entry.statusText
        // Setting the same text again does nothing.
        if (previousStatusText != statusText) {
            entry.statusText = statusText
            val onOpenReaction = entry.onOpenReaction
            if (onOpenReaction != null) {
                // With an open reaction, the new text is kept.
                onOpenReaction.invoke()
                return
            }
            // Restores only if no other call changed the text in the meantime.
            if (entry.statusText == statusText) {
                entry.statusText = previousStatusText
            }
        }
    }

    /**
     * Removes [view] and any dead references from the slot, and removes the whole slot once it holds
     * no live view, no collector and no data.
     */
    internal fun unregisterView(
        componentId: ComponentId,
        view: IAMEmbeddedBannerView?,
    ) {
        synchronized(lock) {
            val entry = slots[componentId] ?: return
            // A null view matches only cleared references.
            entry.views.removeAll { ref -> ref.get().let { it === view || it == null } }
            // A slot that still has cached content or reactions is kept, so a view that registers
            // later can replay it.
            if (isUnused(entry)) {
                slots.remove(componentId)
            }
        }
    }

    // ── Slot bookkeeping (private) ─────────────────────────────────────────────

    internal fun getOrCreateSlot(componentId: ComponentId): BannerEntry =
        slots.computeIfAbsent(componentId) { BannerEntry(BannerUiState()) }

    private fun isUnused(entry: BannerEntry): Boolean =
        entry.views.all { it.get() == null } &&
            entry.state.subscriptionCount.value == 0 &&
            entry.cached == null &&
            entry.onClickReaction == null &&
            entry.onOpenReaction == null &&
            entry.statusText == null &&
            entry.state.value == BannerUiState()

    /**
     * Every field comes from the event. isLoading is always false.
     */
    private fun buildState(
        event: EmbeddedBanner,
        currentState: BannerUiState,
    ): BannerUiState =
        BannerUiState(
            imageUrl = event.model.imageUrl,
            titleText = event.model.titleText,
            titleTextColor = event.model.titleTextColor,
            titleBackgroundColor = event.model.titleBackgroundColor,
            bodyText = event.model.bodyText,
            bodyTextColor = event.model.bodyTextColor,
            bodyBackgroundColor = event.model.bodyBackgroundColor,
            backgroundColor = event.model.backgroundColor,
            tapLinkUrl = event.model.tapLinkUrl,
            isLoading = false,
            listener = event.listener,
            message = event.message,
        )
}
