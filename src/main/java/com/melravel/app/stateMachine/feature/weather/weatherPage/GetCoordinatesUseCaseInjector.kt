/*
 * Resolves a GetCoordinatesUseCase through Koin each time it is invoked. It is typed as Function0
 * so it can serve wherever a no-argument supplier of that use case is expected.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.app.modules.benent.coordinate.useCase.GetCoordinatesUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GetCoordinatesUseCaseInjector(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<GetCoordinatesUseCase> {
    override fun invoke() : GetCoordinatesUseCase {
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        // The optional qualifier and parameters are passed straight to Koin, which throws if no
        // matching definition exists.
        return scope.get(GetCoordinatesUseCase::class, qualifier, parameters)
    }
}
