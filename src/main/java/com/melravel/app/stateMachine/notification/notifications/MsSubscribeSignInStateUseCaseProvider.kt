/*
 * Resolves an MsSubscribeSignInStateUseCase from Koin whenever it is invoked, letting holders pass
 * a plain function and postpone the lookup to the call.
 */
package com.melravel.app.stateMachine.notification.notifications

import com.melravel.app.modules.app.auth.useCase.MsSubscribeSignInStateUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class MsSubscribeSignInStateUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> MsSubscribeSignInStateUseCase {
    override fun invoke(): MsSubscribeSignInStateUseCase {
        // Scoped components resolve from their own scope, while plain KoinComponents fall back to
        // the root scope of their Koin instance.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get<MsSubscribeSignInStateUseCase>(qualifier, parameters)
    }
}
