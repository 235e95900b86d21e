/*
 * Clears a banner position's slot in the banner controller when that banner's view leaves the
 * window, so the position can show its next banner.
 */
package jp.co.zalvinix.messaging.android.ui.controller;

import android.view.View;

import jp.co.zalvinix.messaging.android.model.MessagePosition;

public final class BannerDetachListener implements View.OnAttachStateChangeListener {

    public final BannerController controller;

    public final MessagePosition position;

    public BannerDetachListener(BannerController bannerController, MessagePosition messagePosition) {
        this.controller = bannerController;
        this.position = messagePosition;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        BannerController bannerController = this.controller;
        // The identity check stops a late detach of an old view from clearing a newer banner
        // already shown at the same position.
        if (bannerController.displayedBanners.get(this.position) == view) {
            bannerController.displayedBanners.put(this.position, null);
        }
        // The listener unregisters itself, so it runs at most once per attached view.
        view.removeOnAttachStateChangeListener(this);
    }
}
