/*
 * Supplies ObserveCartItemCountUseCase from Koin on demand. Each call picks the component's own
 * scope if it has one, else the Koin root scope, and requests the use case from it.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ObserveCartItemCountUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any {
    override fun invoke(): Any {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // The result is returned as Any to fit the () -> Any shape, so the caller must cast it
        // back.
        return scope.get<ObserveCartItemCountUseCase>(qualifier, parameters)
    }
}
