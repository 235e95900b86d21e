package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.app.modules.app.common.useCase.RequestCurrentLocationUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * {@link RequestCurrentLocationUseCase} を Koin から解決するプロバイダー。
 * <p>
 * コンポーネントが {@link KoinScopeComponent} の場合はそのスコープ、
 * それ以外はルートスコープから取得する。
 * </p>
 *
 * @param component  Koin コンポーネント
 * @param qualifier  オプションのクオリファイア
 * @param parameters オプションのパラメータ
 */
class CurrentLocationUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> RequestCurrentLocationUseCase {
    /**
     * Resolved anew on every call rather than captured at construction, so the current scope at
     * call time decides the instance.
     */
    override fun invoke(): RequestCurrentLocationUseCase {
        // A scoped component resolves from its own scope so scoped definitions are found; other
        // components fall back to the root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        // Qualifier and parameters are passed through unchanged; null means none.
        return scope.get(qualifier = qualifier, parameters = parameters)
    }

}
