/*
 * Declares what the shop search flow can show: three stack screens and one error modal, each
 * holding its component. The sealed Stack and Modal interfaces let a when over them be exhaustive,
 * which ShopSearchFlowContent relies on to pick a composable without an else branch.
 */
package com.melravel.app.ui.components.flow.shopSearch

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.screen.searchShops.SearchShopsComponent
import com.melravel.app.ui.components.screen.searchShopsOnMap.SearchShopsOnMapComponent
import com.melravel.app.ui.components.screen.searchShopsResult.SearchShopsResultComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.stack.TcStackChild

interface ShopSearchFlowChild : TcChild {

    /**
     * Each case matches one Stack config and is built by DefaultStackSubComponent.typedFactory.
     */
    sealed interface Stack : ShopSearchFlowChild, TcStackChild {

        data class SearchShops(
            override val component: SearchShopsComponent.Base,
        ) : Stack

        data class SearchShopsOnMap(
            override val component: SearchShopsOnMapComponent.Base,
        ) : Stack

        data class SearchShopsResult(
            override val component: SearchShopsResultComponent.Base,
        ) : Stack
    }

    /**
     * Error is the only modal case, so the modal when in ShopSearchFlowContent has a single arm.
     */
    sealed interface Modal : ShopSearchFlowChild, TcModalChild {

        data class Error(
            override val component: ErrorComponent,
        ) : Modal
    }
}
