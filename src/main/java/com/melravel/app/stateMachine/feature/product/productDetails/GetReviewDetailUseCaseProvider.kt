/*
 * Fetches a GetReviewDetailUseCase from Koin on every invoke. Whether that gives a shared or a
 * fresh instance depends on how the definition is registered, not on this class.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.melravel.app.modules.revico.useCase.GetReviewDetailUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetReviewDetailUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    /**
     * The result is typed Any?, and the scoped-or-root branch below decides where the lookup
     * happens.
     */
    override fun invoke(): Any? {
        return if (component is KoinScopeComponent) {
            component.scope.get(GetReviewDetailUseCase::class, qualifier, parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(GetReviewDetailUseCase::class, qualifier, parameters)
        }
    }
}
