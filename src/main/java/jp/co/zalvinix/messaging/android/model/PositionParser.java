package jp.co.zalvinix.messaging.android.model;

import java.util.Locale;

/**
 * Parses position strings into [MessagePosition].
 *
 * Positions are encoded in formats like `"top_center"`, `"top_left"`,
 * `"bottom_right"`, etc. The first token is the vertical anchor
 * (`top`/`bottom`/`center`) and the second is the horizontal alignment
 * (`left`/`center`/`right`); `"top"`, `"bottom"` and `"center"` are also
 * accepted on their own. Any string not matching one of the known tokens
 * falls back to [MessagePosition.TOP].
 */
public final class PositionParser {

    /**
     * raw must not be null, since toLowerCase would throw before any fallback applies.
     */
    public static MessagePosition parse(String raw) {
        // Locale.ROOT keeps case folding the same on every device locale, so a Turkish locale
        // cannot change how "I" lowercases.
        String key = raw.toLowerCase(Locale.ROOT);
        switch (key) {
            case "top_left": return MessagePosition.TOP_LEFT;
            case "top_center": return MessagePosition.TOP;
            case "top": return MessagePosition.TOP;
            case "top_right": return MessagePosition.TOP_RIGHT;
            case "bottom_left": return MessagePosition.BOTTOM_LEFT;
            case "bottom_center": return MessagePosition.BOTTOM;
            case "bottom": return MessagePosition.BOTTOM;
            case "bottom_right": return MessagePosition.BOTTOM_RIGHT;
            case "center": return MessagePosition.CENTER;
            case "center_center": return MessagePosition.CENTER;
            case "center_left": return MessagePosition.CENTER_LEFT;
            case "center_right": return MessagePosition.CENTER_RIGHT;
            // Unknown, empty or malformed values such as "middle" land here as TOP rather than
            // failing.
            default: return MessagePosition.TOP;
        }
    }
}
