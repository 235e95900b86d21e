/*
 * Orders in-app message actions by their meta priority, highest first, as a raw Comparator that
 * casts both arguments to InAppMessageAction.
 */
package jp.co.zalvinix.messaging.android.model;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Compares two InAppMessageActions by priority descending (higher priority first).
 */
public final class DescendingRankComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        InAppMessageAction action = (InAppMessageAction) first;
        InAppMessageAction action2 = (InAppMessageAction) second;
        // Passing the second action first reverses the natural order: priorities 5 and 2 give
        // compareValues(2, 5) < 0, so the priority-5 action sorts ahead.
        return ComparisonsKt.compareValues(
                action2.meta.getPriority(),
                action.meta.getPriority());
    }
}
