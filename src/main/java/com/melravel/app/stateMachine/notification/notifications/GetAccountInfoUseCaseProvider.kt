/*
 * Looks up a GetAccountInfoUseCase from Koin each time it is invoked, so callers hold a plain
 * function and the lookup waits until it is needed.
 */
package com.melravel.app.stateMachine.notification.notifications

import com.melravel.app.modules.app.account.domain.useCase.GetAccountInfoUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class GetAccountInfoUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GetAccountInfoUseCase {
    override fun invoke(): GetAccountInfoUseCase {
        // A component with its own Koin scope resolves from that scope; any other component uses
        // the root scope of its Koin instance.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get<GetAccountInfoUseCase>(qualifier, parameters)
    }
}
