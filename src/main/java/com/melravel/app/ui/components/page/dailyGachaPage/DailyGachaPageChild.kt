/*
 * Defines the modal children this page can show, each wrapping the component that drives it. The
 * page's modal slot builds these children from its modal configurations, and only one is shown at
 * a time.
 */
package com.melravel.app.ui.components.page.dailyGachaPage

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.gacha.gachaAnimation.GachaAnimationComponent
import com.melravel.app.ui.components.modal.gacha.gachaResult.GachaResultComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface DailyGachaPageChild : TcChild {
    sealed interface Modal : DailyGachaPageChild, TcModalChild {
        /**
         * Shown after a gacha turn has produced a result, before the result itself is displayed.
         */
        data class GachaAnimation(override val component: GachaAnimationComponent) : Modal
        /**
         * Shown when the animation finishes, or when the user asks to see the result directly.
         */
        data class GachaResult(override val component: GachaResultComponent) : Modal
        data class Error(override val component: ErrorComponent) : Modal
    }
}
