/*
 * Resolves ZalvinixSendRequestApiUseCase from Koin at call time and returns it as Any? for the
 * caller to cast.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendRequestApiUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ZalvinixSendRequestApiUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? {
        // The scope follows the component: its own scope when it implements KoinScopeComponent,
        // otherwise the root scope of its Koin instance.
        return if (component is KoinScopeComponent) {
            component.scope.get(ZalvinixSendRequestApiUseCase::class, qualifier, parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(ZalvinixSendRequestApiUseCase::class, qualifier, parameters)
        }
    }
}
