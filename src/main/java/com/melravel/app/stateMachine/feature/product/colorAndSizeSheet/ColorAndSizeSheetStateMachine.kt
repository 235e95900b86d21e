/*
 * Drives a color and size sheet for one product through the Idle, Loading, Error and Stable
 * states. It loads the GvColorAndSize for the constructor's productId and then handles
 * action-button and favorite actions against it. Entering Idle moves straight to Loading, whose
 * entry runs initialize; a failed load lands in Error, where Retry is the only handled action and
 * leads back to Loading. In Stable, executeCvAction and toggleFavorite call a use case, send
 * Zalvinix and AppsFlyer logs, emit a one-off event for the UI, and then install a rebuilt
 * snapshot from updateSkuCvActionState or updateSkuFavorite. The loaded tree is swapped for
 * modified copies, never edited in place.
 */
package com.melravel.app.stateMachine.feature.product.colorAndSizeSheet

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendCartProductParam
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendClickButtonParam
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendFavoriteProductParam
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendCartProductUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendClickButtonUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendFavoriteProductUseCase
import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import com.melravel.app.modules.app.appsflyer.useCase.logEvent
import com.melravel.app.modules.growthVerse.cvAction.parameter.ExecuteCvActionParams
import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionResult
import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState
import com.melravel.app.modules.growthVerse.cvAction.useCase.ExecuteCvActionUseCase
import com.melravel.app.modules.growthVerse.favorite.parameter.UpdateFavoriteProductParams
import com.melravel.app.modules.growthVerse.favorite.useCase.UpdateFavoriteProductUseCase
import com.melravel.app.modules.growthVerse.product.parameter.GvGetColorAndSizeParams
import com.melravel.app.modules.growthVerse.product.uiObject.GvColorAndSize
import com.melravel.app.modules.growthVerse.product.useCase.GetColorAndSizeUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

/**
 * 상품 상세 컬러/사이즈 선택 시트용 스테이트 머신입니다.
 */
class ColorAndSizeSheetStateMachine(
    scope: CoroutineScope,
    private val productId: String,
) : TcStateMachine<ColorAndSizeSheetState, ColorAndSizeSheetAction, ColorAndSizeSheetEvent>(
    initialState = ColorAndSizeSheetState.Idle,
    scope = scope,
) {
    /**
     * Each dependency is resolved lazily through Koin's inject delegate, so nothing is looked up
     * until a handler first touches the property.
     */
    private val getColorAndSizeUseCase: GetColorAndSizeUseCase by inject()
    private val executeCvActionUseCase: ExecuteCvActionUseCase by inject()
    private val updateFavoriteProductUseCase: UpdateFavoriteProductUseCase by inject()
    private val zalvinixSendCartProductUseCase: ZalvinixSendCartProductUseCase by inject()
    private val zalvinixSendFavoriteProductUseCase: ZalvinixSendFavoriteProductUseCase by inject()
    private val zalvinixSendClickButtonUseCase: ZalvinixSendClickButtonUseCase by inject()
    private val logAppsFlyerEventsUseCase: MsLogAppsFlyerEventsUseCase by inject()

    /**
     * The setup block declares which actions each state reacts to; an action that arrives in a
     * state without a matching handler has no effect here.
     */
    init {
        setup {
            // Idle only exists as the initial state: on entry it is replaced at once by Loading,
            // which starts the load for the constructor's productId.
            inState<ColorAndSizeSheetState.Idle> {
                onEnter {
                    it.override { ColorAndSizeSheetState.Loading(productId = productId) }
                }
            }
            // Loading has no action handlers, so Retry, ExecuteCvAction and ToggleFavorite are all
            // ignored until the load finishes.
            inState<ColorAndSizeSheetState.Loading> {
                onEnter { initialize(it) }
            }
            // Retry reloads the same product, because the Error state was built from the Loading
            // state's productId.
            inState<ColorAndSizeSheetState.Error> {
                // CANCEL_PREVIOUS means that if a newer Retry arrives while an earlier one is
                // still being handled, the earlier handling is cancelled.
                on<ColorAndSizeSheetAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, s ->
                    s.override { ColorAndSizeSheetState.Loading(productId = this.productId) }
                }
            }
            // Both actions carry their own input (a button state or an SKU) and are applied to the
            // current Stable snapshot.
            inState<ColorAndSizeSheetState.Stable> {
                on<ColorAndSizeSheetAction.ExecuteCvAction> { action, s ->
                    executeCvAction(s, action.cvButtonState)
                }
                on<ColorAndSizeSheetAction.ToggleFavorite> { action, s ->
                    toggleFavorite(s, action.skuInfo)
                }
            }
        }
    }

    /**
     * Folds the Result from the use case. On success it moves to Stable with the loaded data. On
     * failure it first emits an Error event wrapping the exception and then moves to Error,
     * keeping the productId so Retry can rebuild Loading.
     */
    private suspend fun initialize(
        state: State<ColorAndSizeSheetState.Loading>,
    ): ChangedState<ColorAndSizeSheetState> {
        return getColorAndSizeUseCase(GvGetColorAndSizeParams(state.snapshot.productId)).fold(
            onSuccess = {
                state.override { ColorAndSizeSheetState.Stable(it) }
            },
            onFailure = { ex ->
                emit(ColorAndSizeSheetEvent.Error(AppException.create(ex)))
                state.override { ColorAndSizeSheetState.Error(state.snapshot.productId) }
            },
        )
    }

    /**
     * Return statements inside the fold lambdas are non-local and leave this method directly,
     * which only works because fold is inline. Each success path must end in one of those returns,
     * override for Success and noChange otherwise.
     */
    private suspend fun executeCvAction(
        state: State<ColorAndSizeSheetState.Stable>,
        cvButtonState: GvCvActionState,
    ): ChangedState<ColorAndSizeSheetState> {
        // Steps run in this order: Zalvinix log (any Success), AppsFlyer (cart only), UI event,
        // then state update. Disabled emits nothing and leaves state as is. A returned Error
        // result and a thrown failure both emit CvError, and neither changes state.
        executeCvActionUseCase(ExecuteCvActionParams(cvButtonState)).fold(
            onSuccess = { result ->
                if (result is GvCvActionResult.Success) {
                    // The product name comes from the current snapshot; sendZalvinixCvActionLog
                    // turns a blank name into null and never lets a logging failure escape.
                    sendZalvinixCvActionLog(
                        success = result,
                        productName = state.snapshot.colorAndSize.productName,
                    )
                }
                if (result is GvCvActionResult.Success.AddedToCart) {
                    // The AppsFlyer event is sent only for AddedToCart and carries just the
                    // product id under af_content_id; no variation id is included.
                    logAppsFlyerEventsUseCase.logEvent(
                        eventName = "af_add_to_cart",
                        eventValues = mapOf("af_content_id" to result.productId),
                    )
                }
                when (result) {
                    is GvCvActionResult.Success.AddedToCart ->
                        emit(
                            ColorAndSizeSheetEvent.CvActionResult.AddedToCart(
                                productId = result.productId,
                                variationId = result.variationId,
                            ),
                        )

                    is GvCvActionResult.Success.ArrivalNotificationSubscribed ->
                        emit(
                            ColorAndSizeSheetEvent.CvActionResult.ArrivalNotificationSubscribed(
                                productId = result.productId,
                                variationId = result.variationId,
                            ),
                        )

                    is GvCvActionResult.Success.SaleStartNotificationSubscribed ->
                        emit(
                            ColorAndSizeSheetEvent.CvActionResult.SaleStartNotificationSubscribed(
                                productId = result.productId,
                                variationId = result.variationId,
                            ),
                        )

                    is GvCvActionResult.Success.ResaleNotificationSubscribed ->
                        emit(
                            ColorAndSizeSheetEvent.CvActionResult.ResaleNotificationSubscribed(
                                productId = result.productId,
                                variationId = result.variationId,
                            ),
                        )

                    is GvCvActionResult.RequireLogin ->
                        emit(ColorAndSizeSheetEvent.CvActionResult.RequireLogin)

                    is GvCvActionResult.Disabled -> Unit
                    is GvCvActionResult.Error ->
                        emit(ColorAndSizeSheetEvent.CvActionResult.CvError(Exception(result.message)))
                }
                if (result is GvCvActionResult.Success) {
                    // True for the three notification subscriptions and false for AddedToCart. For
                    // example, an ArrivalNotificationSubscribed result marks the SKU as having
                    // push set up, while adding to cart leaves that flag as it was.
                    val isPushNotificationSetupComplete =
                        result is GvCvActionResult.Success.ArrivalNotificationSubscribed ||
                            result is GvCvActionResult.Success.SaleStartNotificationSubscribed ||
                            result is GvCvActionResult.Success.ResaleNotificationSubscribed
                    // The override installs the SKU's new button state from the result, so the
                    // sheet shows the next action without reloading.
                    return state.override {
                        // Only colorAndSize is replaced; every other field of the Stable snapshot
                        // is carried over by copy.
                        state.snapshot.copy(
                            colorAndSize = updateSkuCvActionState(
                                colorAndSize = state.snapshot.colorAndSize,
                                variationId = result.variationId,
                                newCvActionState = result.newCvActionState,
                                isPushNotificationSetupComplete = isPushNotificationSetupComplete,
                            ),
                        )
                    }
                }
                return state.noChange()
            },
            onFailure = { ex ->
                emit(ColorAndSizeSheetEvent.CvActionResult.CvError(Exception(ex)))
                return state.noChange()
            },
        )
    }

    /**
     * The target value is the inverse of the isFavorite held by the action's skuInfo, not a value
     * looked up again in the snapshot. For example, a skuInfo with isFavorite false sends
     * isFavorite true. On failure it emits FavoriteError and leaves the state unchanged.
     */
    private suspend fun toggleFavorite(
        state: State<ColorAndSizeSheetState.Stable>,
        skuInfo: GvColorAndSize.SkuInfo,
    ): ChangedState<ColorAndSizeSheetState> {
        // The same value drives the request, the AppsFlyer check, the emitted event and the local
        // update, so all four agree.
        val newFavoriteState = !skuInfo.isFavorite
        // The request uses the machine's productId with the SKU's skuId as the variation id.
        updateFavoriteProductUseCase(
            UpdateFavoriteProductParams(
                productId = productId,
                variationId = skuInfo.skuId,
                isFavorite = newFavoriteState,
            ),
        ).fold(
            onSuccess = {
                runCatching {
                    // Zalvinix failures are caught here so they don't block the event or the state
                    // update below.
                    zalvinixSendFavoriteProductUseCase(
                        ZalvinixSendFavoriteProductParam(
                            !newFavoriteState,
                            productId,
                            null,
                            skuInfo.skuId,
                        ),
                    )
                }
                if (newFavoriteState) {
                    // Only adding to the wishlist is sent to AppsFlyer; removing a favorite sends
                    // no AppsFlyer event.
                    logAppsFlyerEventsUseCase.logEvent(eventName = "af_add_to_wishlist")
                }
                val updated = updateSkuFavorite(state.snapshot.colorAndSize, skuInfo.skuId, newFavoriteState)
                val hasAnyFavorite = updated.colorGroups.any { group -> group.skuList.any { it.isFavorite } }
                emit(
                    ColorAndSizeSheetEvent.FavoriteResult.Changed(
                        productId = productId,
                        variationId = skuInfo.skuId,
                        isFavorite = newFavoriteState,
                        isProductFavorite = hasAnyFavorite,
                    ),
                )
                return state.override {
                    // The event above and this state both come from the same updated tree.
                    // isProductFavorite is true while any SKU in any color group is still a
                    // favorite. For example, unfavoriting one of two favorited SKUs still reports
                    // true.
                    state.snapshot.copy(colorAndSize = updated)
                }
            },
            onFailure = { ex ->
                emit(ColorAndSizeSheetEvent.FavoriteResult.FavoriteError(Exception(ex)))
                return state.noChange()
            },
        )
    }

    /**
     * Maps each Success subtype to one Zalvinix call: a cart log for AddedToCart, and a
     * click-button log with the result's expiry for each of the three notification kinds.
     */
    private suspend fun sendZalvinixCvActionLog(
        success: GvCvActionResult.Success,
        productName: String?,
    ) {
        // runCatching swallows any failure from the Zalvinix calls, so logging can never stop the
        // event and state update in executeCvAction.
        runCatching {
            // The when has one branch for each of the four Success subtypes that executeCvAction
            // handles.
            when (success) {
                is GvCvActionResult.Success.AddedToCart ->
                    zalvinixSendCartProductUseCase(
                        ZalvinixSendCartProductParam(
                            1,
                            null,
                            success.productId,
                            productName?.takeIf { it.isNotBlank() },
                            success.variationId,
                        ),
                    )

                is GvCvActionResult.Success.ArrivalNotificationSubscribed ->
                    zalvinixSendClickButtonUseCase(
                        ZalvinixSendClickButtonParam.restockRequestIn(
                            variationId = success.variationId,
                            productId = success.productId,
                            expiry = success.expiry,
                        ),
                    )

                is GvCvActionResult.Success.SaleStartNotificationSubscribed ->
                    zalvinixSendClickButtonUseCase(
                        ZalvinixSendClickButtonParam.releaseRequestIn(
                            variationId = success.variationId,
                            productId = success.productId,
                            expiry = success.expiry,
                        ),
                    )

                is GvCvActionResult.Success.ResaleNotificationSubscribed ->
                    zalvinixSendClickButtonUseCase(
                        ZalvinixSendClickButtonParam.resaleRequestIn(
                            variationId = success.variationId,
                            productId = success.productId,
                            expiry = success.expiry,
                        ),
                    )
            }
        }
    }

    /**
     * Rebuilds every color group and changes only SKUs whose skuId matches. An id that appears in
     * several groups is updated in each, and an id that matches nothing gives back an unchanged
     * but newly copied tree.
     */
    private fun updateSkuFavorite(
        colorAndSize: GvColorAndSize,
        skuId: String,
        isFavorite: Boolean,
    ): GvColorAndSize =
        colorAndSize.copy(
            colorGroups = colorAndSize.colorGroups.map { group ->
                group.copy(
                    skuList = group.skuList.map { sku ->
                        if (sku.skuId == skuId) sku.copy(isFavorite = isFavorite) else sku
                    },
                )
            },
        )

    /**
     * Like updateSkuFavorite, this matches by skuId across all color groups, here comparing
     * against the result's variationId.
     */
    private fun updateSkuCvActionState(
        colorAndSize: GvColorAndSize,
        variationId: String,
        newCvActionState: GvCvActionState,
        isPushNotificationSetupComplete: Boolean = false,
    ): GvColorAndSize =
        colorAndSize.copy(
            colorGroups = colorAndSize.colorGroups.map { group ->
                group.copy(
                    skuList = group.skuList.map { sku ->
                        if (sku.skuId == variationId) {
                            // The push flag is OR-ed, so once true it stays true. For example, an
                            // SKU already at true stays true after an AddedToCart, which passes
                            // false.
                            sku.copy(
                                cvButtonState = newCvActionState,
                                isPushNotificationSetupComplete =
                                    sku.isPushNotificationSetupComplete || isPushNotificationSetupComplete,
                            )
                        } else {
                            // Non-matching SKUs are kept as the same instances, so only the
                            // targeted entries differ from the previous snapshot.
                            sku
                        }
                    },
                )
            },
        )
}
