/*
 * Supplies the staff detail use case from Koin on demand, and resolves nothing when it is
 * constructed; each call of the function object does a new lookup with the stored qualifier and
 * parameters.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.melravel.app.modules.benent.staff.useCase.MsGetStaffDetailUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Components that implement KoinScopeComponent resolve from their own scope; all other components
 * use the root scope.
 */
class StaffDetailUseCaseLookup(
    component: KoinComponent,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) :
    () -> MsGetStaffDetailUseCase by {
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get<MsGetStaffDetailUseCase>(qualifier = qualifier, parameters = parameters)
    }
