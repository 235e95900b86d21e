package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.State

/**
 * [BrandDetailState.Loading] State 진입 시 초기화를 위한 Handler
 *
 * 내부적으로 [BrandDetailStateMachine.initialize] 를 호출한다.
 */
internal class InitializeLoadingHandler(
    private val machine: BrandDetailStateMachine
) {
    /**
     * The Loading State goes straight to initialize, and its result is returned unchanged.
     */
    suspend operator fun invoke(state: State<BrandDetailState.Loading>) =
        machine.initialize(state)
}
