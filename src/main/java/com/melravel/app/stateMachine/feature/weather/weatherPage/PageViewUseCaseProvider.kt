package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * {@link ZalvinixSendPageViewUseCase} を Koin から解決するプロバイダー。
 *
 * <p>コンポーネントが {@link KoinScopeComponent} の場合はそのスコープ、
 * それ以外はルートスコープから取得する。</p>
 *
 * @param component  Koin コンポーネント
 * @param qualifier  オプションのクオリファイア
 * @param parameters オプションのパラメータ
 */
class PageViewUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ZalvinixSendPageViewUseCase {
    /**
     * ページ閲覧ログユースケースを返す。
     *
     * @return ZalvinixSendPageViewUseCase インスタンス
     */
    override fun invoke(): ZalvinixSendPageViewUseCase {
        // A scoped component resolves from its own scope; any other component falls back to the
        // root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        // This is looked up on every invoke, not at construction. A missing definition therefore
        // fails here, not when the provider is built.
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
