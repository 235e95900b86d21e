package com.melravel.app.stateMachine.feature.product.productDetails

import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendClickButtonUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ZalvinixSendClickButtonUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? {
        // A KoinScopeComponent resolves ZalvinixSendClickButtonUseCase from its scope. Any other
        // component uses the root scope, and the qualifier and parameters stay unchanged.
        return if (component is KoinScopeComponent) {
            component.scope.get(ZalvinixSendClickButtonUseCase::class, qualifier, parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(ZalvinixSendClickButtonUseCase::class, qualifier, parameters)
        }
    }
}
