/*
 * Drives the shop search form screen as a state machine that passes straight from Idle through
 * Loading to Stable, carrying only the notification and cart badge counts across each hop. On
 * entry, the block for the base state type asks for both counts to be refreshed. Two flows are
 * collected for as long as the machine is in any SearchShopsState, and they write the latest
 * counts into whichever subtype is current. Only Stable reacts to user actions, and each action
 * replaces one part of the name or filter search condition. The use cases are resolved lazily
 * through Koin.
 */
package com.melravel.app.stateMachine.feature.search.searchShops

import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.melravel.app.modules.growthVerse.cart.useCase.GetCartInfoUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.modules.melravel.shop.uiObject.MsSearchShopForm
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.notification.useCase.UpdateUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 店舗検索フォーム画面ステートマシン
 *
 * 機能：
 * - 名前検索条件入力
 * - フィルター検索条件設定
 * - 条件クリア
 */
class SearchShopsStateMachine(
    scope: CoroutineScope,
) : TcStateMachine<SearchShopsState, SearchShopsAction, SearchShopsEvent>(
    initialState = SearchShopsState.Idle(),
    scope = scope,
), KoinComponent {

    // UseCaseの注入
    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()
    private val getCartInfoUseCase: GetCartInfoUseCase by inject()
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()
    private val updateUnviewedNotificationCountUseCase: UpdateUnviewedNotificationCountUseCase by inject()

    init {
        setup {
            // 画面共通処理
            inState<SearchShopsState> {
                // Triggers both refreshes without touching state. New counts reach state only
                // through the flows collected below, because neither refresh result is used here.
                onEnterEffect {
                    refreshNotificationBadgeCount()
                    refreshCartBadgeCount()
                }
                // These are registered on the base type, so collection keeps running across the
                // Idle, Loading and Stable hops and is not restarted by them.
                subscribeNotificationBadgeCount(this)
                subscribeCartBadgeCount(this)
            }

            inState<SearchShopsState.Idle> {

                // Idle does no work. It moves straight to Loading and copies nothing but the two
                // badge counts.
                onEnter { state ->
                    state.override { val idle = this
                        SearchShopsState.Loading(
                            notificationBadgeCount = idle.notificationBadgeCount,
                            cartBadgeCount = idle.cartBadgeCount
                        )
                    }
                }
            }

            inState<SearchShopsState.Loading> {
                onEnter { state ->
                    state.override { val loading = this
                        // Loading only forwards the counts. The search conditions in Stable start
                        // from whatever its constructor gives them.
                        SearchShopsState.Stable(
                            notificationBadgeCount = loading.notificationBadgeCount,
                            cartBadgeCount = loading.cartBadgeCount
                        )
                    }
                }
            }

            inState<SearchShopsState.Stable> {

                // 店舗名更新
                on<SearchShopsAction.UpdateShopName>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { action, state ->
                    state.mutate {
                        // Only the name changes. Other name-condition fields and the whole filter
                        // condition are kept.
                        copy(
                            nameSearchCondition = this.nameSearchCondition.copy(
                                name = action.shopName
                            )
                        )
                    }
                }

                // ブランド選択
                on<SearchShopsAction.SelectBrands>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { action, state ->
                    state.mutate {
                        // A brand change always drops any prefecture choice. For example, brands
                        // [A, undefined] with prefectures [Tokyo] becomes brands [A] with
                        // prefectures null.
                        copy(
                            filterSearchCondition = this.filterSearchCondition.copy(
                                brands = action.brands.filterNot { it.isUndefined }, // 未設定UIを除外
                                prefectures = null // 都道府県条件はリセット
                            )
                        )
                    }
                }

                // 都道府県選択
                on<SearchShopsAction.ConfirmPrefectures>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { action, state ->
                    state.mutate {
                        // The list is replaced as a whole and brands are kept. If every entry is
                        // filtered out, an empty list is stored rather than null.
                        copy(
                            filterSearchCondition = this.filterSearchCondition.copy(
                                prefectures = action.prefectures.filterNot { it.isUndefined() } // 未設定UIを除外
                            )
                        )
                    }
                }

                // 店舗業種選択
                on<SearchShopsAction.ConfirmShopCategories>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { action, state ->
                    state.mutate {
                        // The chosen shop categories are stored as otherFilters, and brands and
                        // prefectures are left unchanged.
                        copy(
                            filterSearchCondition = this.filterSearchCondition.copy(
                                otherFilters = action.shopCategories.filterNot { it.isUndefined } // 未設定UIを除外
                            )
                        )
                    }
                }

                // フィルター条件クリア
                on<SearchShopsAction.ClearFilterCondition>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { _, state ->
                    // フィルター条件を初期状態にリセット
                    state.mutate {
                        // Only the filter goes back to a fresh Filter(). A name the user has
                        // already typed is kept.
                        this.copy(
                            filterSearchCondition = MsSearchShopForm.Input.Filter()
                        )
                    }
                }
            }
        }
    }

    private fun subscribeNotificationBadgeCount(
        block: InStateBuilderBlock<SearchShopsState, SearchShopsState, SearchShopsAction>,
    ) {
        // Each success writes the count through copyWith, which works on the base state type, so
        // any current subtype is updated. A failed emission leaves state unchanged.
        block.collectWhileInState(
            flow = observeUnviewedNotificationCountUseCase(Unit),
        ) { result, state ->
            result.fold(
                onSuccess = { count ->
                    state.mutate { copyWith(notificationBadgeCount = count) }
                },
                onFailure = {
                    state.noChange()
                },
            )
        }
    }

    private fun subscribeCartBadgeCount(
        block: InStateBuilderBlock<SearchShopsState, SearchShopsState, SearchShopsAction>,
    ) {
        // Follows the same pattern for the cart count. A failure skips only that emission and does
        // not reset the last count.
        block.collectWhileInState(
            flow = observeCartItemCountUseCase(Unit),
        ) { result, state ->
            result.fold(
                onSuccess = { count ->
                    state.mutate { copyWith(cartBadgeCount = count) }
                },
                onFailure = {
                    state.noChange()
                },
            )
        }
    }

    private suspend fun refreshNotificationBadgeCount() {
        // Called only for its side effect, and its return value is ignored.
        updateUnviewedNotificationCountUseCase()
    }

    private suspend fun refreshCartBadgeCount() {
        // The result is discarded. The cart count in state is updated only through the flow
        // observed by subscribeCartBadgeCount.
        getCartInfoUseCase()
    }
}
