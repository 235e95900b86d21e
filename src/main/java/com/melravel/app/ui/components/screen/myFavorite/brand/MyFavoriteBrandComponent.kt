/*
 * Defines the contract for the favorite-brand screen in three parts: a state-management side tied
 * to MyFavoriteBrandState and MyFavoriteBrandEvent, the user actions a UI calls (find brand,
 * toggle a brand's favorite, refresh), and a modal side that reacts to errors. Base joins all
 * three on a guard component that takes MyFavoriteBrandConfig.
 */
package com.melravel.app.ui.components.screen.myFavorite.brand

import androidx.compose.runtime.Composable

import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface MyFavoriteBrandComponent {
    interface State : TcStateManagementComponent<MyFavoriteBrandState, MyFavoriteBrandEvent>,
        MyFavoriteBrandComponent

    interface UI : MyFavoriteBrandComponent {
        fun onFindBrandClicked()
        fun onToggleFavoriteState(brand: MsBrand)
        fun onRefresh()
    }

    interface Modal : TcGuardModalComponent<MyFavoriteBrandChild.Modal>, MyFavoriteBrandComponent {
        fun onErrorClicked(exception: AppException)
    }

    abstract class Base
        : TcGuardComponent<MyFavoriteBrandConfig>(
        {
            // Registers MyFavoriteBrandConfig.Modal as the guard component's modal config class.
            modalClass = MyFavoriteBrandConfig.Modal::class
        }
    ), UI, State, Modal {
        @Composable
        override fun eventHandler() {
            // Names the State interface explicitly, so its eventHandler implementation is the one
            // chosen among the inherited ones.
            super<State>.eventHandler()
        }
    }
}
