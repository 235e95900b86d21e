package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.growthVerse.favorite.uiObject.GvFavoriteProductCode
import com.melravel.app.modules.growthVerse.product.parameter.GvRefreshProductFavoriteParams
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.stateMachine.feature.search.subStateMachine.favorite.GvProductFavoriteAction
import com.melravel.app.stateMachine.feature.search.subStateMachine.favorite.GvProductFavoriteStateMachine
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.ui.stateManagement.TcStateMachine

class SearchProductsResultStateMachine :
    TcStateMachine<SearchProductsResultState, SearchProductsResultAction, SearchProductsResultEvent> {

    // 마지막으로 수신한 알림 배지 카운트
    private var latestNotificationBadgeCount: Int = 0

    private fun subscribeCartItemCount(
        builder: InStateBuilderBlock<SearchProductsResultState.Stable, SearchProductsResultState, SearchProductsResultAction>,
    ) {
        // Collection stops when the state leaves Stable.
        builder.collectWhileInState(
            observeCartItemCountUseCase(Unit),
        ) { result, state ->
            state.mutate { copyWith(inquiryMetadata = inquiryMetadata.cartItemCountSuccess(result)) }
        }
    }

    // 미확인 알림 카운트를 구독하여 캐시 후 state 에 반영. 실패 시 변화 없음.
    private fun subscribeNotificationBadgeCount(
        builder: InStateBuilderBlock<SearchProductsResultState.Stable, SearchProductsResultState, SearchProductsResultAction>,
    ) {
        builder.collectWhileInState(
            observeUnviewedNotificationCountUseCase(),
        ) { result, state ->
            val count = result.getOrElse {
                // A failed result keeps the previous count, in both the cache and the state.
                return@collectWhileInState state.noChange()
            }
            // The cache is updated before the state, and only from successful results.
            latestNotificationBadgeCount = count
            state.mutate { copyWith(notificationBadgeCount = count) }
        }
    }

    // 푸시 수신 시 알림 배지 카운트를 서버에서 재조회.
    private fun subscribePushNotificationBadge(
        builder: InStateBuilderBlock<SearchProductsResultState.Stable, SearchProductsResultState, SearchProductsResultAction>,
    ) {
        builder.collectWhileInStateEffect(
            observePushNotificationUseCase(),
        ) { result, _ ->
            if (result.isSuccess) {
                // Failed push results trigger no refetch.
                refreshNotificationBadge()
            }
        }
    }

    private suspend fun refreshCartInfo() {
        getCartInfoUseCase()
    }

    private suspend fun refreshNotificationBadge() {
        updateUnviewedNotificationCountUseCase()
    }

    private fun onToggleFavoriteState(
        builder: InStateBuilderBlock<SearchProductsResultState.Stable, SearchProductsResultState, SearchProductsResultAction>,
    ) {
        builder.onActionStartStateMachine<SearchProductsResultAction.ToggleFavoriteProduct, TcFavoriteState<GvFavoriteProductCode>, GvProductFavoriteAction>(
            stateMachineFactory = { action, state ->
                val stateCode = GvFavoriteProductCode(
                    productId = action.productId,
                    variationId = action.variationId,
                )
                val exist = state.favoriteStateMap[action.variationId]
                GvProductFavoriteStateMachine(
                    existState = exist ?: TcFavoriteState.NotFavorite(stateCode),
                )
            },
            actionMapper = { null },
            stateMapper = { state, subEvent ->
                when (subEvent) {
                    is TcFavoriteState.Error -> {
                        emit(SearchProductsResultEvent.Error(subEvent.exception))
                    }

                    else -> {}
                }
                state.mutate {
                    // Every sub-state, Error included, is written into the map under its code's
                    // variationId. An Error is also emitted as an event.
                    copyWith(
                        favoriteStateMap = favoriteStateMap +
                            (subEvent.code.variationId to subEvent),
                    )
                }
            },
        )
    }

    private fun applyFavoriteFromSheet(
        state: State<SearchProductsResultState.Stable>,
        productId: String,
        variationId: String,
        isFavorite: Boolean,
        isProductFavorite: Boolean,
    ): ChangedState<SearchProductsResultState> {
        // A blank productId leaves both products and favoriteStateMap untouched.
        if (productId.isBlank()) {
            return state.noChange()
        }
        // Every product whose productId matches is updated, not just the first one.
        val newFavoriteProducts = state.snapshot.products.map { product ->
            if (product.productId == productId) {
                product.copy(isProductFavorite = isProductFavorite)
            } else {
                product
            }
        }
        // When the product is unfavorited, every variation entry of that product is dropped, so
        // isFavorite and variationId are ignored in this branch.
        val newFavoriteStateMap = when {
            !isProductFavorite -> {
                // unset 분기: productId 가 일치하는 variation 의 찜 상태 전체 제거
                state.snapshot.favoriteStateMap.filterNot { (_, value) ->
                    value.code.productId == productId
                }
            }

            else -> {
                val favoriteCode = GvFavoriteProductCode(
                    productId = productId,
                    variationId = variationId,
                )
                if (isFavorite) {
                    state.snapshot.favoriteStateMap + (
                        variationId to TcFavoriteState.Favorite(
                            code = favoriteCode,
                        )
                    )
                } else {
                    // Removing the entry rather than storing NotFavorite works because a missing
                    // key already makes the next toggle start as NotFavorite.
                    state.snapshot.favoriteStateMap - variationId
                }
            }
        }
        return state.override {
            state.snapshot.copyWith(
                products = newFavoriteProducts,
                favoriteStateMap = newFavoriteStateMap,
            )
        }
    }

    // 상품 찜 상태를 서버에서 다시 불러와 반영. 실패 시 변화 없음.
    private suspend fun refreshProductFavorites(
        state: State<SearchProductsResultState.Stable>,
    ): ChangedState<SearchProductsResultState> {
        val freshProducts = refreshProductFavoritesUseCase(
            params = GvRefreshProductFavoriteParams(
                existingProducts = state.snapshot.products,
            ),
        ).getOrElse {
            // On failure the existing products and favorite map are kept.
            return state.noChange()
        }

        // The whole favorite map is rebuilt from the fresh products, so entries not derived from
        // them are discarded, including earlier Error states.
        return state.override {
            val newFavoriteStateMap = GvProduct.buildFavoriteStateMap(
                freshProducts,
            )
            copyWith(
                products = freshProducts,
                favoriteStateMap = newFavoriteStateMap,
            )
        }
    }
}
