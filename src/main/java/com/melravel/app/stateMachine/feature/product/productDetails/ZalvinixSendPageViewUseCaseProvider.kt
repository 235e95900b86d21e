package com.melravel.app.stateMachine.feature.product.productDetails

import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ZalvinixSendPageViewUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? {
        // Scoped components resolve ZalvinixSendPageViewUseCase from their own scope, and others
        // from Koin's root scope. The parameters lambda is forwarded without being invoked here.
        return if (component is KoinScopeComponent) {
            component.scope.get(ZalvinixSendPageViewUseCase::class, qualifier, parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(ZalvinixSendPageViewUseCase::class, qualifier, parameters)
        }
    }
}
