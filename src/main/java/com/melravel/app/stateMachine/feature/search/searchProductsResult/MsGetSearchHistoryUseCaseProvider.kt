package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.app.modules.app.common.useCase.MsGetSearchHistoryUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * `MsGetSearchHistoryUseCase` 인스턴스를 생성하여 제공하는 내부 클래스입니다.
 *
 * 클래스는 Koin에 등록된 의존성을 사용하여
 * 지정된 Qualifier와 Parameters로 `MsGetSearchHistoryUseCase`를
 * 조회하고 반환합니다.
 *
 * **Exception:**
 * - 조회 과정에서 오류가 발생할 경우 (예: 의존성 누락, 잘못된 Qualifier 등)
 *
 * @property component Koin 의존성 트리에서 인스턴스를 가져오기 위한 
 *                     `KoinComponent`.
 * @property qualifier 특정 `MsGetSearchHistoryUseCase` 구현을 식별하기 위한 Qualifier.
 * @property parameters 생성 시 사용되는 파라미터를 Lazy로 제공.
 *
 * @constructor 지정된 `KoinComponent`, `Qualifier`, `Parameters`를
 *              사용하여 새로운 `MsGetSearchHistoryUseCaseProvider`를 생성.
 *
 * @see com.melravel.app.modules.app.common.useCase.MsGetSearchHistoryUseCase UseCase 클래스
 * @see KoinComponent Koin 관련 컴포넌트 인터페이스
 * @see Qualifier 특정 Koin 빈을 식별하기 위한 Qualifier
 * @see ParametersHolder 생성 시 사용되는 파라미터 객체
 */
internal class MsGetSearchHistoryUseCaseProvider
    (
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : () -> MsGetSearchHistoryUseCase {
    // Each call asks Koin again. The parameters lambda is forwarded as is, and Koin invokes it
    // only if it has to create the instance. Errors from the component scope lookup propagate and
    // are not retried elsewhere.
    override fun invoke(): MsGetSearchHistoryUseCase =
        (component as? KoinScopeComponent)
            ?.scope
            ?.get(
                clazz = MsGetSearchHistoryUseCase::class,
                qualifier = qualifier,
                parameters = parameters
            )
            ?: run {
                // Used only when component is not a KoinScopeComponent, since scope.get returns
                // non-null or throws.
                val scoped: MsGetSearchHistoryUseCase = component.getKoin().scopeRegistry.rootScope.get(
                    MsGetSearchHistoryUseCase::class,
                    qualifier,
                    parameters
                )
                scoped
            }
}
