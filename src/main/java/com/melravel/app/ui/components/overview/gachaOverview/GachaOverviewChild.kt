/*
 * Defines the closed set of children a gacha overview can host, split into a modal branch and a
 * page branch. Each variant only wraps one component, and since all are data classes, two children
 * compare equal exactly when their components do.
 */
package com.melravel.app.ui.components.overview.gachaOverview

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.page.aboutGachaPage.AboutGachaPageComponent
import com.melravel.app.ui.components.page.dailyGachaPage.DailyGachaPageComponent
import com.melravel.app.ui.components.page.gachaResultPage.GachaResultPageComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.page.TcPageChild

sealed interface GachaOverviewChild : TcChild {
    /**
     * Error is the only modal variant, so a when over Modal needs just one branch.
     */
    sealed interface Modal : GachaOverviewChild, TcModalChild {
        data class Error(
            override val component: ErrorComponent,
        ) : Modal
    }

    /**
     * Each page variant takes the nested Base type of its page component rather than the component
     * type itself.
     */
    sealed interface Page : GachaOverviewChild, TcPageChild {
        data class DailyGacha(
            override val component: DailyGachaPageComponent.Base,
        ) : Page

        data class GachaResult(
            override val component: GachaResultPageComponent.Base,
        ) : Page

        data class AboutGacha(
            override val component: AboutGachaPageComponent.Base,
        ) : Page
    }
}
