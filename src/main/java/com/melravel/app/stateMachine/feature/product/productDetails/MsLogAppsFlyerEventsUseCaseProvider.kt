/*
 * Supplies MsLogAppsFlyerEventsUseCase from Koin as a zero-argument function, resolving it at call
 * time rather than at construction.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MsLogAppsFlyerEventsUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? {
        // Lookups for a KoinScopeComponent stay inside that component's scope. A plain
        // KoinComponent uses the root scope, and a null qualifier is passed on as null.
        return if (component is KoinScopeComponent) {
            component.scope.get(MsLogAppsFlyerEventsUseCase::class, qualifier, parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(MsLogAppsFlyerEventsUseCase::class, qualifier, parameters)
        }
    }
}
