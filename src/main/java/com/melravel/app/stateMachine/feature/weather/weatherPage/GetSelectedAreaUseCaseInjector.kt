/*
 * Looks up a GetSelectedAreaUseCase in Koin when invoked. It holds no instance itself, so each
 * call goes back to the scope.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.app.modules.appleWeather.useCase.GetSelectedAreaUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GetSelectedAreaUseCaseInjector(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<GetSelectedAreaUseCase> {
    override fun invoke() : GetSelectedAreaUseCase {
        // Picks the component's own scope when it has one, and otherwise the root scope of its
        // Koin instance.
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get(GetSelectedAreaUseCase::class, qualifier, parameters)
    }
}
