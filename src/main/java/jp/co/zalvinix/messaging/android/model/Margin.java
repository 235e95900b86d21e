/*
 * Holds four immutable integer insets as a value type. Two Margins are equal exactly when top,
 * bottom, left and right all match, and hashCode mixes the same four fields so equal instances
 * hash alike.
 */
package jp.co.zalvinix.messaging.android.model;

public final class Margin {
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    /**
     * Arguments go in the order top, bottom, left, right, so callers must pass them in this
     * sequence rather than left-top-right-bottom.
     */
    public Margin(int top, int bottom, int left, int right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Margin)) {
            return false;
        }
        Margin margin = (Margin) other;
        return this.top == margin.top && this.bottom == margin.bottom && this.left == margin.left && this.right == margin.right;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order equals checks them; for example
        // top=1 with the rest 0 gives 1*31*31*31 = 29791.
        return (((((Integer.hashCode(this.top) * 31) + Integer.hashCode(this.bottom)) * 31) + Integer.hashCode(this.left)) * 31) + Integer.hashCode(this.right);
    }

    @Override
    public String toString() {
        return "Margin(top=" + this.top + ", bottom=" + this.bottom + ", left=" + this.left + ", right=" + this.right + ")";
    }
}
