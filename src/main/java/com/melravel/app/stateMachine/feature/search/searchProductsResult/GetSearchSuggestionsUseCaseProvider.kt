package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.app.modules.growthVerse.search.useCase.GetSearchSuggestionsUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * `GetSearchSuggestionsUseCase` 인스턴스를 생성하여 제공하는 내부 클래스입니다.
 *
 * 클래스는 Koin에 등록된 의존성을 사용하여
 * 지정된 Qualifier와 Parameters로 `GetSearchSuggestionsUseCase`를
 * 조회하고 반환합니다.
 *
 * **Exception:**
 * - 조회 과정에서 오류가 발생할 경우 (예: 의존성 누락, 잘못된 Qualifier 등)
 *
 * @property component Koin 의존성 트리에서 인스턴스를 가져오기 위한
 *                     `KoinComponent`.
 * @property qualifier 특정 `GetSearchSuggestionsUseCase` 구현을 식별하기 위한 Qualifier.
 * @property parameters 생성 시 사용되는 파라미터를 Lazy로 제공.
 *
 * @constructor 지정된 `KoinComponent`, `Qualifier`, `Parameters`를
 *              사용하여 새로운 `GetSearchSuggestionsUseCaseProvider`를 생성.
 *
 * @see com.melravel.app.modules.growthVerse.search.useCase.GetSearchSuggestionsUseCase UseCase 클래스
 * @see KoinComponent Koin 관련 컴포넌트 인터페이스
 * @see Qualifier 특정 Koin 빈을 식별하기 위한 Qualifier
 * @see ParametersHolder 생성 시 사용되는 파라미터 객체
 */
internal class GetSearchSuggestionsUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GetSearchSuggestionsUseCase {
    /**
     * Every invoke resolves again through Koin, so callers must not assume they get one shared
     * instance. Failing to resolve in the component scope raises an exception. The elvis branch
     * does not catch it.
     */
    override fun invoke(): GetSearchSuggestionsUseCase =
        (component as? KoinScopeComponent)
            ?.scope
            ?.get(
                clazz = GetSearchSuggestionsUseCase::class,
                qualifier = qualifier,
                parameters = parameters
            )
            ?: run {
                // Only plain KoinComponents reach this root-scope lookup. A KoinScopeComponent
                // always resolves through its own scope or throws.
                val scoped: GetSearchSuggestionsUseCase = component.getKoin().scopeRegistry.rootScope.get(
                    GetSearchSuggestionsUseCase::class,
                    qualifier,
                    parameters
                )
                scoped
            }
}
