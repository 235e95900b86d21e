/*
 * Runs a favorite-items list through a FlowRedux state machine. It starts in Idle and moves
 * straight to Loading, which fetches the list and ends in Stable.Idle or Error; Retry in Error
 * goes back to Loading. In Stable.Idle, actions toggle item selection, toggle favorites, run a
 * per-item CV action or add the selected items to the cart in one request. Refresh moves to
 * Stable.Refreshing, which reloads while the current data stays visible and always returns to
 * Stable.Idle. The list and selection live only in the state, one-off results are emitted as
 * MyFavoriteItemEvent values, and every Zalvinix log call made here is wrapped in runCatching so a
 * logging failure cannot change the outcome.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendCartProductParam
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendClickButtonParam
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendFavoriteProductParam
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendCartProductUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendClickButtonUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendFavoriteProductUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import com.melravel.app.modules.app.appsflyer.useCase.logEvent
import com.melravel.app.modules.growthVerse.cart.parameter.GvAddToCartParams
import com.melravel.app.modules.growthVerse.cart.useCase.AddToCartUseCase
import com.melravel.app.modules.growthVerse.cvAction.parameter.ExecuteCvActionParams
import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionResult
import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState
import com.melravel.app.modules.growthVerse.cvAction.useCase.ExecuteCvActionUseCase
import com.melravel.app.modules.growthVerse.favorite.parameter.UpdateFavoriteProductParams
import com.melravel.app.modules.growthVerse.favorite.uiObject.FavoriteItemTop
import com.melravel.app.modules.growthVerse.favorite.useCase.GetFavoriteItemTopUseCase
import com.melravel.app.modules.growthVerse.favorite.useCase.UpdateFavoriteProductUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * MyFavoriteItem用の状態遷移マシン
 */
class MyFavoriteItemStateMachine(scope: CoroutineScope) : TcStateMachine<MyFavoriteItemState, MyFavoriteItemAction, MyFavoriteItemEvent>(
    initialState = MyFavoriteItemState.Idle,
    scope = scope
), KoinComponent {

    /**
     * Use cases are resolved lazily through Koin's inject, so each one is looked up on its first
     * use, not when the machine is built.
     */
    private val getFavoriteItemTopUseCase: GetFavoriteItemTopUseCase by inject()
    private val executeCvActionUseCase: ExecuteCvActionUseCase by inject()
    private val updateFavoriteProductUseCase: UpdateFavoriteProductUseCase by inject()
    private val addToCartUseCase: AddToCartUseCase by inject()

    // Aimstar関連のUseCase
    internal val zalvinixSendPageViewUseCase: ZalvinixSendPageViewUseCase by inject()
    /**
     * These three Zalvinix use cases are only called after a successful backend call, each inside
     * runCatching.
     */
    private val zalvinixSendCartProductUseCase: ZalvinixSendCartProductUseCase by inject()
    private val zalvinixSendClickButtonUseCase: ZalvinixSendClickButtonUseCase by inject()
    private val zalvinixSendFavoriteProductUseCase: ZalvinixSendFavoriteProductUseCase by inject()

    // AppsFlyer関連のUseCase
    internal val logAppsFlyerEventsUseCase: MsLogAppsFlyerEventsUseCase by inject()

    // 画面表示ログが一度のみ送信されていることを保証するためのflag
    internal var hasLoggedItemView = false

    /**
     * The state handlers are registered once here, and only the block for the current state class
     * is active. An action that arrives in a state with no handler for it is ignored, so Refresh
     * sent during Refreshing does nothing.
     */
    init {
        setup {
            // Idle状態: 初期状態
            inState<MyFavoriteItemState.Idle> {
                // Idle has no other handler, so the machine leaves it at once and loading starts
                // as soon as it runs.
                onEnter Action@{ state ->
                    state.override { MyFavoriteItemState.Loading }
                }
            }

            // Loading状態: ローディング中、アイテム取得
            inState<MyFavoriteItemState.Loading> {
                // Loading is left only through the state that initialize returns, either
                // Stable.Idle or Error.
                onEnter Action@{ state ->
                    initialize(state)
                }
            }

            // Stable状態: アイテム表示完了
            inState<MyFavoriteItemState.Stable.Idle> {
                // 画面表示ログを送信
                onEnterEffect(LogItemViewOnIdle(this@MyFavoriteItemStateMachine))

                // リフレッシュアクション
                on<MyFavoriteItemAction.Refresh>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) Action@{ _, state ->
                    state.override {
                        // The current items and selection are copied, so the list stays shown
                        // while entering Refreshing triggers refresh through its onEnter.
                        MyFavoriteItemState.Stable.Refreshing(
                            favoriteItemTop = favoriteItemTop,
                            selectedVariationIds = selectedVariationIds
                        )
                    }
                }

                // CVアクション実行
                on<MyFavoriteItemAction.ExecuteCvAction>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) Action@{ action, state ->
                    executeCvAction(state, action.cvButtonState)
                }

                // お気に入りトグル
                on<MyFavoriteItemAction.ToggleFavorite>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) Action@{ action, state ->
                    toggleFavorite(state, action.productId, action.variationId)
                }

                // 全アイテムの選択切り替え
                on<MyFavoriteItemAction.ToggleAllSelection>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) Action@{ _, state ->
                    state.override {
                        // The check uses containsAll, so selected ids that are no longer in the
                        // list do not block it. For example, with items a, b and c, the selection
                        // {a, b} becomes {a, b, c}, and {a, b, c} or {a, b, c, x} becomes empty.
                        // With no items the set is empty, containsAll is true, and the selection
                        // is cleared.
                        val allVariationIds = favoriteItemTop.items.map { it.variationId }.toSet()
                        if (selectedVariationIds.containsAll(allVariationIds)) {
                            copy(selectedVariationIds = emptySet())
                        } else {
                            copy(selectedVariationIds = allVariationIds)
                        }
                    }
                }

                // 単一アイテムの選択切り替え
                on<MyFavoriteItemAction.ToggleItemSelection>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) Action@{ action, state ->
                    state.override {
                        // This flips one id. For example, with {a} selected, toggling b gives {a,
                        // b} and toggling a gives an empty set. The id is not checked against the
                        // current items.
                        val variationId = action.variationId
                        copy(
                            selectedVariationIds = if (variationId in selectedVariationIds) {
                                selectedVariationIds - variationId
                            } else {
                                selectedVariationIds + variationId
                            }
                        )
                    }
                }

                on<MyFavoriteItemAction.AddSelectedItemsToCart>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) Action@{ _, state ->
                    addSelectedItemsToCart(state)
                }
            }

            // Stable.Refreshing状態: リフレッシュ中
            inState<MyFavoriteItemState.Stable.Refreshing> {
                // お気に入りトグルを許可
                on<MyFavoriteItemAction.ToggleFavorite>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) Action@{ action, state ->
                    toggleFavorite(state, action.productId, action.variationId)
                }

                // リフレッシュ処理実行
                onEnter Action@{ state ->
                    refresh(state)
                }
            }

            // Error状態: エラー発生、リトライ可能
            inState<MyFavoriteItemState.Error> {
                // Error holds no data, so a retry refetches everything through initialize, and any
                // earlier selection is lost.
                on<MyFavoriteItemAction.Retry>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) Action@{ _, state ->
                    state.override { MyFavoriteItemState.Loading }
                }
            }
        }
    }

    /**
     * 初期化処理
     *
     * Loading状態へ遷移後に呼び出され、実際のデータ取得を行う
     */
    internal suspend fun initialize(state: State<MyFavoriteItemState.Loading>): ChangedState<out MyFavoriteItemState> {
        // Success always starts with an empty selection. Any failure from the use case leads to
        // Error, with no event emitted.
        return getFavoriteItemTopUseCase().fold(
            onSuccess = { favoriteItemTop ->
                val stable = MyFavoriteItemState.Stable.Idle(favoriteItemTop, emptySet())

                state.override { stable }
            },
            onFailure = {
                state.override { MyFavoriteItemState.Error }
            }
        )
    }

    /**
     * リフレッシュ用の関数
     *
     * Stable.Refreshing状態でお気に入り商品一覧を再取得中に呼び出され
     */
    internal suspend fun refresh(state: State<MyFavoriteItemState.Stable.Refreshing>): ChangedState<out MyFavoriteItemState> {
        // Both outcomes return to Stable.Idle, so a failed refresh never shows the Error state.
        return getFavoriteItemTopUseCase().fold(
            onSuccess = { favoriteItemTop ->
                state.override {
                    // On success, the selection is taken from the snapshot that entered
                    // Refreshing. Refreshing handles no selection actions, so the selection cannot
                    // have changed meanwhile. Ids of items that the new list dropped stay
                    // selected, and addSelectedItemsToCart filters them out later.
                    MyFavoriteItemState.Stable.Idle(
                        favoriteItemTop = favoriteItemTop,
                        selectedVariationIds = state.snapshot.selectedVariationIds
                    )
                }
            },
            onFailure = {
                // リフレッシュ失敗時は currentState に戻す（現在のデータを保持）
                state.override {
                    // On failure, the receiver is the current Refreshing state, so its items are
                    // kept, including any favorite toggles made during the refresh.
                    MyFavoriteItemState.Stable.Idle(
                        favoriteItemTop = favoriteItemTop,
                        selectedVariationIds = selectedVariationIds
                    )
                }
            }
        )
    }

    /**
     * お気に入りトグル
     */
    internal suspend fun <T: MyFavoriteItemState.Stable>toggleFavorite(
        state: State<T>,
        productId: String,
        variationId: String
    ): ChangedState<out MyFavoriteItemState> {
        // The item is found in the snapshot. If no item matches both productId and variationId,
        // nothing is sent to the backend and the state is unchanged.
        val currentState = state.snapshot
        val target = currentState.favoriteItemTop.items.firstOrNull {
            it.productId == productId && it.variationId == variationId
        } ?: return state.noChange()
        val nextFavorite = !target.isFavorite

        // The backend gets the inverted flag. For example, an item with isFavorite true is sent
        // with isFavorite false.
        return updateFavoriteProductUseCase(
            UpdateFavoriteProductParams(
                productId = productId,
                variationId = variationId,
                isFavorite = nextFavorite
            )
        ).fold(
            onSuccess = {
                // ZalvinixSDKへお気に入り追加・削除ログを送信
                runCatching {
                    // This log call receives the previous value (!nextFavorite), and a blank
                    // product name is passed as null.
                    zalvinixSendFavoriteProductUseCase(
                        ZalvinixSendFavoriteProductParam(
                            !nextFavorite,
                            productId,
                            target.productName.ifBlank { null },
                            variationId
                        )
                    )
                }
                if (nextFavorite) {
                    // AppsFlyerへお気に入り追加イベントを送信
                    logAppsFlyerEventsUseCase.logEvent("af_add_to_wishlist")
                }
                state.override {
                    // The items are rebuilt from the receiver, the state current at this point,
                    // not from the snapshot, so changes made since the call began are kept. Every
                    // item matching both ids gets the new flag.
                    val updatedItems = favoriteItemTop.items.map { item ->
                        if (item.productId == productId &&
                            item.variationId == variationId
                        ) {
                            item.copy(isFavorite = nextFavorite)
                        } else {
                            item
                        }
                    }
                    val updatedFavoriteItemTop = favoriteItemTop.copy(items = updatedItems)
                    // Stable is handled through its two subclasses because each copy keeps its own
                    // type. Idle stays Idle and Refreshing stays Refreshing, so an in-flight
                    // refresh keeps running.
                    when (val current: MyFavoriteItemState.Stable = this) {
                        is MyFavoriteItemState.Stable.Idle ->
                            current.copy(favoriteItemTop = updatedFavoriteItemTop)

                        is MyFavoriteItemState.Stable.Refreshing ->
                            current.copy(favoriteItemTop = updatedFavoriteItemTop)
                    }
                }
            },
            onFailure = {
                // 失敗時は状態を変更しない
                state.noChange()
            }
        )
    }

    /**
     * CVアクション実行
     */
    internal suspend fun executeCvAction(
        state: State<MyFavoriteItemState.Stable.Idle>,
        cvButtonState: GvCvActionState
    ): ChangedState<out MyFavoriteItemState> {
        // A use-case failure emits CvError and keeps the state. A successful call may still carry
        // a non-success result, which is handled below.
        return executeCvActionUseCase(
            ExecuteCvActionParams(cvActionState = cvButtonState)
        ).fold(
            onSuccess = { result ->
                // 成功時はAimstarSDKへログを送信
                if (result is GvCvActionResult.Success) {
                    // The log uses the items in the snapshot to look up the product name.
                    sendZalvinixCvActionLog(result, state.snapshot.favoriteItemTop.items)
                }
                val event = when (result) {
                    is GvCvActionResult.Success.AddedToCart -> {
                        // AppsFlyerへカートに追加されたイベントを送信
                        logAppsFlyerEventsUseCase.logEvent(
                            "af_add_to_cart",
                            mapOf("af_content_id" to result.productId)
                        )
                        // Only the AddedToCart result also sends an af_add_to_cart event through
                        // logAppsFlyerEventsUseCase.
                        MyFavoriteItemEvent.CvActionResult.AddedToCart(
                            productId = result.productId,
                            variationId = result.variationId
                        )
                    }
                    is GvCvActionResult.Success.ArrivalNotificationSubscribed ->
                        MyFavoriteItemEvent.CvActionResult.ArrivalNotificationSubscribed(
                            productId = result.productId,
                            variationId = result.variationId
                        )
                    is GvCvActionResult.Success.SaleStartNotificationSubscribed ->
                        MyFavoriteItemEvent.CvActionResult.SaleStartNotificationSubscribed(
                            productId = result.productId,
                            variationId = result.variationId
                        )
                    is GvCvActionResult.Success.ResaleNotificationSubscribed ->
                        MyFavoriteItemEvent.CvActionResult.ResaleNotificationSubscribed(
                            productId = result.productId,
                            variationId = result.variationId
                        )
                    is GvCvActionResult.RequireLogin ->
                        MyFavoriteItemEvent.CvActionResult.RequireLogin
                    is GvCvActionResult.Disabled ->
                        null // Disabledの場合はイベント発行しない
                    is GvCvActionResult.Error ->
                        MyFavoriteItemEvent.CvActionResult.CvError(Exception(result.message))
                }
                event?.let { emit(it) }
                // CV成功時にButton状態を更新
                if (result is GvCvActionResult.Success) {
                    // Only success results update the state: items whose variationId matches the
                    // result get the returned cvButtonState. RequireLogin and Error emit an event
                    // without a state change, and Disabled does neither.
                    state.override {
                        val favoriteItemTop = this.favoriteItemTop
                        copy(
                            favoriteItemTop = updateFavoriteItemCvActionState(
                                favoriteItemTop = favoriteItemTop,
                                variationId = result.variationId,
                                newCvActionState = result.newCvActionState
                            )
                        )
                    }
                } else {
                    state.noChange()
                }
            },
            onFailure = {
                emit(MyFavoriteItemEvent.CvActionResult.CvError(Exception(it)))
                state.noChange()
            }
        )
    }

    /**
     * 選択中のアイテムをまとめてカートに追加
     */
    internal suspend fun addSelectedItemsToCart(
        state: State<MyFavoriteItemState.Stable.Idle>
    ): ChangedState<out MyFavoriteItemState> {
        // An empty selection leaves the state unchanged, with no request and no event.
        val currentState = state.snapshot
        if (currentState.selectedVariationIds.isEmpty()) return state.noChange()

        // Items keep the list order, and selected ids with no matching item are dropped.
        val selectedItems = currentState.favoriteItemTop.items.filter { item ->
            currentState.selectedVariationIds.contains(item.variationId)
        }

        // All selected ids are stale, for example after a refresh removed those items, so the
        // selection is cleared without calling the backend.
        if (selectedItems.isEmpty()) {
            return state.override { copy(selectedVariationIds = emptySet()) }
        }

        // Each item is sent with a count of 1. For example, selecting a and c from items a and b
        // sends one entry, for a.
        val cartItems = selectedItems.map { item ->
            GvAddToCartParams.Item(
                productId = item.productId,
                variationId = item.variationId,
                count = DEFAULT_CART_COUNT
            )
        }

        // On failure, CvError is emitted and the selection is kept so the user can try again.
        return addToCartUseCase(GvAddToCartParams(cartItems)).fold(
            onSuccess = {
                selectedItems.forEach { item ->
                    // ZalvinixSDKへカート追加ログを送信
                    runCatching {
                        // Each item added to the cart is logged on its own. Only one AddedToCart
                        // event is emitted below, built from the first item, and then the
                        // selection is cleared.
                        zalvinixSendCartProductUseCase(
                            ZalvinixSendCartProductParam(
                                amount = DEFAULT_CART_COUNT,
                                cartId = null,
                                productId = item.productId,
                                productName = item.productName.ifBlank { null },
                                skuId = item.variationId
                            )
                        )
                    }
                    // AppsFlyerへカートに追加されたイベントを送信
                    logAppsFlyerEventsUseCase.logEvent(
                        "af_add_to_cart",
                        mapOf("af_content_id" to item.productId)
                    )
                }
                // 成功後に選択をクリア
                selectedItems.firstOrNull()?.let { first ->
                    emit(MyFavoriteItemEvent.CvActionResult.AddedToCart(productId = first.productId, variationId = first.variationId))
                }
                state.override { copy(selectedVariationIds = emptySet()) }
            },
            onFailure = {
                emit(MyFavoriteItemEvent.CvActionResult.CvError(Exception(it)))
                state.noChange()
            }
        )
    }

    /**
     * CVアクション結果をAimstarログ形式に変換してSDKへ送信
     */
    private suspend fun sendZalvinixCvActionLog(
        success: GvCvActionResult.Success,
        favoriteItems: List<FavoriteItemTop.FavoriteItem>
    ) {
        // Each success subtype is mapped to its own Zalvinix log call. The three notification
        // cases use different ZalvinixSendClickButtonParam factories and pass the subscription
        // expiry.
        when (success) {
            is GvCvActionResult.Success.AddedToCart -> {
                // The name is looked up by variationId first, then by productId as a fallback. It
                // is null when neither matches, and a blank name is also sent as null.
                val productName = favoriteItems
                    .firstOrNull { it.variationId == success.variationId }
                    ?.productName
                    ?: favoriteItems
                        .firstOrNull { it.productId == success.productId }
                        ?.productName
                // runCatching drops any failure, so the state update and event in executeCvAction
                // still happen.
                runCatching {
                    zalvinixSendCartProductUseCase(
                        ZalvinixSendCartProductParam(
                            amount = DEFAULT_CART_COUNT,
                            cartId = null,
                            productId = success.productId,
                            productName = productName?.ifBlank { null },
                            skuId = success.variationId
                        )
                    )
                }
            }

            is GvCvActionResult.Success.ArrivalNotificationSubscribed -> {
                // Arrival notification subscription maps to restockRequestIn.
                runCatching {
                    zalvinixSendClickButtonUseCase(
                        ZalvinixSendClickButtonParam.restockRequestIn(
                            variationId = success.variationId,
                            productId = success.productId,
                            expiry = success.expiry
                        )
                    )
                }
            }

            is GvCvActionResult.Success.SaleStartNotificationSubscribed -> {
                // Sale start notification subscription maps to releaseRequestIn.
                runCatching {
                    zalvinixSendClickButtonUseCase(
                        ZalvinixSendClickButtonParam.releaseRequestIn(
                            variationId = success.variationId,
                            productId = success.productId,
                            expiry = success.expiry
                        )
                    )
                }
            }

            is GvCvActionResult.Success.ResaleNotificationSubscribed -> {
                // Resale notification subscription maps to resaleRequestIn.
                runCatching {
                    zalvinixSendClickButtonUseCase(
                        ZalvinixSendClickButtonParam.resaleRequestIn(
                            variationId = success.variationId,
                            productId = success.productId,
                            expiry = success.expiry
                        )
                    )
                }
            }
        }
    }

    /**
     * CV結果に基づくアイテムのcvActionStateを更新
     */
    private fun updateFavoriteItemCvActionState(
        favoriteItemTop: FavoriteItemTop,
        variationId: String,
        newCvActionState: GvCvActionState
    ): FavoriteItemTop {
        // This is pure: a new FavoriteItemTop is returned, and every item with the given
        // variationId gets the new state, not only the first.
        val updatedItems = favoriteItemTop.items.map { item ->
            if (item.variationId == variationId) {
                item.copy(cvButtonState = newCvActionState)
            } else {
                item
            }
        }
        return favoriteItemTop.copy(items = updatedItems)
    }

    private companion object {
        /**
         * This is the quantity for every cart entry and for the amount in the matching cart logs.
         */
        private const val DEFAULT_CART_COUNT = 1
    }
}
