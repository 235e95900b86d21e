/*
 * Provides a lazily resolved MsGetStaffsWithCountUseCase from Koin for any KoinComponent.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.melravel.app.modules.benent.staff.useCase.MsGetStaffsWithCountUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal fun KoinComponent.injectGetStaffsWithCountUseCase(
	qualifier: Qualifier? = null,
	parameters: (() -> ParametersHolder)? = null
): Lazy<MsGetStaffsWithCountUseCase> {
	// Nothing is resolved until the value is first read; later reads reuse that instance. The
	// qualifier and parameters are passed straight to the lookup.
	return lazy {
		// Scoped components resolve from their own scope, others from the root scope
		(if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope)
			.get(MsGetStaffsWithCountUseCase::class, qualifier, parameters)
	}
}
