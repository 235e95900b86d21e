/*
 * Hands out a SaveSelectedAreaUseCase from Koin whenever it is invoked, acting as a no-argument
 * factory function.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.app.modules.appleWeather.useCase.SaveSelectedAreaUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SaveSelectedAreaUseCaseInjector(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<SaveSelectedAreaUseCase> {
    override fun invoke() : SaveSelectedAreaUseCase {
        // A KoinScopeComponent is asked for its own scope, and any other component reaches the
        // root scope through its Koin scope registry.
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get(SaveSelectedAreaUseCase::class, qualifier, parameters)
    }
}
