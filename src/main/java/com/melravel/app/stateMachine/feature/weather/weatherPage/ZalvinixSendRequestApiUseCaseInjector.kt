/*
 * Supplies a ZalvinixSendRequestApiUseCase by asking Koin at invoke time rather than when the
 * injector is created.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendRequestApiUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ZalvinixSendRequestApiUseCaseInjector(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<ZalvinixSendRequestApiUseCase> {
    override fun invoke() : ZalvinixSendRequestApiUseCase {
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        // The stored qualifier and parameters go to Koin unchanged, so a missing definition makes
        // Koin throw here, at call time.
        return scope.get(ZalvinixSendRequestApiUseCase::class, qualifier, parameters)
    }
}
