/*
 * Returns a function that fetches MsClearSearchHistoryUseCase from Koin on each call, preferring
 * the component's scope over the root scope.
 */
package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.melravel.app.modules.app.common.useCase.MsClearSearchHistoryUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("FunctionName")
/**
 * 현재 KoinComponent의 Scope 또는 rootScope에서 지정 qualifier를 가진 UseCase 객체를 꺼내온다.
 */
internal fun ClearSearchHistoryUseCaseProvider(
	component: KoinComponent,
	qualifier: Qualifier? = null,
	function: (() -> ParametersHolder)? = null
): Function0<Any?> {
	// The scope is chosen inside the lambda, so resolution is deferred until the caller invokes
	// it, and a missing definition throws at that point.
	return Provider@{
		(if (component is KoinScopeComponent) {
			component.scope
		}else {
			component.getKoin().scopeRegistry.rootScope
		})
			.get(MsClearSearchHistoryUseCase::class, qualifier, function)
	}
}
