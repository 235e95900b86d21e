/*
 * Clamps the requested count to zero or more before writing it to the cart item count state.
 */
package com.melravel.app.modules.growthVerse.cart.useCase

import com.melravel.app.modules.growthVerse.cart.store.GvCartItemCountState
import com.melravel.libs.core.parameter.TcParameter
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

/**
 * GV カートの商品件数を公開状態へ反映するUseCase
 */
@Factory
class UpdateCartItemCountUseCase(
    private val cartItemCountState: GvCartItemCountState,
) : TcUseCase<UpdateCartItemCountUseCase.Param, Unit>() {

    override suspend fun block(param: Param) {
        // A negative count such as -3 is stored as 0, so observers never see a value below zero.
        cartItemCountState.update(param.count.coerceAtLeast(0))
    }

    data class Param(
        val count: Int,
    ) : TcParameter
}
