/*
 * Resolves UpdateUnviewedNotificationCountUseCase from Koin at call time. The scope is the
 * component's own scope if it is a KoinScopeComponent, otherwise the Koin root scope.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.melravel.libs.notification.useCase.UpdateUnviewedNotificationCountUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UpdateUnviewedNotificationCountUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any {
    override fun invoke(): Any {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // The qualifier and parameters stored at construction are reused unchanged on every
        // lookup.
        return scope.get<UpdateUnviewedNotificationCountUseCase>(qualifier, parameters)
    }
}
