/*
 * Presents a product details screen by wiring a ProductDetailsStateMachine to UI callbacks and to
 * two Decompose child slots, one for sheets and one for modals. Most user intents either become
 * ProductDetailsAction values sent to the machine or ProductDetailComponentEvent values passed to
 * onEmit for the parent to handle. Opening a sheet or modal is done by calling push with a
 * ProductDetailsConfig inside the shared coroutine scope. The sheet and modal sub-components get
 * lambdas back into this class, so actions raised inside them reach the same machine and onEmit.
 * Properties initialize in declaration order, so scope must come before machine, and each
 * sub-component before the slot that uses its factory.
 */
package com.melravel.app.ui.components.screen.productDetails

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.growthVerse.product.uiObject.GvRankingProduct
import com.melravel.app.modules.revico.constants.ReviCoConstants
import com.melravel.app.modules.revico.util.ReviCoReviewUrl
import com.melravel.app.stateMachine.feature.product.productDetails.ProductDetailsAction
import com.melravel.app.stateMachine.feature.product.productDetails.ProductDetailsEvent
import com.melravel.app.stateMachine.feature.product.productDetails.ProductDetailsState
import com.melravel.app.stateMachine.feature.product.productDetails.ProductDetailsStateMachine
import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DefaultProductDetailsComponent(
    context: ComponentContext,
    private val productId: String,
    private val primaryImgUrl: String,
    override val screenUniqueKey: String,
    private val onEmit: (ProductDetailComponentEvent) -> Unit,
) : ProductDetailsComponent.Base(), ComponentContext by context {
    /**
     * Holds the same value as productId, and it is what onWriteReviewClicked puts into the
     * review-writing URL.
     */
    override val productCode: String = productId

    // region [MVI-코루틴-스코프]
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())
    // endregion

    // region [MVI-상태-머신]
    private val machine = ProductDetailsStateMachine(scope, productId, primaryImgUrl)
    // endregion

    // region [MVI-상태-관찰]
    override val state: StateFlow<ProductDetailsState> = machine.stateFlow
    /**
     * Both flows come from the machine, so the UI observes only what the machine publishes and
     * never state kept in this class.
     */
    override val event: Flow<ProductDetailsEvent> = machine.eventFlow
    // endregion

    // region [렌더링-라우팅-슬롯]
    private val sheetChild = DefaultSheetSubComponent(
        sheetNavigation::dismiss,
        { productId, variationId ->
            onShowAddCartModal(productId, variationId)
        },
        {
            // Lets a sheet ask for a login prompt through the same RequireLogin modal that this
            // class opens itself.
            showRequireLogin()
        },
        { onEmit(ProductDetailComponentEvent.System.Login) },
        { condition ->
            machine.send(ProductDetailsAction.ApplyReviewFilter(condition))
        },
        {
            // The sheet reads the current filter condition from the machine on each call, so it
            // never holds its own copy of the filter.
            machine.currentReviewFilterCondition
        },
        productId,
        {
            // The sort choice is only read while the machine is in the Stable state. In any other
            // state, such as a load that is still running, the sheet sees SortType.DATE.
            val state = machine.stateFlow.value as? ProductDetailsState.Stable
            state?.selectedReviewSort ?: ReviCoConstants.SortType.DATE
        },
        { machine.send(ProductDetailsAction.RefreshProductFavorites) },
        { productId, variationId, isFavorite, didMutate ->
            machine.send(
                ProductDetailsAction.ApplyFavoriteFromSheet(
                    productId,
                    variationId,
                    isFavorite,
                    didMutate
                )
            )
        }
    )

    /**
     * The slot's children are built by sheetChild.factory, so sheetChild has to be initialized
     * above this property. With handleBackButton set, a back press closes an open sheet before it
     * reaches the screen. A null serializer means the open sheet is not saved for state
     * restoration.
     */
    override val sheetSlot: Value<ChildSlot<TcGuardConfig.Sheet, ProductDetailsChild.Sheet>> = childSlot(
        source = sheetNavigation,
        serializer = null,
        key = sheetSlotKey,
        handleBackButton = true,
        childFactory = sheetChild::factory
    )

    /**
     * Every modal outcome here is forwarded to the parent through onEmit, and only dismiss works
     * on this component's own navigation.
     */
    private val modalChild = DefaultModalSubComponent(
        {
            onEmit(ProductDetailComponentEvent.System.SignOut)
        },
        {
            onEmit(ProductDetailComponentEvent.System.Back(it))
        },
        modalNavigation::dismiss,
        {
            onEmit(ProductDetailComponentEvent.System.Login)
        },
        onEmit
    )

    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, ProductDetailsChild.Modal>> = childSlot(
        source = modalNavigation,
        serializer = null,
        key = modalSlotKey,
        handleBackButton = true,
        childFactory = modalChild::factory
    )
    // endregion

    // region [사용자-의도-훅-오버라이드]
    override fun onCloseClicked() {
        // Closing is reported to the parent as Back(false), while a modal can choose the flag for
        // its own Back event.
        onEmit(ProductDetailComponentEvent.System.Back(false))
    }

    override fun onInitializeClicked() {
        machine.send(ProductDetailsAction.Initialize)
    }

    override fun onRefreshClicked() {
        machine.send(ProductDetailsAction.Refresh)
    }

    override fun onRetryClicked() {
        machine.send(ProductDetailsAction.Retry)
    }

    override fun onReviewRefineSearchClicked() {
        // Sheet and modal pushes run on the shared scope, which uses the IO dispatcher and a
        // SupervisorJob, so one failed launch does not cancel the others.
        scope.launch {
            push(ProductDetailsConfig.Sheet.ReviewRefineSearch())
        }
    }

    override fun onReviewSortClicked() {
        scope.launch {
            push(ProductDetailsConfig.Sheet.ReviewSort())
        }
    }

    override fun onWriteReviewClicked() {
        onEmit(ProductDetailComponentEvent.System.Link(TcLinkType.WebView(ReviCoReviewUrl.writeReview(productCode))))
    }

    override fun onSeeMoreReviewClicked() {
        machine.send(ProductDetailsAction.LoadMoreReview)
    }

    override fun onRetryBelowFoldContent() {
        machine.send(ProductDetailsAction.BeginBelowFoldLoad)
    }

    override fun onReviewHelpfulClicked(reviewId: String) {
        machine.send(ProductDetailsAction.PostReviewReaction(reviewId, ReviCoConstants.ReactionType.HELPFUL))
    }

    override fun onReviewLikeClicked(reviewId: String) {
        machine.send(ProductDetailsAction.PostReviewReaction(reviewId, ReviCoConstants.ReactionType.LIKE))
    }

    override fun onSelectedMediaChanged(selectionKey: String) {
        machine.send(ProductDetailsAction.ChangeSelectedMedia(selectionKey))
    }

    override fun onFavoriteToggle(variationId: String) {
        // The favorite flow opens for the whole product and is not tied to variationId.
        openFavoriteSelection(productId)
    }

    override fun onFooterButtonClick() {
        scope.launch {
            push(ProductDetailsConfig.Sheet.ColorSizePiker(productId))
        }
    }

    /**
     * The primaryImgUrl parameter shadows the constructor property, so the new screen gets the
     * related product's image and not this screen's image.
     */
    override fun onRelatedProductClicked(product: GvRankingProduct, primaryImgUrl: String, uniqueTransitionKey: String) {
        // The tap is sent to the machine before the parent is asked to navigate.
        machine.send(ProductDetailsAction.TrackRelatedProductTap(product.productId))
        onEmit(
            ProductDetailComponentEvent.Feature.ProductDetail(
                product.productId,
                primaryImgUrl,
                uniqueTransitionKey,
            )
        )
    }

    override fun onToggleRelatedProductFavoriteButton(product: GvRankingProduct) {
        openFavoriteSelection(product.productId)
    }

    override fun onCoordinateDetailClicked(coordinateCode: String, uniqueCoordinateTransitionKey: String) {
        onEmit(ProductDetailComponentEvent.Feature.CoordinateDetail(coordinateCode, uniqueCoordinateTransitionKey))
    }

    override fun onCoordinateDetailShowMoreClicked(productCode: String) {
        onEmit(ProductDetailComponentEvent.Feature.CoordinateAndStaffOverview(productCode))
    }

    override fun onCoordinateFavoriteClicked(coordinateCode: String) {
        machine.send(ProductDetailsAction.ToggleCoordinateFavorite(coordinateCode))
    }

    override fun showRequireLogin() {
        scope.launch {
            push(ProductDetailsConfig.Modal.RequireLogin())
        }
    }

    override fun onLinkClicked(link: TcLinkType) {
        onEmit(ProductDetailComponentEvent.System.Link(link))
    }

    override fun onDataNotFoundClicked(exception: AppException) {
        scope.launch {
            // This handler and onErrorClicked both open the same Error modal with the exception
            // they receive.
            push(ProductDetailsConfig.Modal.Error(exception))
        }
    }

    override fun onErrorClicked(exception: AppException) {
        scope.launch {
            push(ProductDetailsConfig.Modal.Error(exception))
        }
    }
    // endregion

    // region [내부-도우미-메서드]
    private fun onShowAddCartModal(productId: String, variationId: String) {
        scope.launch {
            push(ProductDetailsConfig.Modal.AddCart(productId, variationId))
        }
    }

    private fun openFavoriteSelection(productId: String) {
        scope.launch {
            // Members get the color and size picker for the product. Anyone else gets the
            // RequireLogin modal, and no favorite action is sent.
            if (AuthorizationGuard.checkMember()) {
                push(ProductDetailsConfig.Sheet.ColorSizePiker(productId))
            } else {
                push(ProductDetailsConfig.Modal.RequireLogin())
            }
        }
    }
    // endregion
}
