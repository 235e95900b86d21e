/*
 * Gives ZalvinixSendClickButtonUseCase as a function value that resolves the use case from Koin on
 * each call rather than holding one. The lookup order is the component's own scope first, then the
 * Koin root scope. Qualifier and parameters are fixed at construction and reused unchanged on
 * every invoke.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendClickButtonUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * `ZalvinixSendClickButtonUseCase` 인스턴스를 생성하여 제공하는 내부 클래스입니다.
 *
 * Koin 에 등록된 [com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendClickButtonUseCase] 의존성을 활용하여
 * 인스턴스를 조회합니다.
 *
 * @see com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendClickButtonUseCase
 */
internal class ZalvinixSendClickButtonUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ZalvinixSendClickButtonUseCase {
    /**
     * Starting from the component's scope lets definitions bound to that scope be found. A null
     * qualifier picks the default definition. The parameters lambda is only passed through, and
     * Koin calls it when it builds an instance. A failed lookup surfaces as a Koin exception from
     * invoke.
     */
    override fun invoke(): ZalvinixSendClickButtonUseCase =
        (component as? KoinScopeComponent)
            ?.scope
            ?.get(
                clazz = ZalvinixSendClickButtonUseCase::class,
                qualifier = qualifier,
                parameters = parameters
            )
            ?: run {
                // KoinScopeComponent 가 아니면 root scope 에서 조회
                component.getKoin().scopeRegistry.rootScope.get(
                    ZalvinixSendClickButtonUseCase::class,
                    qualifier,
                    parameters
                )
            }
}
