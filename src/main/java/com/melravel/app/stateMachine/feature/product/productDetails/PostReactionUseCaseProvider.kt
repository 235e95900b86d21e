/*
 * Resolves a PostReactionUseCase from Koin on each invoke and returns it as Any?.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.melravel.app.modules.revico.useCase.PostReactionUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PostReactionUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? {
        // The component's kind selects the scope: its own scope if it is a KoinScopeComponent,
        // otherwise the root scope. The qualifier and parameters are forwarded unchanged.
        return if (component is KoinScopeComponent) {
            component.scope.get(PostReactionUseCase::class, qualifier, parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(PostReactionUseCase::class, qualifier, parameters)
        }
    }
}
