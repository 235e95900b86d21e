/*
 * Passes the cart item count state's observe flow straight through as a flow use case without
 * parameters, with no mapping or filtering.
 */
package com.melravel.app.modules.growthVerse.cart.useCase

import com.melravel.app.modules.growthVerse.cart.store.GvCartItemCountState
import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow

import kotlinx.coroutines.flow.Flow

import org.koin.core.annotation.Factory

@Factory
class ObserveCartItemCountUseCase(
    private val cartItemCountState: GvCartItemCountState,
) : TcUseCaseNoParamFlow<Int>() {

    override fun block(): Flow<Int> = cartItemCountState.observe()
}
