/*
 * Provides GetWeatherBundleUseCase lazily. The injector stores only the component, qualifier and
 * parameters, and asks Koin for the instance on each invoke.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.app.modules.appleWeather.useCase.GetWeatherBundleUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GetWeatherBundleUseCaseInjector(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<GetWeatherBundleUseCase> {
    override fun invoke() : GetWeatherBundleUseCase {
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        // With a null qualifier and null parameters, Koin matches the unqualified definition of
        // this type. A missing definition makes Koin throw.
        return scope.get(GetWeatherBundleUseCase::class, qualifier, parameters)
    }
}
