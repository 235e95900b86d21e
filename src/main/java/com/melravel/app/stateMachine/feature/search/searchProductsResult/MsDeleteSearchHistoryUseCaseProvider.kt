package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.app.modules.app.common.useCase.MsDeleteSearchHistoryUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * `MsDeleteSearchHistoryUseCase` 인스턴스를 생성하여 제공하는 내부 클래스입니다.
 *
 * 클래스는 Koin에 등록된 의존성을 사용하여
 * 지정된 Qualifier와 Parameters로 `MsDeleteSearchHistoryUseCase`를
 * 조회하고 반환합니다.
 *
 * **Exception:**
 * - 조회 과정에서 오류가 발생할 경우 (예: 의존성 누락, 잘못된 Qualifier 등)
 *
 * @property component Koin 의존성 트리에서 인스턴스를 가져오기 위한 
 *                     `KoinComponent`.
 * @property qualifier 특정 `MsDeleteSearchHistoryUseCase` 구현을 식별하기 위한 Qualifier.
 * @property parameters 생성 시 사용되는 파라미터를 Lazy로 제공.
 *
 * @constructor 지정된 `KoinComponent`, `Qualifier`, `Parameters`를
 *              사용하여 새로운 `MsDeleteSearchHistoryUseCaseProvider`를 생성.
 *
 * @see com.melravel.app.modules.app.common.useCase.MsDeleteSearchHistoryUseCase UseCase 클래스
 * @see KoinComponent Koin 관련 컴포넌트 인터페이스
 * @see Qualifier 특정 Koin 빈을 식별하기 위한 Qualifier
 * @see ParametersHolder 생성 시 사용되는 파라미터 객체
 */
internal class MsDeleteSearchHistoryUseCaseProvider
    (
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : () -> MsDeleteSearchHistoryUseCase {
    // Resolves on each invoke, so a factory definition hands out a new instance per call. The
    // parameters lambda stays unevaluated until Koin creates the instance. An error in the
    // component-scope lookup propagates rather than falling back.
    override fun invoke(): MsDeleteSearchHistoryUseCase =
        (component as? KoinScopeComponent)
            ?.scope
            ?.get(
                clazz = MsDeleteSearchHistoryUseCase::class,
                qualifier = qualifier,
                parameters = parameters
            )
            ?: run {
                // Taken only when the cast fails, because a scoped get either returns a non-null
                // value or throws.
                val scoped: MsDeleteSearchHistoryUseCase = component.getKoin().scopeRegistry.rootScope.get(
                    MsDeleteSearchHistoryUseCase::class,
                    qualifier,
                    parameters
                )
                scoped
            }
}
