/*
 * Looks up a GetProductDetailBelowFoldUseCase in Koin each time it is invoked and returns it as
 * Any?, so the caller must cast the result.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.melravel.app.modules.growthVerse.product.useCase.GetProductDetailBelowFoldUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetProductDetailBelowFoldUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? {
        // A KoinScopeComponent resolves from its own scope. Any other component uses the root
        // scope of its Koin instance, with the same qualifier and parameters.
        return if (component is KoinScopeComponent) {
            component.scope.get(GetProductDetailBelowFoldUseCase::class, qualifier, parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(GetProductDetailBelowFoldUseCase::class, qualifier, parameters)
        }
    }
}
