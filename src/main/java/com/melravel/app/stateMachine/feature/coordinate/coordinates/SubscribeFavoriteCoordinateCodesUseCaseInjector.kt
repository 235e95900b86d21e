/*
 * Provides SubscribeFavoriteCoordinateCodesUseCase as a zero-argument function. Each invocation
 * asks Koin for the instance again, so the lookup waits until the function is actually called.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.melravel.app.modules.benent.coordinate.useCase.SubscribeFavoriteCoordinateCodesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class SubscribeFavoriteCoordinateCodesUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<SubscribeFavoriteCoordinateCodesUseCase> {

    override fun invoke(): SubscribeFavoriteCoordinateCodesUseCase {
        // If the component is a KoinScopeComponent, its own scope is used. Otherwise the root
        // scope of its Koin instance is used. The qualifier and parameters may be null and are
        // forwarded unchanged.
        val scope: Scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(SubscribeFavoriteCoordinateCodesUseCase::class, qualifier, parameters)
    }
}
