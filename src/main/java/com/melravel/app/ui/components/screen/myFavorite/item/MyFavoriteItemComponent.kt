/*
 * Splits the favorite-item screen's contract into UI callbacks, state management, a modal guard
 * and a sheet guard, then joins all four in Base. Base hands its guard the modal and sheet config
 * classes, so the guard is tied to those config types. State binds the screen to
 * MyFavoriteItemState and MyFavoriteItemEvent, while Modal and Sheet are typed to the matching
 * MyFavoriteItemChild subsets. A concrete screen extends Base and must supply screenUniqueKey and
 * every declared callback.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import androidx.compose.runtime.Composable

import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState
import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.navigation.guard.TcGuardSheetComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

sealed interface MyFavoriteItemComponent {
    interface UI : MyFavoriteItemComponent {
        fun onSearchProducts()
        fun onToggleItemSelection(
            productId: String,
            variationId: String
        )

        fun onAllCheckClicked()
        fun onFavoriteClicked()
        fun onCheckClicked()
        fun onAddCartClicked()

        fun onProductDetailsClicked(
            productId: String,
            primaryImgUrl: String,
            uniqueTransitionKey: String
        )

        fun onFavoriteToggle(
            productId: String,
            variationId: String
        )

        fun executeCvAction(
            cvButtonState: GvCvActionState
        )

        fun onShowAddCartModal(
            productId: String,
            variationId: String,
        )

        fun onShowRequireLoginModal()
    }

    interface Sheet : TcGuardSheetComponent<MyFavoriteItemChild.Sheet>,
        MyFavoriteItemComponent

    interface State : TcStateManagementComponent<MyFavoriteItemState, MyFavoriteItemEvent>,
        MyFavoriteItemComponent {
        fun onRetryClicked()
        fun onRefresh()

        fun onShowClicked(
            shop: MsShop
        )
    }

    interface Modal : TcGuardModalComponent<MyFavoriteItemChild.Modal>,
        MyFavoriteItemComponent {
        fun onErrorClicked(
            exception: AppException
        )
    }

    /**
     * The builder lambda sets the config subclasses that the guard uses for modal and sheet
     * children.
     */
    abstract class Base : TcGuardComponent<MyFavoriteItemConfig>({
        modalClass = MyFavoriteItemConfig.Modal::class
        sheetClass = MyFavoriteItemConfig.Sheet::class
    }), UI, State, Modal, Sheet {
        @Composable
        override fun eventHandler() {
            // More than one supertype may supply eventHandler, so Kotlin requires an explicit
            // super qualifier; naming State picks the state-management implementation.
            super<State>.eventHandler()
        }

        abstract val screenUniqueKey: String
    }
}
