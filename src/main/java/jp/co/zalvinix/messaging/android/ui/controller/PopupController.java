/*
 * Shows a modal message as a full-window overlay on the host activity. showModal builds a
 * PopupModalView and adds it to the window content. It records the view as currentView, and
 * PopupDetachListener clears that field when the view detaches. InAppMessageController.dismissAll
 * reads currentView to remove the view. showModal does not check for a view already showing; a
 * second call replaces currentView with the new one.
 */
package jp.co.zalvinix.messaging.android.ui.controller;

import android.app.Activity;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import jp.co.zalvinix.messaging.android.ZalvinixInAppMessagingListener;
import jp.co.zalvinix.messaging.android.model.InAppMessage;
import jp.co.zalvinix.messaging.android.model.InAppMessageAction;
import jp.co.zalvinix.messaging.android.model.ScenarioId;
import jp.co.zalvinix.messaging.android.model.ScreenName;
import jp.co.zalvinix.messaging.android.network.InteractionType;
import jp.co.zalvinix.messaging.android.service.ViewEventTracker;
import jp.co.zalvinix.messaging.android.ui.view.PopupModalView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PopupController {

    public final String appId;
    public final ZalvinixInAppMessagingListener listener;

    /**
     * The modal currently attached, or null after a detach or dismissAll.
     */
    public PopupModalView currentView;

    /**
     * A weak reference, so this controller does not keep a finished activity from being collected.
     */
    public final WeakReference<Activity> activityRef;
    public final ViewEventTracker eventSender;

    public PopupController(Activity activity, String str, ZalvinixInAppMessagingListener zalvinixInAppMessagingListener, ViewEventTracker eventSender) {
        this.appId = str;
        this.listener = zalvinixInAppMessagingListener;
        this.eventSender = eventSender;
        this.activityRef = new WeakReference<>(activity);
    }

    public final void showModal(final InAppMessageAction inAppMessageAction) {
        Activity activity = this.activityRef.get();
        // Nothing is shown when the activity has been collected, is finishing or is destroyed,
        // since the view would be added to a window that is going away.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            InAppMessage inAppMessage = inAppMessageAction.contents;
            final InAppMessage.PopupModalMessage popupModalMessage = inAppMessage instanceof InAppMessage.PopupModalMessage ? (InAppMessage.PopupModalMessage) inAppMessage : null;
            // Contents that are not a PopupModalMessage are ignored without any callback.
            if (popupModalMessage != null) {
                ZalvinixInAppMessagingListener zalvinixInAppMessagingListener = this.listener;
                if (zalvinixInAppMessagingListener != null) {
                    zalvinixInAppMessagingListener.messageDetectedForDisplay(popupModalMessage);
                }
                // A value of -1 is MATCH_PARENT for both width and height, so the modal covers the
                // whole content area.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                String str = inAppMessageAction.meta.getScenarioId();
                // getClass here is a null check that fails before the listener's detection
                // callback would be followed by a view.
                str.getClass();
                // The view reports interactions by type, and this adds the screen name and
                // scenario id before passing them to the tracker.
                Function1<InteractionType, Unit> onAction = type -> reportAction(this.eventSender, this, str, type);
                PopupModalView popupModalView = new PopupModalView(activity, popupModalMessage, this.appId, this.listener, onAction);
                // currentView is set before the view is attached, so PopupDetachListener's
                // identity check matches this view.
                this.currentView = popupModalView;
                // The raised Z translation draws the modal above sibling views in the activity's
                // content.
                popupModalView.setTranslationZ(100.0f);
                popupModalView.addOnAttachStateChangeListener(new PopupDetachListener(this));
                activity.getWindow().addContentView(popupModalView, layoutParams);
            }
        }
    }

    /**
     * Passes the interaction type from the view on, with the app id as the screen name and the
     * captured scenario id.
     */
    public static final Unit reportAction(Function3 function, PopupController controller, String scenarioId, InteractionType type) {
        function.invoke(type, new ScreenName(controller.appId), new ScenarioId(scenarioId));
        return Unit.INSTANCE;
    }
}
