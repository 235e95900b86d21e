/*
 * Runs a single shop's favorite toggle as a state machine that starts in Updating, which carries
 * the value the shop should end up with. Entering Updating calls the register or unregister use
 * case for the shop code. On success it sends a click log and moves to Favorite or NotFavorite; on
 * failure it moves to Error. Entering Error at once moves back to the state opposite its target,
 * so a failed toggle ends showing the prior state.
 */
package com.melravel.app.stateMachine.subStateMachine.shop

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendClickButtonParam
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendClickButtonUseCase
import com.melravel.app.modules.melravel.shop.parameter.MsRegisterFavoriteShopsParams
import com.melravel.app.modules.melravel.shop.parameter.MsUnregisterFavoriteShopsParams
import com.melravel.app.modules.melravel.shop.useCase.MsRegisterFavoriteShopsUseCase
import com.melravel.app.modules.melravel.shop.useCase.MsUnregisterFavoriteShopsUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcFavoriteState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ShopFavoriteStateMachine(initialFavoriteState: TcFavoriteState<String>?) :
    FlowReduxStateMachine<TcFavoriteState<String>, ShopFavoriteAction>(
        // Updating holds the target value, i.e. the inverse of the initial one
        TcFavoriteState.Updating(
            initialFavoriteState?.code ?: "",
            initialFavoriteState?.value?.not() ?: true
        )
    ), KoinComponent {
    private val registerFavoriteShopsUseCase: MsRegisterFavoriteShopsUseCase by inject()
    private val unregisterFavoriteShopsUseCase: MsUnregisterFavoriteShopsUseCase by inject()
    private val zalvinixSendClickButtonUseCase: ZalvinixSendClickButtonUseCase by inject()

    init {
        spec {
            inState<TcFavoriteState.Updating<String>> {
                onEnter {
                    // With no initial state the machine stays in Updating with an empty code and
                    // target true, and no request is sent.
                    if (initialFavoriteState == null) return@onEnter it.noChange()
                    it.toggleFavoriteState()
                }
            }
            inState<TcFavoriteState.Error<String>> {
                onEnter {
                    // Error keeps the failed target value, so a failed register (value true) falls
                    // back to NotFavorite and a failed unregister (value false) falls back to
                    // Favorite.
                    it.override { val value = this; if (value.value) TcFavoriteState.NotFavorite(value.code) else TcFavoriteState.Favorite(value.code) }
                }
            }
        }
    }

    suspend fun State<TcFavoriteState.Updating<String>>.toggleFavoriteState(): ChangedState<TcFavoriteState<String>> {
        // A target of false means unregister. For example, a shop that starts as Favorite enters
        // Updating with value false and takes this branch, which returns, so only one request runs
        // per entry.
        if (snapshot.value.not()) {
            val exception =
                unregisterFavoriteShopsUseCase(
                    MsUnregisterFavoriteShopsParams(setOf(snapshot.code))
                ).exceptionOrNull()
            return if (exception != null) override { TcFavoriteState.Error(this.code, this.value, AppException.create(exception)) }
            else {
                sendZalvinixShopFavoriteLog(action = "favorite_shop_out", shopId = snapshot.code)
                override { TcFavoriteState.NotFavorite(this.code) }
            }
        }
        val exception =
            registerFavoriteShopsUseCase(
                MsRegisterFavoriteShopsParams(setOf(snapshot.code))
            ).exceptionOrNull()
        return if (exception != null) override { TcFavoriteState.Error(this.code, this.value, AppException.create(exception)) }
        else {
            sendZalvinixShopFavoriteLog(action = "favorite_shop_in", shopId = snapshot.code)
            override { TcFavoriteState.Favorite(this.code) }
        }
    }

    private suspend fun sendZalvinixShopFavoriteLog(action: String, shopId: String) {
        // runCatching discards any failure from the log call, so logging never changes the
        // resulting favorite state.
        runCatching {
            zalvinixSendClickButtonUseCase(
                ZalvinixSendClickButtonParam.favoriteShop(
                    action = action,
                    shopId = shopId
                )
            )
        }
    }
}
