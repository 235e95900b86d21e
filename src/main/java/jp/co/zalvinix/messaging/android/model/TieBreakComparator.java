/*
 * Sorts in-app message actions by priority through the wrapped descending comparator, then by
 * update time with the newest first when priorities are equal. Both arguments must be
 * InAppMessageAction instances.
 */
package jp.co.zalvinix.messaging.android.model;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Applies the primary comparator first; ties are ordered by update time, newest first.
 */
public final class TieBreakComparator implements Comparator {
    public final DescendingRankComparator primary;

    public TieBreakComparator(DescendingRankComparator descendingRankComparator) {
        this.primary = descendingRankComparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        int iCompare = this.primary.compare(first, second);
        // Only a zero result from the priority comparison falls through to the update-time
        // tie-break.
        if (iCompare != 0) {
            return iCompare;
        }
        InAppMessageAction action = (InAppMessageAction) first;
        InAppMessageAction action2 = (InAppMessageAction) second;
        // Arguments are swapped again for descending order: update times 200 and 100 give
        // compareValues(100, 200) < 0, so the action updated at 200 comes first.
        return ComparisonsKt.compareValues(
                action2.meta.getUpdatedAt(),
                action.meta.getUpdatedAt());
    }
}
