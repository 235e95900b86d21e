/*
 * Provider that resolves a ZalvinixSendSearchUseCase from Koin whenever it is invoked. It caches
 * nothing, so repeated calls repeat the lookup against the scope held by the component at that
 * moment.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendSearchUseCase

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** [ZalvinixSendSearchUseCase] 제공 */
class ZalvinixSendSearchUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ZalvinixSendSearchUseCase {
    /**
     * A KoinScopeComponent resolves from its own scope; otherwise the root scope is used. A null
     * qualifier or parameters value is forwarded unchanged.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ZalvinixSendSearchUseCase =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(ZalvinixSendSearchUseCase::class, qualifier, parameters)
}
