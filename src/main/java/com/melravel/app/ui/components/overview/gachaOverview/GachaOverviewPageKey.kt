/*
 * Serializable keys for the three overview pages, each holding an integer value, with DAILY_GACHA
 * as the default.
 */
package com.melravel.app.ui.components.overview.gachaOverview

import kotlinx.serialization.Serializable

@Serializable
enum class GachaOverviewPageKey(
    internal val value: Int,
) {
    DAILY_GACHA(0),
    GACHA_RESULT(1),
    ABOUT_GACHA(2),
    ;

    internal companion object {
        internal val default: GachaOverviewPageKey = DAILY_GACHA
    }
}
