/*
 * Models each screen the main area can show as a closed set of wrappers that each hold one UI
 * component, split into tab screens and modal screens. Tab cases also implement TcTabChild and
 * modal cases TcModalChild, so one value fits both the shared TcChild type and the tab- or
 * modal-specific navigation type. Because every level is sealed, a when over these types can be
 * exhaustive.
 */
package com.melravel.app.ui.components.app.main

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.gacha.gachaConsecutiveLaunch.GachaConsecutiveLaunchComponent
import com.melravel.app.ui.components.modal.inAppMessage.InAppMessageComponent
import com.melravel.app.ui.components.modal.locationPermissionExplanation.LocationPermissionExplanationComponent
import com.melravel.app.ui.components.tab.accountTab.AccountTabComponent
import com.melravel.app.ui.components.tab.brand.BrandTabComponent
import com.melravel.app.ui.components.tab.favorite.FavoriteTabComponent
import com.melravel.app.ui.components.tab.home.HomeTabComponent
import com.melravel.app.ui.components.tab.search.SearchTabComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.tab.TcTabChild

sealed interface MainChild : TcChild {
    /**
     * Each tab case takes the Base variant of its tab component, and as a data class its equality
     * rests only on that wrapped component.
     */
    sealed interface Tab : MainChild, TcTabChild {
        data class Home(override val component: HomeTabComponent.Base) : MainChild.Tab
        data class Search(override val component: SearchTabComponent.Base) : MainChild.Tab
        data class Brand(override val component: BrandTabComponent.Base) : MainChild.Tab
        data class Favorite(override val component: FavoriteTabComponent.Base) : MainChild.Tab
        data class Account(override val component: AccountTabComponent.Base) : MainChild.Tab
    }

    /**
     * Modal cases are grouped into nested sealed interfaces, so code can match all of Gacha or all
     * of Permission at once, or each case on its own.
     */
    sealed interface Modal : MainChild, TcModalChild {
        data class Error(override val component: ErrorComponent) : Modal
        data class InAppMessage(override val component: InAppMessageComponent) : Modal

        sealed interface Gacha : Modal {
            data class ConsecutiveLaunch(override val component: GachaConsecutiveLaunchComponent.Base) : Gacha
        }

        sealed interface Permission : Modal {
            data class LocationExplanation(override val component: LocationPermissionExplanationComponent) : Permission
        }
    }
}
