package com.melravel.app.stateMachine.feature.product.productDetails

import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendProductInfoUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ZalvinixSendProductInfoUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? {
        // ZalvinixSendProductInfoUseCase comes from the component's scope when it is a
        // KoinScopeComponent, otherwise from the root scope, using the same qualifier and
        // parameters.
        return if (component is KoinScopeComponent) {
            component.scope.get(ZalvinixSendProductInfoUseCase::class, qualifier, parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(ZalvinixSendProductInfoUseCase::class, qualifier, parameters)
        }
    }
}
