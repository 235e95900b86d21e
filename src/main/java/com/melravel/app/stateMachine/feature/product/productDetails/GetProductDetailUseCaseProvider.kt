/*
 * Provides GetProductDetailUseCase from Koin as a no-argument function returning Any?, so it can
 * be passed wherever a () -> Any? factory is expected.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.melravel.app.modules.growthVerse.product.useCase.GetProductDetailUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetProductDetailUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? {
        // The branch picks the scope: the component's own scope when it is scoped, otherwise the
        // root scope. The qualifier and parameters pass through unchanged.
        return if (component is KoinScopeComponent) {
            component.scope.get(GetProductDetailUseCase::class, qualifier, parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(GetProductDetailUseCase::class, qualifier, parameters)
        }
    }
}
