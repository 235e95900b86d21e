/*
 * Wraps a Koin lookup of MsCacheCheckedItemUseCase in a () -> Any? function, so resolution waits
 * until the function is called.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.melravel.app.modules.app.common.useCase.MsCacheCheckedItemUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MsCacheCheckedItemUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? {
        // Scoped components resolve within their own scope. Other components query the root scope
        // of their Koin instance.
        return if (component is KoinScopeComponent) {
            component.scope.get(MsCacheCheckedItemUseCase::class, qualifier, parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(MsCacheCheckedItemUseCase::class, qualifier, parameters)
        }
    }
}
