/*
 * Wraps the Koin lookup of a GetUserToItemRecommendUseCase in a Function0, so resolution happens
 * at call time and not at construction.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.app.modules.growthVerse.recommend.useCase.GetUserToItemRecommendUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GetUserToItemRecommendUseCaseInjector(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<GetUserToItemRecommendUseCase> {
    override fun invoke() : GetUserToItemRecommendUseCase {
        // A KoinScopeComponent resolves from its own scope, while every other component reads from
        // the root scope of its Koin instance.
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get(GetUserToItemRecommendUseCase::class, qualifier, parameters)
    }
}
