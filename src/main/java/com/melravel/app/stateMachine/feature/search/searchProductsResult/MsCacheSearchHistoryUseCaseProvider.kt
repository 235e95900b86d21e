package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.app.modules.app.common.useCase.MsCacheSearchHistoryUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * `MsCacheSearchHistoryUseCase` 인스턴스를 생성하여 제공하는 내부 클래스입니다.
 *
 * 클래스는 Koin에 등록된 의존성을 사용하여
 * 지정된 Qualifier와 Parameters로 `MsCacheSearchHistoryUseCase`를
 * 조회하고 반환합니다.
 *
 * **Exception:**
 * - 조회 과정에서 오류가 발생할 경우 (예: 의존성 누락, 잘못된 Qualifier 등)
 *
 * @property component Koin 의존성 트리에서 인스턴스를 가져오기 위한 
 *                     `KoinComponent`.
 * @property qualifier 특정 `MsCacheSearchHistoryUseCase` 구현을 식별하기 위한 Qualifier.
 * @property parameters 생성 시 사용되는 파라미터를 Lazy로 제공.
 *
 * @constructor 지정된 `KoinComponent`, `Qualifier`, `Parameters`를
 *              사용하여 새로운 `MsCacheSearchHistoryUseCaseProvider`를 생성.
 *
 * @see com.melravel.app.modules.app.common.useCase.MsCacheSearchHistoryUseCase UseCase 클래스
 * @see KoinComponent Koin 관련 컴포넌트 인터페이스
 * @see Qualifier 특정 Koin 빈을 식별하기 위한 Qualifier
 * @see ParametersHolder 생성 시 사용되는 파라미터 객체
 */
internal class MsCacheSearchHistoryUseCaseProvider
    (
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : () -> MsCacheSearchHistoryUseCase {
    // The lookup is repeated per invoke, so the instance lifetime follows the Koin definition, not
    // this provider. A failed resolution in the component scope throws; it never falls back to the
    // root scope.
    override fun invoke(): MsCacheSearchHistoryUseCase =
        (component as? KoinScopeComponent)
            ?.scope
            ?.get(
                clazz = MsCacheSearchHistoryUseCase::class,
                qualifier = qualifier,
                parameters = parameters
            )
            ?: run {
                // Reached only when the cast to KoinScopeComponent yields null, because a scoped
                // get either returns a value or throws.
                val scoped: MsCacheSearchHistoryUseCase = component.getKoin().scopeRegistry.rootScope.get(
                    MsCacheSearchHistoryUseCase::class,
                    qualifier,
                    parameters
                )
                scoped
            }
}
