/*
 * Provides a lazily resolved MsSearchStaffsUseCase from Koin for any KoinComponent.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.melravel.app.modules.benent.staff.useCase.MsSearchStaffsUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal fun KoinComponent.injectSearchStaffsUseCase(
	qualifier: Qualifier? = null,
	parameters: (() -> ParametersHolder)? = null
): Lazy<MsSearchStaffsUseCase> {
	// Resolution waits until the value is first read and is cached afterwards. The qualifier and
	// parameters go unchanged to the lookup.
	return lazy {
		// Scoped components resolve from their own scope, others from the root scope
		(if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope)
			.get(MsSearchStaffsUseCase::class, qualifier, parameters)
	}
}
