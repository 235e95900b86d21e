/*
 * Takes a batch of message actions and turns them into on-screen UI. It sorts the batch by rank
 * and splits it by message kind. The first modal goes to PopupController. Popup banners with
 * displayable content, one per position, are queued into BannerController's per-position queue and
 * shown when that slot is empty. Embedded banners go to the shared EmbeddedBannerRegistry, and
 * unsupported types are reported to the listener as errors. dispatchMessages moves work onto the
 * main dispatcher. dismissAll stops the controller and removes every popup and banner view it
 * tracks.
 */
package jp.co.zalvinix.messaging.android.ui.controller;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import jp.co.zalvinix.messaging.android.ZalvinixException;
import jp.co.zalvinix.messaging.android.ZalvinixInAppMessagingListener;
import jp.co.zalvinix.messaging.android.model.DescendingRankComparator;
import jp.co.zalvinix.messaging.android.model.InAppMessage;
import jp.co.zalvinix.messaging.android.model.InAppMessageAction;
import jp.co.zalvinix.messaging.android.model.MessagePosition;
import jp.co.zalvinix.messaging.android.model.ScenarioId;
import jp.co.zalvinix.messaging.android.model.ScreenName;
import jp.co.zalvinix.messaging.android.model.TieBreakComparator;
import jp.co.zalvinix.messaging.android.network.InteractionType;
import jp.co.zalvinix.messaging.android.service.ViewEventTracker;
import jp.co.zalvinix.messaging.android.ui.state.BannerUiModel;
import jp.co.zalvinix.messaging.android.ui.state.ComponentId;
import jp.co.zalvinix.messaging.android.ui.state.EmbeddedBanner;
import jp.co.zalvinix.messaging.android.ui.state.EmbeddedBannerRegistry;
import jp.co.zalvinix.messaging.android.ui.view.PopupBannerView;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.text.Regex;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class InAppMessageController {

    public final String appId;

    public final ZalvinixInAppMessagingListener listener;
    public final ViewEventTracker MessageEventSender;
    public final PopupController popupController;
    public final BannerController embeddedController;
    /**
     * Set to false only by dismissAll and never set back in this class; it is volatile so that
     * write is seen on other threads.
     */
    public volatile boolean isRunning = true;

    public InAppMessageController(Activity activity, String str, ZalvinixInAppMessagingListener zalvinixInAppMessagingListener, ViewEventTracker messageEventSender, BannerPositionConfig bannerPositionConfig) {
        this.appId = str;
        this.listener = zalvinixInAppMessagingListener;
        this.MessageEventSender = messageEventSender;
        this.popupController = new PopupController(activity, str, zalvinixInAppMessagingListener, messageEventSender);
        this.embeddedController = new BannerController(activity, str, zalvinixInAppMessagingListener, messageEventSender, bannerPositionConfig);
    }

    /**
     * Reports a CLICK interaction, using the app id as the screen name and the message's scenario
     * id.
     */
    public static final Unit reportClick(Function3 function, InAppMessageController controller, String scenarioId) {
        function.invoke(InteractionType.CLICK, new ScreenName(controller.appId), new ScenarioId(scenarioId));
        return Unit.INSTANCE;
    }

    /**
     * Suspends while a FlushQueuedBannersAction built from the list runs on the main dispatcher,
     * since it works on views.
     */
    public final Object dispatchMessages(List list, Continuation<? super Unit> continuation) {
        Object withContext = BuildersKt.withContext(Dispatchers.getMain(), (scope, cont) -> {
            new FlushQueuedBannersAction(this, list).run();
            return Unit.INSTANCE;
        }, continuation);
        // This follows the suspend-function convention: it returns the COROUTINE_SUSPENDED marker
        // if withContext suspended, and Unit if it finished at once.
        return withContext == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? withContext : Unit.INSTANCE;
    }

    public final void dismissAll() {
        // The flag is cleared before any view is removed.
        this.isRunning = false;
        PopupController popupController = this.popupController;
        View view = popupController.currentView;
        if (view != null) {
            // A modal that was never attached has no parent, so there is nothing to remove;
            // removing an attached one also fires PopupDetachListener.
            ViewParent parent = view.getParent();
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        }
        // Clearing the field here also covers a view that had no parent, which fires no detach
        // callback.
        popupController.currentView = null;
        BannerController bannerController = this.embeddedController;
        Iterator it = bannerController.bannerQueues.values().iterator();
        while (it.hasNext()) {
            PendingMessageQueue pendingMessageQueue = (PendingMessageQueue) it.next();
            // Each queue is cleared under its own lock, the same lock processMessages holds when
            // adding, so an add is never interleaved with the clear.
            synchronized (pendingMessageQueue.lock) {
                pendingMessageQueue.queue.clear();
                Unit unit = Unit.INSTANCE;
            }
        }
        // The values are copied first because each removeView fires BannerDetachListener, which
        // writes null into displayedBanners while this loop runs.
        Iterator it2 = CollectionsKt.toList(bannerController.displayedBanners.values()).iterator();
        while (it2.hasNext()) {
            PopupBannerView popupBannerView = (PopupBannerView) it2.next();
            if (popupBannerView != null) {
                ViewParent parent2 = popupBannerView.getParent();
                ViewGroup viewGroup2 = parent2 instanceof ViewGroup ? (ViewGroup) parent2 : null;
                if (viewGroup2 != null) {
                    viewGroup2.removeView(popupBannerView);
                }
            }
        }
        // Clearing the map drops position entries, including those the detach listeners just set
        // to null.
        bannerController.displayedBanners.clear();
    }

    /**
     * An empty list returns at once and never touches the embedded-banner registry.
     */
    public final void processMessages(List<InAppMessageAction> list) {
        if (list.isEmpty()) {
            return;
        }
        // After sorting, the earliest element in each bucket below is the one that wins whenever
        // only one is kept.
        List sortedWith = CollectionsKt.sortedWith(list, new TieBreakComparator(new DescendingRankComparator()));
        // The buckets hold, in order: modal actions, (action, popup banner) pairs, embedded banner
        // actions and unsupported actions.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        Iterator it = sortedWith.iterator();
        while (it.hasNext()) {
            InAppMessageAction inAppMessageAction = (InAppMessageAction) it.next();
            InAppMessage inAppMessage = inAppMessageAction.contents;
            if (inAppMessage instanceof InAppMessage.PopupModalMessage) {
                arrayList.add(inAppMessageAction);
            } else if (inAppMessage instanceof InAppMessage.PopupBannerMessage) {
                arrayList2.add(TuplesKt.to(inAppMessageAction, inAppMessage));
            } else if (inAppMessage instanceof InAppMessage.EmbeddedBannerMessage) {
                arrayList3.add(inAppMessageAction);
            } else if (!(inAppMessage instanceof InAppMessage.Unsupported)) {
                // Contents that match none of the four subtypes, null included since instanceof is
                // false for null, stop the whole batch with this exception.
                throw new NoWhenBranchMatchedException();
            } else {
                arrayList4.add(inAppMessageAction);
            }
        }
        // Banners without displayable content are dropped before the per-position pass, so an
        // empty higher-ranked banner cannot block a lower-ranked one at the same position.
        ArrayList arrayList5 = new ArrayList();
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            if (((InAppMessage.PopupBannerMessage) ((Pair) next).component2()).getHasDisplayableContent()) {
                arrayList5.add(next);
            }
        }
        // Keep only the first popup banner for each position
        HashSet hashSet = new HashSet();
        ArrayList arrayList6 = new ArrayList();
        Iterator it3 = arrayList5.iterator();
        while (it3.hasNext()) {
            Object next2 = it3.next();
            // HashSet.add returns false for a position already seen. For sorted banners A(TOP),
            // B(BOTTOM) and C(TOP), this keeps A and B and drops C.
            if (hashSet.add(((InAppMessage.PopupBannerMessage) ((Pair) next2).component2()).getPosition())) {
                arrayList6.add(next2);
            }
        }
        // The pairs are unwrapped back to their actions; the message is fetched again from
        // contents when the banners are queued.
        ArrayList arrayList7 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList6, 10));
        Iterator it4 = arrayList6.iterator();
        while (it4.hasNext()) {
            arrayList7.add((InAppMessageAction) ((Pair) it4.next()).component1());
        }
        Iterator it5 = arrayList4.iterator();
        while (it5.hasNext()) {
            InAppMessageAction inAppMessageAction2 = (InAppMessageAction) it5.next();
            InAppMessage inAppMessage2 = inAppMessageAction2.contents;
            InAppMessage.Unsupported unsupported = inAppMessage2 instanceof InAppMessage.Unsupported ? (InAppMessage.Unsupported) inAppMessage2 : null;
            String rawType = unsupported != null ? unsupported.getRawType() : null;
            // A missing raw type shows as '' in the error text, so the message is still built.
            if (rawType == null) {
                rawType = "";
            }
            ZalvinixInAppMessagingListener zalvinixInAppMessagingListener = this.listener;
            // With no listener, unsupported messages are dropped without any report.
            if (zalvinixInAppMessagingListener != null) {
                InAppMessage inAppMessage3 = inAppMessageAction2.contents;
                zalvinixInAppMessagingListener.messageError(inAppMessage3, new ZalvinixException.Precondition("Received an unsupported message type: '" + rawType + "'. Please update the SDK."));
            }
        }
        // Only the first modal in sorted order is shown; the other modals in the batch are
        // discarded.
        InAppMessageAction inAppMessageAction3 = (InAppMessageAction) CollectionsKt.firstOrNull((List) arrayList);
        if (inAppMessageAction3 != null) {
            this.popupController.showModal(inAppMessageAction3);
        }
        Iterator it6 = arrayList7.iterator();
        while (it6.hasNext()) {
            InAppMessageAction inAppMessageAction4 = (InAppMessageAction) it6.next();
            BannerController bannerController = this.embeddedController;
            bannerController.getClass();
            InAppMessage inAppMessage5 = inAppMessageAction4.contents;
            InAppMessage.PopupBannerMessage popupBannerMessage = inAppMessage5 instanceof InAppMessage.PopupBannerMessage ? (InAppMessage.PopupBannerMessage) inAppMessage5 : null;
            if (popupBannerMessage != null) {
                MessagePosition position = popupBannerMessage.getPosition();
                PendingMessageQueue pendingMessageQueue = (PendingMessageQueue) bannerController.bannerQueues.get(position);
                // If no queue is configured for the position, the banner is not enqueued, but
                // showNextBanner below still runs when that slot is empty.
                if (pendingMessageQueue != null) {
                    QueuedBanner queuedBanner = new QueuedBanner(popupBannerMessage, inAppMessageAction4);
                    synchronized (pendingMessageQueue.lock) {
                        pendingMessageQueue.queue.addLast(queuedBanner);
                        Unit unit = Unit.INSTANCE;
                    }
                }
                // A banner already on screen at this position keeps the slot, and the new one
                // waits in the queue.
                if (((PopupBannerView) bannerController.displayedBanners.get(position)) == null) {
                    bannerController.showNextBanner(position);
                }
            }
        }
        // Records the embedded component ids that this batch updates.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        try {
            Iterator it7 = arrayList3.iterator();
            while (it7.hasNext()) {
                InAppMessageAction inAppMessageAction5 = (InAppMessageAction) it7.next();
                InAppMessage inAppMessage6 = inAppMessageAction5.contents;
                InAppMessage.EmbeddedBannerMessage embeddedBannerMessage = inAppMessage6 instanceof InAppMessage.EmbeddedBannerMessage ? (InAppMessage.EmbeddedBannerMessage) inAppMessage6 : null;
                if (embeddedBannerMessage != null) {
                    String str2 = inAppMessageAction5.meta.getScenarioId();
                    // getClass here is a null check: a null scenario id throws
                    // NullPointerException before any callback or registry update for this banner.
                    str2.getClass();
                    ZalvinixInAppMessagingListener zalvinixInAppMessagingListener3 = this.listener;
                    if (zalvinixInAppMessagingListener3 != null) {
                        zalvinixInAppMessagingListener3.messageDetectedForDisplay(embeddedBannerMessage);
                    }
                    // Both callbacks capture this banner's scenario id, so opens and clicks are
                    // reported against the right scenario.
                    Function0<Unit> onOpen = () -> reportOpen(this.MessageEventSender, this, str2);
                    Function0<Unit> onClick = () -> reportClick(this.MessageEventSender, this, str2);
                    String componentId = embeddedBannerMessage.getComponentId();
                    componentId.getClass();
                    // Every whitespace character is removed from the tap link, so a value such as
                    // "a b\nc" becomes "abc".
                    BannerUiModel bannerUiModel = new BannerUiModel(embeddedBannerMessage.getImageUrl(), embeddedBannerMessage.getTitleText(), embeddedBannerMessage.getTitleTextColor(), embeddedBannerMessage.getTitleBackgroundColor(), embeddedBannerMessage.getBodyText(), embeddedBannerMessage.getBodyTextColor(), embeddedBannerMessage.getBodyBackgroundColor(), embeddedBannerMessage.getBackgroundColor(), new Regex("\\s").replace(embeddedBannerMessage.getTapLinkUrl(), ""));
                    ZalvinixInAppMessagingListener zalvinixInAppMessagingListener4 = this.listener;
                    EmbeddedBannerRegistry.INSTANCE.updateContent(new EmbeddedBanner(new ComponentId(componentId), bannerUiModel, embeddedBannerMessage, zalvinixInAppMessagingListener4, onClick, onOpen));
                    linkedHashSet.add(new ComponentId(componentId));
                }
            }
        } finally {
            // Runs in finally, so the registry receives the set of ids updated so far even when an
            // update or null check throws partway through the batch.
            EmbeddedBannerRegistry.INSTANCE.hideAbsent(linkedHashSet);
        }
    }

    /**
     * Reports an OPEN interaction, using the app id as the screen name and the message's scenario
     * id.
     */
    public static final Unit reportOpen(Function3 function, InAppMessageController controller, String scenarioId) {
        function.invoke(InteractionType.OPEN, new ScreenName(controller.appId), new ScenarioId(scenarioId));
        return Unit.INSTANCE;
    }
}
