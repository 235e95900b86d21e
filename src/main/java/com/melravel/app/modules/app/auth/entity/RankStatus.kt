/*
 * Enumerates member ranks, pairing each raw rank id string with a display label and the theme
 * colors used to draw it. toEnum turns an incoming id into a status, falling back to NONE, and
 * memberRankId turns a status back into an id, collapsing NONE and GUEST to one shared default.
 */
package com.melravel.app.modules.app.auth.entity

import androidx.compose.ui.graphics.Color
import com.melravel.app.ui.styles.MsAppTheme

/**
 * The colors are read from MsAppTheme when the enum class is initialized; textSubColor differs
 * from textColor only for DIAMOND and DIAMOND_MH.
 */
enum class RankStatus(
    internal val value: String?,
    internal val label: String,
    internal val backgroundColor: Color,
    internal val textColor: Color,
    internal val textSubColor: Color,
    internal val complementaryTextColor: Color,
) {
    BRONZE("01", "BRONZE", MsAppTheme.colors.primitive.memberStatusBackgroundBronze, MsAppTheme.colors.primitive.memberStatusTextBronze, MsAppTheme.colors.primitive.memberStatusTextBronze, MsAppTheme.colors.primitive.primary),
    SILVER("02", "SILVER", MsAppTheme.colors.primitive.memberStatusBackgroundSilver, MsAppTheme.colors.primitive.memberStatusTextSilver, MsAppTheme.colors.primitive.memberStatusTextSilver, MsAppTheme.colors.primitive.charcoal800),
    GOLD("03", "GOLD", MsAppTheme.colors.primitive.memberStatusBackgroundGold, MsAppTheme.colors.primitive.memberStatusTextGold, MsAppTheme.colors.primitive.memberStatusTextGold, MsAppTheme.colors.primitive.charcoal800),
    /**
     * Shares BRONZE's label and colors, so the two look identical on screen but keep distinct ids.
     */
    BRONZE_DASH("04", "BRONZE", MsAppTheme.colors.primitive.memberStatusBackgroundBronze, MsAppTheme.colors.primitive.memberStatusTextBronze, MsAppTheme.colors.primitive.memberStatusTextBronze, MsAppTheme.colors.primitive.primary),
    PLATINUM("05", "PLATINUM", MsAppTheme.colors.primitive.memberStatusBackgroundPlatinum, MsAppTheme.colors.primitive.memberStatusTextPlatinum, MsAppTheme.colors.primitive.memberStatusTextPlatinum, MsAppTheme.colors.primitive.primary),
    DIAMOND("06", "DIAMOND", MsAppTheme.colors.primitive.gray950, MsAppTheme.colors.primitive.white, MsAppTheme.colors.primitive.primary, MsAppTheme.colors.primitive.charcoal800),
    /**
     * The MH entries reuse the PLATINUM and DIAMOND styling and differ from them in id and label.
     */
    PLATINUM_MH("07", "PLATINUM(MH)", MsAppTheme.colors.primitive.memberStatusBackgroundPlatinum, MsAppTheme.colors.primitive.memberStatusTextPlatinum, MsAppTheme.colors.primitive.memberStatusTextPlatinum, MsAppTheme.colors.primitive.primary),
    DIAMOND_MH("08", "DIAMOND(MH)", MsAppTheme.colors.primitive.gray950, MsAppTheme.colors.primitive.white, MsAppTheme.colors.primitive.primary, MsAppTheme.colors.primitive.charcoal800),
    VIP_15("09", "MBL VIP15", MsAppTheme.colors.primitive.gray500, MsAppTheme.colors.primitive.charcoal800, MsAppTheme.colors.primitive.charcoal800, MsAppTheme.colors.primitive.charcoal800),
    VIP_20("10", "MBL VIP20", MsAppTheme.colors.primitive.gray500, MsAppTheme.colors.primitive.charcoal800, MsAppTheme.colors.primitive.charcoal800, MsAppTheme.colors.primitive.charcoal800),
    GUEST("99", "GUEST", MsAppTheme.colors.primitive.white, MsAppTheme.colors.primitive.primary, MsAppTheme.colors.primitive.primary, MsAppTheme.colors.primitive.primary),
    /**
     * Its null value lets toEnum(null) match it directly; its label is empty.
     */
    NONE(null, "", MsAppTheme.colors.primitive.gray500, MsAppTheme.colors.primitive.charcoal800, MsAppTheme.colors.primitive.charcoal800, MsAppTheme.colors.primitive.charcoal800);

    companion object {
        /**
         * Returned by memberRankId in place of a real id for NONE and GUEST.
         */
        private const val DEFAULT_MEMBER_RANK_ID: String = "0"
        /**
         * Linear search on exact string match, so "05" gives PLATINUM, while "5" or any unlisted
         * id gives NONE.
         */
        internal fun toEnum(value: String?): RankStatus = RankStatus.entries.find { status ->
            status.value == value
        } ?: RankStatus.NONE
    }

    /**
     * GUEST's own id "99" is not returned here, so toEnum(GUEST.memberRankId) yields NONE rather
     * than GUEST.
     */
    internal val memberRankId: String
        get() = when (this) {
            NONE -> DEFAULT_MEMBER_RANK_ID
            GUEST -> DEFAULT_MEMBER_RANK_ID
            else -> value ?: DEFAULT_MEMBER_RANK_ID
        }
}
