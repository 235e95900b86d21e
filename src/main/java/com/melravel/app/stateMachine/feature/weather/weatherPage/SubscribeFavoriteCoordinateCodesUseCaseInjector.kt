/*
 * Supplies a SubscribeFavoriteCoordinateCodesUseCase from Koin on each invoke. The dependency is
 * resolved only when a caller needs it, not when the injector is built.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.app.modules.benent.coordinate.useCase.SubscribeFavoriteCoordinateCodesUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SubscribeFavoriteCoordinateCodesUseCaseInjector(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<SubscribeFavoriteCoordinateCodesUseCase> {
    override fun invoke() : SubscribeFavoriteCoordinateCodesUseCase {
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        // The qualifier and parameters may both be null. Koin then matches the unqualified
        // definition and throws if none is registered.
        return scope.get(SubscribeFavoriteCoordinateCodesUseCase::class, qualifier, parameters)
    }
}
