/*
 * Looks up a GetCoordinateDetailUseCase in Koin each time the provider is invoked. It uses the
 * component's own scope when the component has one and the root scope otherwise, with the stored
 * qualifier and parameters.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.melravel.app.modules.benent.coordinate.useCase.GetCoordinateDetailUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * [GetCoordinateDetailUseCase] をコンポーネントのスコープ（スコープを持たない場合はルートスコープ）から取得するプロバイダ。
 *
 * @param component 取得元の Koin コンポーネント
 * @param qualifier 取得時の識別子（null の場合はデフォルト）
 * @param parameters 取得時に使用する Koin パラメータ
 */
class GetCoordinateDetailUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GetCoordinateDetailUseCase {
    override fun invoke(): GetCoordinateDetailUseCase {
        // A component that implements KoinScopeComponent resolves from its own scope; any other
        // component falls back to the global root scope.
        val targetScope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // The qualifier and parameters are passed through unchanged, and a null qualifier selects
        // the default definition. Resolution errors from Koin reach the caller, because nothing
        // here catches them.
        return targetScope.get(
            clazz = GetCoordinateDetailUseCase::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
