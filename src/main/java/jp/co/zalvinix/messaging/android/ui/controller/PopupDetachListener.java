/*
 * Clears the popup controller's currentView when the modal it points to is detached, then
 * unregisters itself. The identity check keeps a newer modal recorded, and unregistering means it
 * runs once per view.
 */
package jp.co.zalvinix.messaging.android.ui.controller;

import android.view.View;

public final class PopupDetachListener implements View.OnAttachStateChangeListener {

    public final PopupController controller;

    public PopupDetachListener(PopupController popupController) {
        this.controller = popupController;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        PopupController popupController = this.controller;
        if (popupController.currentView == view) {
            popupController.currentView = null;
        }
        view.removeOnAttachStateChangeListener(this);
    }
}
