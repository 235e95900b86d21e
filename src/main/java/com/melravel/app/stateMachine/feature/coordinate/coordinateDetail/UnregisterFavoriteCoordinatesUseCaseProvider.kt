/*
 * Looks up an UnregisterFavoriteCoordinatesUseCase in Koin on every invocation. It picks the
 * component's own scope when it has one and the root scope otherwise, with the stored qualifier
 * and parameters.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.melravel.app.modules.benent.coordinate.useCase.UnregisterFavoriteCoordinatesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * [UnregisterFavoriteCoordinatesUseCase] をコンポーネントのスコープ（スコープを持たない場合はルートスコープ）から取得するプロバイダ。
 */
class UnregisterFavoriteCoordinatesUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UnregisterFavoriteCoordinatesUseCase {
    override fun invoke(): UnregisterFavoriteCoordinatesUseCase {
        // Scope-aware components resolve from their own scope; any other KoinComponent falls back
        // to the global root scope.
        val targetScope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // The qualifier and parameters are forwarded as given, and a null qualifier selects the
        // default definition. Resolution errors from Koin propagate, since nothing here catches
        // them.
        return targetScope.get(
            clazz = UnregisterFavoriteCoordinatesUseCase::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
