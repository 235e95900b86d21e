/*
 * Supplies a GeocodingUseCase from Koin on demand as a no-argument function, so the lookup waits
 * until it is called.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.app.modules.gsi.useCase.GeocodingUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GeocodingUseCaseInjector(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<GeocodingUseCase> {
    override fun invoke() : GeocodingUseCase {
        // A scope component resolves from its own scope, and any other Koin component falls back
        // to the root scope.
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get(GeocodingUseCase::class, qualifier, parameters)
    }
}
