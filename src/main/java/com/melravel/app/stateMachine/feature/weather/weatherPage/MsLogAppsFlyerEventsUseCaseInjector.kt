/*
 * Resolves an MsLogAppsFlyerEventsUseCase from Koin at call time through a Function0, using the
 * caller's scope when it has one.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MsLogAppsFlyerEventsUseCaseInjector(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<MsLogAppsFlyerEventsUseCase> {
    override fun invoke() : MsLogAppsFlyerEventsUseCase {
        // Components that are not scope components fall back to the root scope of the same Koin
        // instance the component reports.
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get(MsLogAppsFlyerEventsUseCase::class, qualifier, parameters)
    }
}
