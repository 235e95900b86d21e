/*
 * Declares the callbacks for the favorite-shops screen, split into UI actions, state handling and
 * modal handling. Base joins all three and sets up its guard parent so that modals are resolved
 * from MyFavoriteShopConfig.Modal.
 */
package com.melravel.app.ui.components.screen.myFavorite.shop

import androidx.compose.runtime.Composable
import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface MyFavoriteShopComponent {

    /**
     * 각 컴포넌트 별 callback 관리를 위한 컴포넌트 인터페이스
     */

    abstract class Base : TcGuardComponent<MyFavoriteShopConfig>(
        {
            /**
             * Tells the guard base which sealed config type describes this screen's modals;
             * Modal.Error is the only subtype shown.
             */
            modalClass = MyFavoriteShopConfig.Modal::class
        }
    ), UI, State, Modal {

        @Composable
        override fun eventHandler() {
            // The super<State> qualifier picks State's eventHandler, so events go through state
            // management rather than through the handler of another supertype.
            super<State>.eventHandler()
        }

    }

    interface UI : MyFavoriteShopComponent {
        fun onNumberClicked()
        fun onLinkClicked()
        fun onFavoriteClicked()
        fun onLinkOpenWebView(url: String)
        fun onSearchShopClicked()
        fun onToggleFavoriteState(shop: MsShop)
    }

    interface State : TcStateManagementComponent<MyFavoriteShopState, MyFavoriteShopEvent>,
        MyFavoriteShopComponent {
        fun onRefresh()
        fun onShowClicked(shop: MsShop)
    }

    interface Modal : TcGuardModalComponent<MyFavoriteShopChild.Modal>, MyFavoriteShopComponent {
        fun onErrorClicked(exception: AppException)
    }
}
