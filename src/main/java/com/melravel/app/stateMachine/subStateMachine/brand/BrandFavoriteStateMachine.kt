/*
 * Drives a favorite toggle for one brand as a FlowRedux state machine. It starts in Updating,
 * which holds the value the brand should end up with. On entry to Updating, it sends a register or
 * unregister request and then moves to Favorite, NotFavorite or Error. Both the request branch and
 * the Error rollback read that same target value. A successful request sends a click log before
 * the final state is set.
 */
package com.melravel.app.stateMachine.subStateMachine.brand

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendClickButtonParam
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendClickButtonUseCase
import com.melravel.libs.brand.parameter.RegisterFavoriteBrandsParams
import com.melravel.libs.brand.parameter.UnregisterFavoriteBrandsParams
import com.melravel.libs.brand.uiObject.TcFavoriteBrandCode
import com.melravel.libs.brand.useCase.RegisterFavoriteBrandsUseCase
import com.melravel.libs.brand.useCase.UnregisterFavoriteBrandsUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcFavoriteState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A Favorite start (value true) gives Updating with false, so the machine unregisters. A
 * NotFavorite or null start gives true. A null start also gets a default TcFavoriteBrandCode.
 */
class BrandFavoriteStateMachine(
    initialFavoriteState: TcFavoriteState<TcFavoriteBrandCode>?,
) : FlowReduxStateMachine<TcFavoriteState<TcFavoriteBrandCode>, BrandFavoriteAction>(
    initialState = TcFavoriteState.Updating(
        initialFavoriteState?.code ?: TcFavoriteBrandCode(),
        // 현재 즐겨찾기 값을 반전한 값으로 갱신을 시작함 (초기 상태가 없으면 true)
        (initialFavoriteState?.value == true).not(),
    )
), KoinComponent {

    /**
     * Koin resolves these use cases lazily, on their first use inside toggleFavoriteState or
     * sendZalvinixBrandFavoriteLog.
     */
    private val registerFavoriteBrandsUseCase: RegisterFavoriteBrandsUseCase by inject()
    private val unregisterFavoriteBrandsUseCase: UnregisterFavoriteBrandsUseCase by inject()
    private val zalvinixSendClickButtonUseCase: ZalvinixSendClickButtonUseCase by inject()

    init {
        spec {
            // 즐겨찾기 등록/해제 중
            inState<TcFavoriteState.Updating<TcFavoriteBrandCode>> {
                // A request is sent only when the machine was built with a non-null starting
                // state. With null, onEnter returns noChange and the machine stays in Updating.
                onEnter { state ->
                    initialFavoriteState?.let {
                        state.toggleFavoriteState()
                    } ?: state.noChange()
                }
            }

            // 오류 발생
            inState<TcFavoriteState.Error<TcFavoriteBrandCode>> {
                // 이전 즐겨찾기 상태값으로 복원
                onEnter { state ->
                    state.override {
                        // Error keeps the target value that failed, so the opposite is restored: a
                        // failed register (true) goes back to NotFavorite, and a failed unregister
                        // (false) goes back to Favorite.
                        if (value) TcFavoriteState.NotFavorite(code) else TcFavoriteState.Favorite(code)
                    }
                }
            }
        }
    }

    /**
     * A false target means the brand should stop being a favorite, so it unregisters; true
     * registers. Each request sends a one-element set holding the snapshot's code.
     */
    private suspend fun State<TcFavoriteState.Updating<TcFavoriteBrandCode>>.toggleFavoriteState(): ChangedState<TcFavoriteState<TcFavoriteBrandCode>> = if (snapshot.value.not()) {
        unregisterFavoriteBrandsUseCase(
            param = UnregisterFavoriteBrandsParams(
                codes = setOf(snapshot.code),
            ),
        ).fold(
            onSuccess = {
                sendZalvinixBrandFavoriteLog(action = "favorite_brand_out", brandId = snapshot.code.brandCode)

                // 즐겨찾기 해제 완료
                override { TcFavoriteState.NotFavorite(code) }
            },
            onFailure = { error ->
                // 즐겨찾기 해제 오류
                override {
                    // The failed target value passes through unchanged so the Error handler can
                    // invert it.
                    TcFavoriteState.Error(
                        code = code,
                        value = value,
                        exception = AppException.create(error),
                    )
                }
            },
        )
    } else {
        registerFavoriteBrandsUseCase(
            param = RegisterFavoriteBrandsParams(
                codes = setOf(snapshot.code),
            ),
        ).fold(
            onSuccess = {
                sendZalvinixBrandFavoriteLog(action = "favorite_brand_in", brandId = snapshot.code.brandCode)

                // 즐겨찾기 등록 완료
                override { TcFavoriteState.Favorite(code) }
            },
            onFailure = { error ->
                // 즐겨찾기 등록 오류
                override {
                    TcFavoriteState.Error(
                        code = code,
                        value = value,
                        exception = AppException.create(error),
                    )
                }
            },
        )
    }

    private suspend fun sendZalvinixBrandFavoriteLog(action: String, brandId: String) {
        // runCatching discards any failure of the logging call, so a logging error cannot stop the
        // success state from being set.
        runCatching {
            zalvinixSendClickButtonUseCase(
                ZalvinixSendClickButtonParam.favoriteBrand(
                    action = action,
                    brandId = brandId,
                ),
            )
        }
    }
}
