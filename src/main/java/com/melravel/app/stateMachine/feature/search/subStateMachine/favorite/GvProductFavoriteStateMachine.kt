/*
 * Drives a single favorite toggle for one product against the server, starting from the given
 * state. The constructor builds an Updating state whose value is the inverse of the given value,
 * so Updating carries the target value. Entering Updating sends that target to the server. On
 * success it sends the logs and settles in Favorite or NotFavorite. On failure it moves to Error,
 * whose entry handler then reverts to the state before the toggle. With no given state the machine
 * stays in Updating and makes no request.
 */
package com.melravel.app.stateMachine.feature.search.subStateMachine.favorite

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendFavoriteProductParam
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendFavoriteProductUseCase
import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import com.melravel.app.modules.app.appsflyer.useCase.logEvent
import com.melravel.app.modules.growthVerse.favorite.parameter.UpdateFavoriteProductParams
import com.melravel.app.modules.growthVerse.favorite.uiObject.GvFavoriteProductCode
import com.melravel.app.modules.growthVerse.favorite.useCase.UpdateFavoriteProductUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcFavoriteState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 이 회원이 선택한 GROWTH VERSE 상품을 찜한 상태인지 찜하지 않은 상태인지 구별을 해주는 역할 또한 서버와 동기화를 해주는 역할을 합니다.
 */
internal class GvProductFavoriteStateMachine(
    initialFavoriteState: TcFavoriteState<GvFavoriteProductCode>?,
) : FlowReduxStateMachine<TcFavoriteState<GvFavoriteProductCode>, GvProductFavoriteAction>(
    initialState = TcFavoriteState.Updating(
        code = initialFavoriteState?.code ?: GvFavoriteProductCode("", ""),
        value = !(initialFavoriteState?.value ?: false),
    )
), KoinComponent {

    /**
     * Resolved lazily from Koin on first access, like the two logging use cases below.
     */
    private val updateFavoriteProductUseCase by inject<UpdateFavoriteProductUseCase>()

    private val zalvinixSendFavoriteProductUseCase by inject<ZalvinixSendFavoriteProductUseCase>()

    private val logAppsFlyerEventsUseCase by inject<MsLogAppsFlyerEventsUseCase>()

    init {

        spec {

            inState<TcFavoriteState.Updating<GvFavoriteProductCode>> {

                onEnter { state ->

                    if (initialFavoriteState == null) {

                        // With no given state there is no known target, so no request is made and
                        // the placeholder empty product code is never sent.
                        state.noChange()
                    } else {
                        toggleFavoriteState(state)
                    }
                }
            }

            inState<TcFavoriteState.Error<GvFavoriteProductCode>> {

                onEnter { state ->
                    state.override {
                        // Error keeps the target value, so a failed attempt to favorite (value
                        // true) falls back to NotFavorite, and a failed unfavorite falls back to
                        // Favorite.
                        if (this.value) TcFavoriteState.NotFavorite(this.code) else TcFavoriteState.Favorite(this.code)
                    }
                }
            }
        }
    }

    private suspend fun toggleFavoriteState(state: State<TcFavoriteState.Updating<GvFavoriteProductCode>>): ChangedState<TcFavoriteState<GvFavoriteProductCode>> {

        // The snapshot value is the target: a given value of true becomes isFavorite false, which
        // is an unfavorite request. Any failure returns Error at once and skips both log sends.
        updateFavoriteProductUseCase(
            UpdateFavoriteProductParams(
                productId = state.snapshot.code.productId,
                variationId = state.snapshot.code.variationId,
                isFavorite = state.snapshot.value
            )
        ).exceptionOrNull()?.let { _exception ->

            return state.override { TcFavoriteState.Error(this.code, this.value, AppException.create(_exception)) }
        }

        /**
         * NOTE : ZALVINIX log 전송
         */
        runCatching {

            // Wrapped in runCatching, so a failed ZALVINIX send is ignored and never blocks the
            // final state.
            zalvinixSendFavoriteProductUseCase(
                ZalvinixSendFavoriteProductParam(
                    isUnfavorite = !state.snapshot.value,
                    productId = state.snapshot.code.productId,
                    productName = null,
                    skuId = state.snapshot.code.variationId
                )
            )
        }

        /**
         * NOTE : AppsFly log 전송
         */
        if (state.snapshot.value) {

            // Only additions are reported to AppsFlyer; removals send no event.
            logAppsFlyerEventsUseCase.logEvent("af_add_to_wishlist")
        }

        // Reached only after the server update succeeded, so the final state matches the target
        // that was sent.
        return if (state.snapshot.value) {

            state.override { TcFavoriteState.Favorite(this.code) }
        } else {
            state.override { TcFavoriteState.NotFavorite(this.code) }
        }
    }
}
