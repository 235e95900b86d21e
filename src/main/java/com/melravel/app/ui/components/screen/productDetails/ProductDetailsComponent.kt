/*
 * Declares the contract of the product details screen component as one root interface split into
 * roles. Base joins guarded navigation with the State, Modal and Sheet roles, so a concrete
 * subclass must implement all of their callbacks plus the product code and screen key. State ties
 * the component to ProductDetailsState and ProductDetailsEvent and lists the user actions the
 * screen reports. Modal and Sheet type the guard overlays as ProductDetailsChild children.
 */
package com.melravel.app.ui.components.screen.productDetails

import androidx.compose.runtime.Composable
import com.melravel.app.modules.growthVerse.product.uiObject.GvRankingProduct
import com.melravel.app.stateMachine.feature.product.productDetails.ProductDetailsEvent
import com.melravel.app.stateMachine.feature.product.productDetails.ProductDetailsState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.navigation.guard.TcGuardSheetComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface ProductDetailsComponent {
    /**
     * The setup lambda hands TcGuardComponent the config classes to use for modal and sheet
     * children.
     */
    abstract class Base: TcGuardComponent<ProductDetailsConfig>({
        modalClass = ProductDetailsConfig.Modal::class
        sheetClass = ProductDetailsConfig.Sheet::class
    }), State, Modal, Sheet {
        // Both values are left to concrete subclasses.
        abstract val productCode: String
        abstract val screenUniqueKey: String

        // Calls the eventHandler that State inherits, picked explicitly with super<State>.
        @Composable
        override fun eventHandler() {
            super<State>.eventHandler()
        }


    }

    /**
     * Adds nothing beyond the guard sheet contract typed to ProductDetailsChild.Sheet.
     */
    interface Sheet : TcGuardSheetComponent<ProductDetailsChild.Sheet>, ProductDetailsComponent {

    }

    interface Modal:
        TcGuardModalComponent<ProductDetailsChild.Modal>,
        ProductDetailsComponent {
        
        /**
         * Both error callbacks receive the AppException that was shown.
         */
        fun onErrorClicked(exception: AppException)
        
        fun onDataNotFoundClicked(exception: AppException)
    }

    interface State:
        TcStateManagementComponent<ProductDetailsState, ProductDetailsEvent>,
        ProductDetailsComponent {

        /**
         * Retry, refresh and initialize are separate callbacks, so an implementation can treat
         * them differently.
         */
        fun onRetryClicked()
        fun onRefreshClicked()
        fun onInitializeClicked()
        fun onWriteReviewClicked()
        fun onReviewRefineSearchClicked()
        fun onReviewSortClicked()
        fun showRequireLogin()

        fun onSeeMoreReviewClicked()

        fun onLinkClicked(link: TcLinkType)
        fun onSelectedMediaChanged(selectionKey: String)

        // 리뷰 좋아요
        fun onReviewLikeClicked(reviewId: String)

        // Review의 도움이 돼요, 버튼 클릭.
        fun onReviewHelpfulClicked(reviewId: String)

        fun onRelatedProductClicked(product: GvRankingProduct, primaryImgUrl: String, uniqueTransitionKey: String)

        fun onToggleRelatedProductFavoriteButton(product: GvRankingProduct)

        fun onCoordinateDetailClicked(coordinateCode: String, uniqueCoordinateTransitionKey: String)

        fun onCoordinateDetailShowMoreClicked(productCode: String)

        fun onCoordinateFavoriteClicked(coordinateCode: String)

        fun onFavoriteToggle(variationId: String)

        fun onFooterButtonClick()

        fun onRetryBelowFoldContent()
    }
    /**
     * Declared on the root interface, so Base, State, Modal and Sheet all expose it.
     */
    fun onCloseClicked()
}
