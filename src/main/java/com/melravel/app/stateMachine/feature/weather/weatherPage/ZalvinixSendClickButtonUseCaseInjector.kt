/*
 * Resolves a ZalvinixSendClickButtonUseCase from Koin each time it is invoked. It is typed as
 * Function0 so it fits any no-argument supplier slot.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendClickButtonUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ZalvinixSendClickButtonUseCaseInjector(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<ZalvinixSendClickButtonUseCase> {
    override fun invoke() : ZalvinixSendClickButtonUseCase {
        // Scope components use their own scope, and all others use the root scope of their Koin
        // instance.
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get(ZalvinixSendClickButtonUseCase::class, qualifier, parameters)
    }
}
