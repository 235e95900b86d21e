/*
 * Holds banners waiting for one position; every access shown here synchronizes on lock.
 */
package jp.co.zalvinix.messaging.android.ui.controller;

import kotlin.collections.ArrayDeque;

public final class PendingMessageQueue {
    public final Object lock = new Object();
    public final ArrayDeque<QueuedBanner> queue = new ArrayDeque<>();
}
