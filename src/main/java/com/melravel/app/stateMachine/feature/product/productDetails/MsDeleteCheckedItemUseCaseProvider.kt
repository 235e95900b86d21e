/*
 * Resolves MsDeleteCheckedItemUseCase through Koin when invoked and returns it untyped as Any? for
 * the caller to cast.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.melravel.app.modules.app.common.useCase.MsDeleteCheckedItemUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MsDeleteCheckedItemUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? {
        // The parameters lambda is handed to Koin as is and is not called here. The component type
        // decides between its own scope and the root scope.
        return if (component is KoinScopeComponent) {
            component.scope.get(MsDeleteCheckedItemUseCase::class, qualifier, parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(MsDeleteCheckedItemUseCase::class, qualifier, parameters)
        }
    }
}
