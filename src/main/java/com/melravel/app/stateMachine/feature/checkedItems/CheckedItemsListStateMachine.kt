/*
 * Drives a list of checked items that grows a page at a time. The machine moves from Idle to
 * Loading to the Stable states, and every fetch asks msGetCheckedItemUseCase for the whole list up
 * to a growing limit rather than for one page at an offset. Each state collects notification and
 * cart badge counts, and each state switch copies both counts into the new state. From
 * Stable.Idle, Refresh and Load enter Stable.Refreshing or Stable.Loading, whose onEnter fetches
 * and returns to Stable.Idle. A failed first load or refresh goes to Error, which only Retry
 * leaves. Favorite updates rewrite products in place in any Stable state.
 */
package com.melravel.app.stateMachine.feature.checkedItems

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView
import com.melravel.app.modules.app.common.parameter.MsRefreshMsCheckedItemFavoritesParams
import com.melravel.app.modules.app.common.useCase.MsGetCheckedItemUseCase
import com.melravel.app.modules.app.common.useCase.RefreshMsCheckedItemFavoritesUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CheckedItemsListStateMachine(scope: CoroutineScope) :
    TcStateMachine<CheckedItemsListState, CheckedItemsListAction, CheckedItemsListEvent>(
        initialState = CheckedItemsListState.Idle(),
        scope = scope,
    ),
    KoinComponent {

    private val msGetCheckedItemUseCase: MsGetCheckedItemUseCase by inject()
    private val refreshMsCheckedItemFavoritesUseCase: RefreshMsCheckedItemFavoritesUseCase by inject()

    /**
     * Set on the first entry into Stable and never cleared, so the page view is sent at most once
     * per machine instance, even after Error and Retry.
     */
    private var hasLoggedPageView = false

    private val zalvinixSendPageViewUseCase: ZalvinixSendPageViewUseCase by inject()
    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()
    /**
     * The total number of items requested. initialize and refresh reset it to PAGE_SIZE, and
     * loadMore raises it by PAGE_SIZE only after a successful fetch, for example 30, then 60, then
     * 90.
     */
    private var currentDisplayLimit: Int = PAGE_SIZE

    init {
        setup {
            // Registered on the base state type, so these collectors apply in every state, and the
            // counts they write survive each override that copies them over.
            inState<CheckedItemsListState> {
                subscribeNotificationBadgeCount()
                subscribeCartBadgeCount()
            }

            // Idle is only a starting point: on entry it switches straight to Loading and keeps
            // any badge counts already collected.
            inState<CheckedItemsListState.Idle> {
                onEnter { state ->
                    state.override {
                        CheckedItemsListState.Loading(
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                }
            }

            // Entering Loading, from Idle or from Retry, runs the first-page fetch.
            inState<CheckedItemsListState.Loading> {
                onEnter { state ->
                    initialize(state)
                }
            }

            inState<CheckedItemsListState.Stable> {
                // The flag guards against repeat sends whenever Stable is entered again. The page
                // name passed is a fixed string.
                onEnterEffect {
                    if (!hasLoggedPageView) {
                        hasLoggedPageView = true
                        zalvinixSendPageViewUseCase.sendNativePageView("閲覧履歴一覧画面")
                    }
                }
                on<CheckedItemsListAction.RefreshItemFavorites> { _, s ->
                    refreshItemFavorites(s)
                }
                on<CheckedItemsListAction.ApplyFavoriteFromSheet> { action, s ->
                    applyFavoriteFromSheet(
                        s,
                        action.productId,
                        action.isProductFavorite,
                    )
                }
            }

            inState<CheckedItemsListState.Stable.Idle> {
                on<CheckedItemsListAction.Refresh> { _, state ->
                    state.override {
                        CheckedItemsListState.Stable.Refreshing(
                            products = this.products,
                            canLoadMore = this.canLoadMore,
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                }
                on<CheckedItemsListAction.Load> { _, state ->
                    if (!state.snapshot.canLoadMore) {
                        state.noChange()
                    } else {
                        state.override {
                            CheckedItemsListState.Stable.Loading(
                                products = this.products,
                                canLoadMore = this.canLoadMore,
                                notificationBadgeCount = this.notificationBadgeCount,
                                cartBadgeCount = this.cartBadgeCount,
                            )
                        }
                    }
                }
            }

            // Entering Refreshing refetches from the first page. Load is also accepted here, under
            // the same canLoadMore guard as in Stable.Idle.
            inState<CheckedItemsListState.Stable.Refreshing> {
                onEnter { state ->
                    refresh(state)
                }
                on<CheckedItemsListAction.Load> { _, state ->
                    if (!state.snapshot.canLoadMore) {
                        state.noChange()
                    } else {
                        state.override {
                            CheckedItemsListState.Stable.Loading(
                                products = this.products,
                                canLoadMore = this.canLoadMore,
                                notificationBadgeCount = this.notificationBadgeCount,
                                cartBadgeCount = this.cartBadgeCount,
                            )
                        }
                    }
                }
            }

            inState<CheckedItemsListState.Stable.Loading> {
                onEnter { state ->
                    loadMore(state)
                }
            }

            // Error has no automatic recovery. Retry returns to Loading, which reruns initialize
            // with the limit reset.
            inState<CheckedItemsListState.Error> {
                on<CheckedItemsListAction.Retry> { _, state ->
                    state.override {
                        CheckedItemsListState.Loading(
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                }
            }
        }
    }

    private fun InStateBuilderBlock<CheckedItemsListState, CheckedItemsListState, CheckedItemsListAction>.subscribeNotificationBadgeCount() {
        // Each emission replaces the badge count. The value is converted with toInt to fit the
        // state field. A failed emission leaves the state unchanged, and collection continues with
        // the next result.
        collectWhileInState(observeUnviewedNotificationCountUseCase(Unit)) { result, s ->
            result.fold(
                onSuccess = { count ->
                    s.mutate {
                        copyWith(notificationBadgeCount = count.toInt())
                    }
                },
                onFailure = {
                    s.noChange()
                },
            )
        }
    }

    private fun InStateBuilderBlock<CheckedItemsListState, CheckedItemsListState, CheckedItemsListAction>.subscribeCartBadgeCount() {
        collectWhileInState(observeCartItemCountUseCase(Unit)) { result, s ->
            result.fold(
                onSuccess = { count ->
                    s.mutate {
                        copyWith(cartBadgeCount = count)
                    }
                },
                onFailure = {
                    s.noChange()
                },
            )
        }
    }

    /**
     * Resets the limit and fetches the first page. canLoadMore is true only when the result fills
     * the request: 30 items for a limit of 30 gives true, and 12 items gives false. On failure it
     * emits an Error event and then enters Error, which holds no products.
     */
    private suspend fun initialize(state: State<CheckedItemsListState.Loading>): ChangedState<out CheckedItemsListState> {
        currentDisplayLimit = PAGE_SIZE

        return msGetCheckedItemUseCase.get(currentDisplayLimit).fold(
            onSuccess = { items ->
                state.override {
                    CheckedItemsListState.Stable.Idle(
                        products = items,
                        canLoadMore = items.size >= currentDisplayLimit,
                        notificationBadgeCount = this.notificationBadgeCount,
                        cartBadgeCount = this.cartBadgeCount,
                    )
                }
            },
            onFailure = { error ->
                emit(CheckedItemsListEvent.Error(AppException.create(error)))
                state.override {
                    CheckedItemsListState.Error(
                        notificationBadgeCount = this.notificationBadgeCount,
                        cartBadgeCount = this.cartBadgeCount,
                    )
                }
            },
        )
    }

    /**
     * Works the same way as initialize but starts from Refreshing, so a success replaces the whole
     * list with the first page. A failure drops the products already shown and enters Error.
     */
    private suspend fun refresh(state: State<CheckedItemsListState.Stable.Refreshing>): ChangedState<out CheckedItemsListState> {
        currentDisplayLimit = PAGE_SIZE

        return msGetCheckedItemUseCase.get(currentDisplayLimit).fold(
            onSuccess = { items ->
                state.override {
                    CheckedItemsListState.Stable.Idle(
                        products = items,
                        canLoadMore = items.size >= currentDisplayLimit,
                        notificationBadgeCount = this.notificationBadgeCount,
                        cartBadgeCount = this.cartBadgeCount,
                    )
                }
            },
            onFailure = { error ->
                emit(CheckedItemsListEvent.Error(AppException.create(error)))
                state.override {
                    CheckedItemsListState.Error(
                        notificationBadgeCount = this.notificationBadgeCount,
                        cartBadgeCount = this.cartBadgeCount,
                    )
                }
            },
        )
    }

    /**
     * 失敗時は現在の state を変更しない。
     */
    private suspend fun refreshItemFavorites(state: State<CheckedItemsListState.Stable>): ChangedState<out CheckedItemsListState> {
        // Sends the current products snapshot and, on success, swaps in the returned list with
        // copyWithProducts. Because mutate is used, the current Stable subtype is kept.
        val result = refreshMsCheckedItemFavoritesUseCase(
            MsRefreshMsCheckedItemFavoritesParams(
                state.snapshot.products,
            ),
        )
        return result.fold(
            onSuccess = { data ->
                state.mutate { copyWithProducts(data) }
            },
            onFailure = {
                state.noChange()
            },
        )
    }

    private fun applyFavoriteFromSheet(
        state: State<CheckedItemsListState.Stable>,
        productId: String,
        isProductFavorite: Boolean,
    ): ChangedState<CheckedItemsListState> {
        // A blank product id is ignored and the state is left as is.
        if (productId.isBlank()) {
            return state.noChange()
        }
        // Every item whose productId matches is updated, including duplicates. If nothing matches,
        // the list is rebuilt unchanged.
        return state.mutate {
            val updated = products.map { item ->
                if (item.productId == productId) {
                    item.copy(isFavorite = isProductFavorite)
                } else {
                    item
                }
            }
            copyWithProducts(updated)
        }
    }

    /**
     * Requests the full list up to the new limit, which is the old limit plus PAGE_SIZE. With a
     * limit of 60, a result of 45 items sets canLoadMore to false. The limit is committed only on
     * success, so after a failure the next Load asks for the same size again.
     */
    private suspend fun loadMore(state: State<CheckedItemsListState.Stable.Loading>): ChangedState<out CheckedItemsListState> {
        val newLimit = currentDisplayLimit + PAGE_SIZE

        return msGetCheckedItemUseCase.get(newLimit).fold(
            onSuccess = { items ->
                currentDisplayLimit = newLimit
                state.override {
                    CheckedItemsListState.Stable.Idle(
                        products = items,
                        canLoadMore = items.size >= currentDisplayLimit,
                        notificationBadgeCount = this.notificationBadgeCount,
                        cartBadgeCount = this.cartBadgeCount,
                    )
                }
            },
            onFailure = { error ->
                emit(CheckedItemsListEvent.Error(AppException.create(error)))
                state.override {
                    // A load-more failure emits an Error event but returns to Stable.Idle with the
                    // previous products and canLoadMore, so the user keeps the list and can send
                    // Load again.
                    CheckedItemsListState.Stable.Idle(
                        products = this.products,
                        canLoadMore = this.canLoadMore,
                        notificationBadgeCount = this.notificationBadgeCount,
                        cartBadgeCount = this.cartBadgeCount,
                    )
                }
            },
        )
    }

    companion object {
        /**
         * The size of the first request and the step added to the limit on each load-more.
         */
        private const val PAGE_SIZE = 30
    }
}
