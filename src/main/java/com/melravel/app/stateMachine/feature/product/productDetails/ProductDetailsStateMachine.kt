/*
 * Drives the product detail screen as a FlowRedux state machine. It goes from Idle to Loading,
 * then to a Stable state or Error, and Stable splits into Idle and Refreshing. Actions call the
 * suspend methods below; each reads a state snapshot, calls a use case and returns an override or
 * noChange, and may emit a ProductDetailsEvent for the UI. The lower part of the page loads in two
 * steps: BeginBelowFoldLoad sets belowFoldState to Loading, and a coroutine then sends
 * LoadBelowFoldContent. Review paging is kept outside the state in reviewFilterCondition and
 * currentReviewLoadCount, which every successful load or filter change updates.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendClickButtonParam
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendPageViewParam
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendProductInfoParam
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendRequestApiParam
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendClickButtonUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendProductInfoUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendRequestApiUseCase
import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import com.melravel.app.modules.app.appsflyer.useCase.logEvent
import com.melravel.app.modules.app.common.parameter.MsCacheCheckedItemParams
import com.melravel.app.modules.app.common.useCase.MsCacheCheckedItemUseCase
import com.melravel.app.modules.app.common.useCase.MsDeleteCheckedItemUseCase
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.modules.growthVerse.favorite.parameter.UpdateFavoriteProductParams
import com.melravel.app.modules.growthVerse.favorite.useCase.UpdateFavoriteProductUseCase
import com.melravel.app.modules.growthVerse.product.parameter.GvGetProductDetailBelowFoldParams
import com.melravel.app.modules.growthVerse.product.parameter.GvGetProductDetailParams
import com.melravel.app.modules.growthVerse.product.parameter.GvRefreshProductDetailFavoritesParams
import com.melravel.app.modules.growthVerse.product.uiObject.GvProductDetail
import com.melravel.app.modules.growthVerse.product.useCase.GetProductDetailBelowFoldUseCase
import com.melravel.app.modules.growthVerse.product.useCase.GetProductDetailUseCase
import com.melravel.app.modules.growthVerse.product.useCase.RefreshProductDetailFavoritesUseCase
import com.melravel.app.modules.revico.constants.ReviCoConstants
import com.melravel.app.modules.revico.parameter.GetReviewDetailParameter
import com.melravel.app.modules.revico.parameter.PostReactionParameter
import com.melravel.app.modules.revico.parameter.ReviewFilterCondition
import com.melravel.app.modules.revico.useCase.GetReviewDetailUseCase
import com.melravel.app.modules.revico.useCase.PostReactionUseCase
import com.melravel.app.stateMachine.feature.coordinate.subStateMachine.favorite.CoordinateFavoriteStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Built with the product code and primary image URL used for the first load and for every Retry.
 * The scope runs the state machine and also the below-fold waiter coroutine. Use cases come from
 * Koin through KoinComponent, so a Koin graph must be started before any injected field is read.
 */
internal class ProductDetailsStateMachine(
    scope: CoroutineScope,
    initialProductCode: String,
    initialPrimaryImgUrl: String,
) : TcStateMachine<ProductDetailsState, ProductDetailsAction, ProductDetailsEvent>(
    initialState = ProductDetailsState.Idle,
    scope = scope,
), KoinComponent {

    /**
     * Each `by inject()` delegate resolves lazily, on first access rather than at construction.
     */
    private val getProductDetailUseCase: GetProductDetailUseCase by inject()
    private val getProductDetailBelowFoldUseCase: GetProductDetailBelowFoldUseCase by inject()
    private val getReviewDetailUseCase: GetReviewDetailUseCase by inject()
    private val postReactionUseCase: PostReactionUseCase by inject()
    private val updateFavoriteProductUseCase: UpdateFavoriteProductUseCase by inject()
    val cacheCheckedItemUseCase: MsCacheCheckedItemUseCase by inject()
    private val deleteCheckedItemUseCase: MsDeleteCheckedItemUseCase by inject()
    val zalvinixSendPageViewUseCase: ZalvinixSendPageViewUseCase by inject()
    private val zalvinixSendProductInfoUseCase: ZalvinixSendProductInfoUseCase by inject()
    private val zalvinixSendRequestApiUseCase: ZalvinixSendRequestApiUseCase by inject()
    private val zalvinixSendClickButtonUseCase: ZalvinixSendClickButtonUseCase by inject()
    private val logAppsFlyerEventsUseCase: MsLogAppsFlyerEventsUseCase by inject()
    private val refreshProductDetailFavoritesUseCase: RefreshProductDetailFavoritesUseCase by inject()
    /**
     * Kept so beginBelowFoldLoadIfStable can launch work that outlives the action handler that
     * starts it.
     */
    val stateMachineScope = scope
    /**
     * Null until the first successful initialize, refresh or filter change stores a condition.
     * Every stored value has pageIndex 0.
     */
    private var reviewFilterCondition: ReviewFilterCondition? = null
    /**
     * Number of extra review pages loaded on top of the initial count. It is reset to 0 by
     * resetReviewPagingState and grows by one per successful load-more.
     */
    private var currentReviewLoadCount = 0
    var hasLoggedPageView = false
    /**
     * Falls back to a default-constructed condition while nothing is stored, so callers never see
     * null.
     */
    internal val currentReviewFilterCondition: ReviewFilterCondition
        get() = reviewFilterCondition ?: ReviewFilterCondition()

    init {
        setup {
            // These handlers are registered for every state, including Idle, Loading and Error.
            // Each one therefore checks for Stable itself and returns noChange otherwise.
            inState<ProductDetailsState> {
                on<ProductDetailsAction.ApplyReviewFilter>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    applyReviewFilterIfStable(state, action.condition)
                }

                on<ProductDetailsAction.LoadMoreReview>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    loadMoreReviewIfStable(state)
                }

                on<ProductDetailsAction.TrackRelatedProductTap>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    trackRelatedProductTapIfStable(state, action.productId)
                }
            }

            inState<ProductDetailsState.Idle> {
                // Idle is only a starting point: entering it switches at once to Loading with the
                // constructor values. Loading has no onEnter, so nothing is fetched until an
                // Initialize action arrives.
                onEnter { state ->
                    state.override {
                        ProductDetailsState.Loading(
                            productCode = initialProductCode,
                            primaryImgUrl = initialPrimaryImgUrl,
                        )
                    }
                }
            }

            inState<ProductDetailsState.Loading> {
                // With CANCEL_PREVIOUS, a second Initialize cancels a fetch that is still running
                // and starts it again.
                on<ProductDetailsAction.Initialize>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    initialize(state)
                }
            }

            // These handlers are active in both Stable.Idle and Stable.Refreshing, so favorites
            // and the lower part of the page can change during a refresh.
            inState<ProductDetailsState.Stable> {
                on<ProductDetailsAction.BeginBelowFoldLoad>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    beginBelowFoldLoadIfStable(state)
                }
                on<ProductDetailsAction.LoadBelowFoldContent>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    loadBelowFoldContentIfStable(state)
                }
                // Registers the sub state machine for ToggleCoordinateFavorite on Stable states.
                onToggleCoordinateFavoriteState(this)
                on<ProductDetailsAction.RefreshProductFavorites>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    refreshProductFavorites(state)
                }
                on<ProductDetailsAction.ApplyFavoriteFromSheet>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    applyFavoriteFromSheet(state, action.productId, action.variationId, action.isFavorite, action.isProductFavorite)
                }
            }

            // The entry effect runs on each entry into Stable.Idle: after initialize, after a
            // refresh finishes, and after a refresh falls back on failure.
            inState<ProductDetailsState.Stable.Idle> {
                onEnterEffect { stableState -> idleEffect(stableState) }
                on<ProductDetailsAction.Refresh>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    val stableState = when (val currentState = state.snapshot) {
                        is ProductDetailsState.Stable -> currentState
                        else -> return@on state.noChange()
                    }

                    // Moving to Refreshing keeps the current data on screen. The onEnter of
                    // Refreshing then starts the network reload.
                    state.override {
                        ProductDetailsState.Stable.Refreshing(
                            productDetail = stableState.productDetail,
                            primaryImgUrl = stableState.primaryImgUrl,
                            selectedReviewSort = stableState.selectedReviewSort,
                            isReviewFilterApplied = stableState.isReviewFilterApplied,
                            belowFoldState = stableState.belowFoldState,
                        )
                    }
                }

                on<ProductDetailsAction.ChangeSelectedMedia>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    state.changeSelectedMediaOverride(action)
                }

                on<ProductDetailsAction.ToggleFavorite>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    toggleFavorite(state, action.variationId)
                }

                on<ProductDetailsAction.PostReviewReaction>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    postReviewReaction(state, action.reviewId, action.reactionType)
                }
            }

            inState<ProductDetailsState.Stable.Refreshing> {
                // Entering Refreshing runs refresh, which always ends by overriding back to
                // Stable.Idle, with new data on success or the old data on failure.
                onEnter { state -> refresh(state) }
            }

            inState<ProductDetailsState.Stable.Refreshing> {
                // Media selection is ignored while refreshing, because refresh replaces the whole
                // productDetail and a selection made now would not last.
                on<ProductDetailsAction.ChangeSelectedMedia>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    state.noChange()
                }

                on<ProductDetailsAction.ToggleFavorite>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    toggleFavorite(state, action.variationId)
                }

                on<ProductDetailsAction.PostReviewReaction>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    postReviewReaction(state, action.reviewId, action.reactionType)
                }
            }

            inState<ProductDetailsState.Error> {
                // Retry rebuilds Loading from the code and image URL kept in Error. Loading then
                // needs a new Initialize action before it fetches again.
                on<ProductDetailsAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    val errorState = when (val currentState = state.snapshot) {
                        is ProductDetailsState.Error -> currentState
                        else -> return@on state.noChange()
                    }

                    state.override {
                        ProductDetailsState.Loading(
                            productCode = errorState.productCode,
                            primaryImgUrl = errorState.primaryImgUrl,
                        )
                    }
                }
            }
        }
    }

    /**
     * Generic over Stable so the same code serves Idle and Refreshing. The new flag is the inverse
     * of the variation's current flag. The server call comes before the local change, and a failed
     * call returns noChange without emitting an event, so the UI keeps the old flag. For example,
     * a variation with isFavorite false is sent as true, and if that succeeds the wishlist event
     * is logged and the stored detail shows true.
     */
    suspend fun <T : ProductDetailsState.Stable> toggleFavorite(
        state: State<T>,
        variationId: String,
    ): ChangedState<ProductDetailsState> {
        val productDetail = state.snapshot.productDetail
        // An unknown variationId is a no-op: nothing is sent to the server and nothing is logged.
        val variation = productDetail.variations.find {
            it.productVariationId == variationId
        } ?: return state.noChange()

        // This value feeds the local copy, the server request and the decision to log, so all
        // three agree.
        val newFavoriteState = !variation.isFavorite

        // 2. 상품 즐겨찾기는 옵션에 종속되므로 새로운 상태에 따른 옵션 업데이트
        val updatedProductDetail = if (newFavoriteState) {
            productDetail
                .withFavorite(
                    variationId = variationId,
                    isFavorite = newFavoriteState
                )
        } else {
            productDetail
                .withFavorite(
                    variationId = variationId,
                    isFavorite = newFavoriteState
                )
        }

        // 3. 서버에 업데이트
        updateFavoriteProductUseCase(
            UpdateFavoriteProductParams(
                productId = productDetail.productId,
                variationId = variationId,
                isFavorite = newFavoriteState
            )
        ).getOrElse {
            // Returns out of toggleFavorite itself, not just out of the getOrElse lambda.
            return state.noChange()
        }

        // 4. 찜 추가 시 로그 기록
        if (newFavoriteState) {
            logAppsFlyerEventsUseCase.logEvent("af_add_to_wishlist")
        }

        // The snapshot is read after the server call has returned, and the update is applied to
        // it.
        val snapshot = state.snapshot
        return state.override {
            snapshot.copyWith(
                productDetail = updatedProductDetail
            )
        }
    }

    /**
     * Applies a new review filter starting from the first page. The condition is only stored, and
     * the load count reset, after the request succeeds. A failed request leaves the earlier filter
     * and paging in place and emits an Error event.
     */
    suspend fun applyReviewFilterIfStable(
        state: State<ProductDetailsState>,
        condition: ReviewFilterCondition,
    ): ChangedState<ProductDetailsState> {
        val stableState = state.snapshot as? ProductDetailsState.Stable ?: return state.noChange()
        // The stored condition always carries page index zero
        val normalizedCondition = condition.copy(pageIndex = 0)
        // The product codes depend on showAllVariations, and the filter type depends on whether a
        // color group is selected (see resolveEffectiveFilterType).
        val productCds = stableState.productDetail.resolveProductCds(normalizedCondition.showAllVariations)
        val initialReviewCount = resolveInitialReviewCount(normalizedCondition)
        val filterType = resolveEffectiveFilterType(
            normalizedCondition.showAllVariations,
            stableState.productDetail.selectedMediaColorGroup(),
            normalizedCondition.filterType,
        )
        // Arguments are positional: product id, codes, initial count, page size, then a fixed 0,
        // then the filter fields. An empty rating list is sent as null.
        val parameter = GetReviewDetailParameter(
            stableState.productDetail.productId,
            productCds,
            initialReviewCount,
            REVIEW_MORE_COUNT,
            0,
            normalizedCondition.ratings.takeIf { it.isNotEmpty() },
            normalizedCondition.reviewerAttr,
            normalizedCondition.evaluationItem,
            filterType,
            normalizedCondition.sort,
            normalizedCondition.isGood,
            normalizedCondition.reviewerType,
            normalizedCondition.staffReviewAttr,
            normalizedCondition.pickUpReviewDisplayType,
        )
        // On success, the paging state is reset before the override, so a LoadMoreReview that
        // follows builds on this condition.
        return getReviewDetailUseCase(parameter).fold(
            onSuccess = { reviewInfo ->
                resetReviewPagingState(normalizedCondition)
                state.override {
                    // The override uses the state at apply time; if it is no longer Stable, the
                    // result is dropped and the state is kept.
                    val currentStable = this as? ProductDetailsState.Stable ?: return@override this
                    currentStable.copyWith(
                        productDetail = currentStable.productDetail.copy(reviewInfo = reviewInfo),
                        selectedReviewSort = normalizedCondition.sort,
                        isReviewFilterApplied = isReviewFilterApplied(normalizedCondition),
                    )
                }
            },
            onFailure = { e ->
                emit(ProductDetailsEvent.Error(AppException.create(e)))
                state.noChange()
            },
        )
    }

    /**
     * Loads a larger review list with the stored condition, or a default one when none is stored.
     * The handler in the all-states block uses CANCEL_PREVIOUS, so a new tap cancels a request
     * still in flight; currentReviewLoadCount only advances on success, so the cancelled page is
     * requested again.
     */
    suspend fun loadMoreReviewIfStable(
        state: State<ProductDetailsState>,
    ): ChangedState<ProductDetailsState> {
        val stableState = state.snapshot as? ProductDetailsState.Stable ?: return state.noChange()
        // Same fallback as currentReviewFilterCondition.
        val condition = reviewFilterCondition ?: ReviewFilterCondition()
        val nextLoadCount = currentReviewLoadCount + 1
        // Worked numbers: with a default condition the first load-more asks for 3 + 1 × 20 = 23
        // and the second for 3 + 2 × 20 = 43. With sort HELPFUL and isGood set, the first asks for
        // 1 + 20 = 21.
        val reviewCount = resolveInitialReviewCount(condition) + nextLoadCount * REVIEW_MORE_COUNT
        val productCds = stableState.productDetail.resolveProductCds(condition.showAllVariations)
        val filterType = resolveEffectiveFilterType(
            condition.showAllVariations,
            stableState.productDetail.selectedMediaColorGroup(),
            condition.filterType,
        )
        val parameter = GetReviewDetailParameter(
            stableState.productDetail.productId,
            productCds,
            reviewCount,
            REVIEW_MORE_COUNT,
            0,
            condition.ratings.takeIf { it.isNotEmpty() },
            condition.reviewerAttr,
            condition.evaluationItem,
            filterType,
            condition.sort,
            condition.isGood,
            condition.reviewerType,
            condition.staffReviewAttr,
            condition.pickUpReviewDisplayType,
        )
        // On success the count advances and the condition is stored again with pageIndex 0. The
        // reviewInfo from the reply replaces the old one rather than being appended.
        return getReviewDetailUseCase(parameter).fold(
            onSuccess = { reviewInfo ->
                currentReviewLoadCount = nextLoadCount
                reviewFilterCondition = condition.copy(pageIndex = 0)
                state.override {
                    // As in applyReviewFilterIfStable, a state that stopped being Stable meanwhile
                    // is left as it is.
                    val currentStable = this as? ProductDetailsState.Stable ?: return@override this
                    currentStable.copyWith(
                        productDetail = currentStable.productDetail.copy(reviewInfo = reviewInfo),
                    )
                }
            },
            onFailure = { e ->
                emit(ProductDetailsEvent.Error(AppException.create(e)))
                state.noChange()
            },
        )
    }

    /**
     * Sends a click log for a tap on a recommended product and never changes state. Blank ids,
     * states that are not Stable, and products in none of the three lists are ignored.
     */
    suspend fun trackRelatedProductTapIfStable(
        state: State<ProductDetailsState>,
        productId: String,
    ): ChangedState<ProductDetailsState> {
        if (productId.isBlank()) return state.noChange()
        val stableState = state.snapshot as? ProductDetailsState.Stable ?: return state.noChange()
        val productDetail = stableState.productDetail
        // The lists are checked in order: related, then frequently watched together, then recently
        // viewed. A product in more than one list is logged under the first match; for example, an
        // id in both related and recently viewed gets the similar-taste category.
        val category = when {
            productDetail.relatedProducts.any { it.productId == productId } ->
                "ai_rec_item2item_similar_taste"

            productDetail.frequentlyWatchedTogetherProducts.any { it.productId == productId } ->
                "ai_rec_item2item_purchase_history"

            productDetail.recentlyViewedProducts.any { it.productId == productId } ->
                "ai_rec_item2item_browsing_history"

            else -> null
        } ?: return state.noChange()

        // runCatching swallows any logging failure, so the tap never produces an Error event.
        runCatching {
            zalvinixSendClickButtonUseCase(
                ZalvinixSendClickButtonParam.recommendPanelTap(category, productId)
            )
        }
        return state.noChange()
    }

    /**
     * Product-info logging. Failures are swallowed, and skuId is the first variation's id, or null
     * when there are no variations.
     */
    suspend fun sendZalvinixProductInfoLog(productDetail: GvProductDetail) {
        runCatching {
            zalvinixSendProductInfoUseCase(
                ZalvinixSendProductInfoParam(
                    brand = productDetail.brandName,
                    productCategory = productDetail.parentCategoryId,
                    productId = productDetail.productId,
                    productName = productDetail.productName,
                    productPrice = productDetail.price,
                    skuId = productDetail.variations.firstOrNull()?.productVariationId,
                )
            )
        }
    }

    /**
     * Sends one request log per recommendation panel, each with its own category. Empty panels are
     * skipped one by one.
     */
    private suspend fun sendZalvinixRelatedPanelRequestLogs(productDetail: GvProductDetail) {
        sendZalvinixRelatedPanelRequestLog(
            productDetail.relatedProducts.map { it.productId },
            "ai_rec_item2item_similar_taste",
        )
        sendZalvinixRelatedPanelRequestLog(
            productDetail.frequentlyWatchedTogetherProducts.map { it.productId },
            "ai_rec_item2item_purchase_history",
        )
        sendZalvinixRelatedPanelRequestLog(
            productDetail.recentlyViewedProducts.map { it.productId },
            "ai_rec_item2item_browsing_history",
        )
    }

    /**
     * The empty check runs before blank ids are removed. A list made only of blank ids therefore
     * still sends a log, with an empty id list.
     */
    private suspend fun sendZalvinixRelatedPanelRequestLog(products: List<String>, category: String) {
        if (products.isEmpty()) return
        val productIds = products.filter { it.isNotBlank() }
        runCatching {
            zalvinixSendRequestApiUseCase(
                ZalvinixSendRequestApiParam.productDetailRecommendPanelRequest(category, productIds)
            )
        }
    }

    /**
     * The reaction is posted first, and the local count is raised only after the server accepts
     * it. A failure emits an Error event and keeps the counts.
     */
    suspend fun <T : ProductDetailsState.Stable> postReviewReaction(
        state: State<T>,
        reviewId: String,
        reactionType: ReviCoConstants.ReactionType,
    ): ChangedState<ProductDetailsState> {
        return postReactionUseCase(
            PostReactionParameter(
                reviewId = reviewId,
                reactionType = reactionType,
            )
        ).fold(
            onSuccess = {
                state.override {
                    // Runs on the state at apply time (`this`), so other changes made while the
                    // post ran are kept.
                    copyWith(
                        productDetail = withIncrementedReviewReaction(
                            productDetail = productDetail,
                            reviewId = reviewId,
                            reactionType = reactionType,
                        )
                    )
                }
            },
            onFailure = { e ->
                emit(ProductDetailsEvent.Error(AppException.create(e)))
                state.noChange()
            },
        )
    }

    /**
     * Adds one to the like or helpful count of the review with the given id. Without reviewInfo,
     * or without a matching review, the same productDetail instance comes back, so the override
     * writes back an equal value. Example: a review with likeCount 4 and a LIKE reaction ends with
     * 5, and helpfulCount is untouched.
     */
    private fun withIncrementedReviewReaction(
        productDetail: GvProductDetail,
        reviewId: String,
        reactionType: ReviCoConstants.ReactionType,
    ): GvProductDetail {
        val currentReviewInfo = productDetail.reviewInfo ?: return productDetail
        // Set inside the map lambda; it records whether any review matched.
        var changed = false
        val updatedReviews = currentReviewInfo.reviews.map { review ->
            if (review.reviewId != reviewId) {
                return@map review
            }

            // Every review with this id is updated, so duplicate ids each get the increment.
            changed = true
            when (reactionType) {
                ReviCoConstants.ReactionType.LIKE -> {
                    review.copy(likeCount = review.likeCount + 1)
                }

                ReviCoConstants.ReactionType.HELPFUL -> {
                    review.copy(helpfulCount = review.helpfulCount + 1)
                }
            }
        }

        // A new reviewInfo is only built when a review changed.
        return if (changed) {
            productDetail.copy(
                reviewInfo = currentReviewInfo.copy(reviews = updatedReviews)
            )
        } else {
            productDetail
        }
    }

    /**
     * Single place where the paging pair is written together: the stored condition and a load
     * count of 0.
     */
    private fun resetReviewPagingState(condition: ReviewFilterCondition) {
        reviewFilterCondition = condition
        currentReviewLoadCount = 0
    }

    /**
     * Data class equality against a default-constructed condition. Any field that differs,
     * including sort, counts as applied.
     */
    fun isReviewFilterApplied(condition: ReviewFilterCondition): Boolean {
        return condition != ReviewFilterCondition()
    }

    /**
     * The smaller initial count is used only when sort is HELPFUL and isGood is non-null; every
     * other combination starts with 3.
     */
    private fun resolveInitialReviewCount(condition: ReviewFilterCondition): Int {
        return if (condition.sort == ReviCoConstants.SortType.HELPFUL && condition.isGood != null) {
            REVIEW_PICKUP_INITIAL_COUNT
        } else {
            REVIEW_INITIAL_COUNT
        }
    }

    /**
     * Each ToggleCoordinateFavorite action starts a CoordinateFavoriteStateMachine seeded with the
     * favoriteState of the first ExView coordinate whose code matches. If none matches, the seed
     * is null. The sub machine's states are then mapped back into this machine's state.
     */
    private fun onToggleCoordinateFavoriteState(
        inStateBuilder: InStateBuilderBlock<ProductDetailsState.Stable, ProductDetailsState, ProductDetailsAction>
    ) {
        // The factory reads the Stable state at the time of the action, so the seed reflects the
        // coordinate as it is shown then.
        inStateBuilder.onActionStartStateMachine(
            stateMachineFactory = { action: ProductDetailsAction.ToggleCoordinateFavorite, state: ProductDetailsState.Stable ->
                val favoriteState = state.productDetail.productCoordinatesList
                    .filterIsInstance<MsCoordinate.ExView>()
                    .firstOrNull { it.coordinateCode == action.coordinateCode }
                    ?.favoriteState

                CoordinateFavoriteStateMachine(
                    initialFavoriteState = favoriteState,
                )
            },
            // No parent action is forwarded to the sub state machine
            actionMapper = { null },
            stateMapper = { state, subState ->
                when (subState) {
                    is TcFavoriteState.Error -> {
                        // An Error sub-state is also reported to the UI as an event. The mutate
                        // below still runs for it.
                        emit(ProductDetailsEvent.Error(exception = subState.exception))
                    }

                    else -> {}
                }

                state.mutate {
                    // Every sub-state, including Error, is written onto the coordinate whose code
                    // matches the sub-state's code.
                    copyWith(
                        productDetail = productDetail.withCoordinateFavoriteState(
                            coordinateCode = subState.code as String,
                            favoriteState = subState,
                        )
                    )
                }
            },
        )
    }

    /**
     * Keeps the requested filter type when all variations are shown or a media color group is
     * selected. Otherwise it forces VARIATION. Example: showAllVariations false and no color group
     * turns any filter type into VARIATION.
     */
    private fun resolveEffectiveFilterType(
        showAllVariations: Boolean,
        selectedMediaColorGroup: GvProductDetail.ColorGroup?,
        originalFilterType: ReviCoConstants.FilterType
    ): ReviCoConstants.FilterType {
        return if (showAllVariations || selectedMediaColorGroup != null) {
            // 사용자가 전체 컬러 보기를 선택했거나 특정 컬러를 선택한 경우
            originalFilterType
        } else {
            // 기본 상태 -> VARIATION으로 변경
            ReviCoConstants.FilterType.VARIATION
        }
    }

    /**
     * Review counts: 3 reviews at first, 1 for the HELPFUL-with-isGood pickup, and 20 more per
     * load-more step.
     */
    private companion object {
        private const val REVIEW_INITIAL_COUNT = 3
        private const val REVIEW_PICKUP_INITIAL_COUNT = 1
        private const val REVIEW_MORE_COUNT = 20
    }

    /**
     * First load from the Loading state. Success leads to Stable.Idle with the default review sort
     * and the lower part not started. Failure leads to Error, which keeps the code and image URL
     * so Retry can start over. Paging is reset only on success.
     */
    internal suspend fun initialize(
        state: State<ProductDetailsState.Loading>
    ): ChangedState<ProductDetailsState> {
        // The not-found case is recognised by exception type and exact message. Any other failure,
        // including one with different wording, takes the generic Error path.
        val productDetail =
            getProductDetailUseCase(GvGetProductDetailParams(state.snapshot.productCode))
                .getOrElse { e ->
                    if (e is IllegalStateException && e.message == "Product detail not found") {
                        // A product that no longer exists is removed from the cached checked items
                        // before the UI is told.
                        deleteCheckedItemUseCase(
                            MsCacheCheckedItemParams(state.snapshot.productCode)
                        )
                        emit(
                            ProductDetailsEvent.DataNotFound(
                                productId = state.snapshot.productCode,
                                exception = AppException.NoData(e)
                            )
                        )
                    } else {
                        emit(ProductDetailsEvent.Error(AppException.create(e)))
                    }
                    // Both failure paths end in Error. productCode and primaryImgUrl here come
                    // from the Loading state being replaced.
                    return state.override {
                        ProductDetailsState.Error(
                            productCode = productCode,
                            primaryImgUrl = primaryImgUrl,
                        )
                    }
                }
        // Makes later load-more calls start from a stored default condition and a count of 0.
        resetReviewPagingState(ReviewFilterCondition())

        // The primary image is passed in so the loaded detail shows it as the first media item,
        // matching what the previous screen showed.
        return state.override {
            ProductDetailsState.Stable.Idle(
                productDetail = productDetail.withPrimaryImageAsFirstMediaItem(
                    primaryImageUrl = primaryImgUrl
                ),
                primaryImgUrl = primaryImgUrl,
                selectedReviewSort = ReviCoConstants.SortType.DATE,
                isReviewFilterApplied = false,
                belowFoldState = ProductDetailsBelowFoldState.NotStarted,
            )
        }
    }

    /**
     * Starts the lower-part load once. Refreshing, Loading and Loaded states are ignored, so only
     * NotStarted or Error can start it, and Error therefore works as a retry.
     */
    internal fun beginBelowFoldLoadIfStable(
        state: State<ProductDetailsState.Stable>
    ): ChangedState<ProductDetailsState> {
        // The refresh is about to replace productDetail, so the lower part is not started during
        // it.
        val stableState = when (val currentState = state.snapshot) {
            is ProductDetailsState.Stable.Refreshing -> return state.noChange()
            else -> currentState
        }

        // Guards against repeated BeginBelowFoldLoad actions, for example from scroll callbacks
        // firing more than once.
        if (
            stableState.belowFoldState == ProductDetailsBelowFoldState.Loading ||
            stableState.belowFoldState == ProductDetailsBelowFoldState.Loaded
        ) {
            return state.noChange()
        }

        // The fetch runs in a separate LoadBelowFoldContent action. That handler
        // proceeds only while belowFoldState is Loading, which the override below
        // sets, so the action is sent once that state is out and a duplicate or
        // stale content action is dropped.
        stateMachineScope.launch {
            // Waits until the state flow shows belowFoldState Loading, which the override below
            // produces, and only then sends the content action.
            stateFlow.first { (it as? ProductDetailsState.Stable)?.belowFoldState == ProductDetailsBelowFoldState.Loading }
            send(ProductDetailsAction.LoadBelowFoldContent)
        }

        // This override is what releases the waiting coroutine.
        return state.override {
            stableState.copyWith(
                belowFoldState = ProductDetailsBelowFoldState.Loading
            )
        }
    }

    /**
     * Fetches the lower part for the current detail and merges it in. It only runs while
     * belowFoldState is Loading. Failure sets belowFoldState to Error without emitting an event,
     * so BeginBelowFoldLoad can try again.
     */
    internal suspend fun loadBelowFoldContentIfStable(
        state: State<ProductDetailsState.Stable>
    ): ChangedState<ProductDetailsState> {
        val stableState = when (val currentState = state.snapshot) {
            is ProductDetailsState.Stable.Refreshing -> return state.noChange()
            else -> currentState
        }

        // Drops content actions that arrive late or twice, once the state has moved to Loaded,
        // Error or NotStarted.
        if (stableState.belowFoldState != ProductDetailsBelowFoldState.Loading) {
            return state.noChange()
        }

        // The request is built from the snapshot's productDetail, while the merge below uses the
        // state at apply time.
        val belowFoldDetail = getProductDetailBelowFoldUseCase(
            GvGetProductDetailBelowFoldParams(
                productDetail = stableState.productDetail,
            )
        ).getOrElse {
            // Returns out of the whole method with belowFoldState Error.
            return state.override {
                copyWith(
                    belowFoldState = ProductDetailsBelowFoldState.Error
                )
            }
        }
        // Panel request logs are sent before the merge, and only when the fetch succeeded.
        sendZalvinixRelatedPanelRequestLogs(belowFoldDetail)

        // The below-fold sections are merged into the current productDetail, so a
        // favorite or media selection changed while the request ran is kept.
        return state.override {
            copyWith(
                productDetail = productDetail.withBelowFoldContent(
                    belowFoldDetail.reviewInfo,
                    belowFoldDetail.productCoordinatesList,
                    belowFoldDetail.relatedProducts,
                    belowFoldDetail.frequentlyWatchedTogetherProducts,
                    belowFoldDetail.recentlyViewedProducts,
                ),
                belowFoldState = ProductDetailsBelowFoldState.Loaded,
            )
        }
    }

    /**
     * Re-reads favorite flags from the server for the main product's variations and for the three
     * recommendation lists. A failed request is silent: no event and no change.
     */
    internal suspend fun refreshProductFavorites(
        state: State<ProductDetailsState.Stable>
    ): ChangedState<ProductDetailsState> {
        val stableState = when (val currentState = state.snapshot) {
            is ProductDetailsState.Stable -> currentState
            else -> return state.noChange()
        }
        // The refreshed detail is only a source of favorite flags; its other fields are not used.
        val refreshedDetail = refreshProductDetailFavoritesUseCase(
            GvRefreshProductDetailFavoritesParams(
                productDetail = stableState.productDetail,
            )
        ).getOrElse { return state.noChange() }
        // Only the favorites are taken from the result, onto the current productDetail, so a media
        // selection or a lower half that arrived while the request ran is kept.
        val productFavorites = (refreshedDetail.relatedProducts + refreshedDetail.frequentlyWatchedTogetherProducts +
            refreshedDetail.recentlyViewedProducts).associate { it.productId to it.isFavorite }
        // Variation favorites come only from the refreshed variations. For list products, the
        // refreshed flag wins, and products missing from the refresh keep their own flag. Example:
        // related product A at false here and true in the refresh ends up true, while product B
        // absent from the refresh keeps its current flag. If an id appears in several refreshed
        // lists, associate keeps the last one, so recently viewed wins over the others.
        return state.override {
            copyWith(productDetail = productDetail.withAllFavoritesByVariationIds(
                refreshedDetail.variations.filter { it.isFavorite }.map { it.productVariationId }.toSet(),
                (productDetail.relatedProducts + productDetail.frequentlyWatchedTogetherProducts + productDetail.recentlyViewedProducts)
                    .filter { productFavorites[it.productId] ?: it.isFavorite }.map { it.productId }.toSet(),
            ))
        }
    }

    /**
     * Applies a favorite change made in a bottom sheet without calling the server. Not suspend, so
     * it returns at once.
     */
    internal fun applyFavoriteFromSheet(
        state: State<ProductDetailsState.Stable>,
        productId: String,
        variationId: String,
        isFavorite: Boolean,
        isProductFavorite: Boolean,
    ): ChangedState<ProductDetailsState> {
        // A blank productId is ignored.
        if (productId.isBlank()) return state.noChange()
        val stableState = when (val currentState = state.snapshot) {
            is ProductDetailsState.Stable -> currentState
            else -> return state.noChange()
        }
        val baseDetail = stableState.productDetail
        // The variation flag changes only when the sheet's product is the main product and a
        // variation id is given. Otherwise only the list entries below are updated.
        val detailWithVariation =
            if (baseDetail.productId == productId && variationId.isNotBlank()) {
                baseDetail.withFavorite(variationId, isFavorite)
            } else {
                baseDetail
            }
        // In all three recommendation lists, every entry with this productId gets
        // isProductFavorite, which may differ from the variation-level isFavorite.
        val updatedDetail = detailWithVariation.copy(
            relatedProducts = detailWithVariation.relatedProducts.map {
                if (it.productId == productId) it.copy(isFavorite = isProductFavorite) else it
            },
            frequentlyWatchedTogetherProducts = detailWithVariation.frequentlyWatchedTogetherProducts.map {
                if (it.productId == productId) it.copy(isFavorite = isProductFavorite) else it
            },
            recentlyViewedProducts = detailWithVariation.recentlyViewedProducts.map {
                if (it.productId == productId) it.copy(isFavorite = isProductFavorite) else it
            },
        )
        // Built from the snapshot, not the state at apply time.
        return state.override { stableState.copyWith(productDetail = updatedDetail) }
    }

    /**
     * Reloads the product by id from the Refreshing state. It always ends in Stable.Idle. Failure
     * restores the previous data without emitting an event. Success resets review paging, sort and
     * filter flag, and sets belowFoldState back to NotStarted, so the lower part has to be
     * requested again.
     */
    internal suspend fun refresh(
        state: State<ProductDetailsState.Stable.Refreshing>
    ): ChangedState<ProductDetailsState> {
        val refreshingState = state.snapshot

        // Uses productId from the loaded detail, not the constructor's product code.
        val refreshedProductDetail =
            getProductDetailUseCase(GvGetProductDetailParams(refreshingState.productDetail.productId))
                .getOrElse {
                    // On failure, each field is copied back unchanged, so the screen looks as it
                    // did before the refresh.
                    return state.override {
                        ProductDetailsState.Stable.Idle(
                            productDetail = refreshingState.productDetail,
                            primaryImgUrl = refreshingState.primaryImgUrl,
                            selectedReviewSort = refreshingState.selectedReviewSort,
                            isReviewFilterApplied = refreshingState.isReviewFilterApplied,
                            belowFoldState = refreshingState.belowFoldState,
                        )
                    }
                }
        // The refreshed reviews use the default filter, so the stored paging must match it.
        resetReviewPagingState(ReviewFilterCondition())

        // The primary image URL kept in the state is placed first again, because the new detail is
        // built from the server response.
        return state.override {
            // 변경된 정보를 받아오면 State 정보 갱신
            ProductDetailsState.Stable.Idle(
                productDetail = refreshedProductDetail.withPrimaryImageAsFirstMediaItem(
                    primaryImageUrl = refreshingState.primaryImgUrl
                ),
                primaryImgUrl = refreshingState.primaryImgUrl,
                selectedReviewSort = ReviCoConstants.SortType.DATE,
                isReviewFilterApplied = false,
                belowFoldState = ProductDetailsBelowFoldState.NotStarted,
            )
        }
    }
}
