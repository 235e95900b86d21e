/*
 * Provider that resolves a ZalvinixSendPageViewUseCase through Koin each time it is called as a
 * function. It stores only the component, qualifier and parameters factory, and the lookup happens
 * on every call.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** [ZalvinixSendPageViewUseCase] 제공 */
class ZalvinixSendPageViewUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ZalvinixSendPageViewUseCase {
    /**
     * A scoped component supplies its own scope; any other component falls back to the root scope
     * of its Koin instance, with qualifier and parameters passed along.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ZalvinixSendPageViewUseCase =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(ZalvinixSendPageViewUseCase::class, qualifier, parameters)
}
