package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.app.modules.growthVerse.search.useCase.GetGvAiTextSearchChunkUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * `GetGvAiTextSearchChunkUseCase` 인스턴스를 생성하여 제공하는 내부 클래스입니다.
 *
 * 클래스는 Koin에 등록된 의존성을 사용하여
 * 지정된 Qualifier와 Parameters로 `GetGvAiTextSearchChunkUseCase`를
 * 조회하고 반환합니다.
 *
 * **Exception:**
 * - 조회 과정에서 오류가 발생할 경우 (예: 의존성 누락, 잘못된 Qualifier 등)
 *
 * @property component Koin 의존성 트리에서 인스턴스를 가져오기 위한
 *                     `KoinComponent`.
 * @property qualifier 특정 `GetGvAiTextSearchChunkUseCase` 구현을 식별하기 위한 Qualifier.
 * @property parameters 생성 시 사용되는 파라미터를 Lazy로 제공.
 *
 * @constructor 지정된 `KoinComponent`, `Qualifier`, `Parameters`를
 *              사용하여 새로운 `GetGvAiTextSearchChunkUseCaseProvider`를 생성.
 *
 * @see com.melravel.app.modules.growthVerse.search.useCase.GetGvAiTextSearchChunkUseCase UseCase 클래스
 * @see KoinComponent Koin 관련 컴포넌트 인터페이스
 * @see Qualifier 특정 Koin 빈을 식별하기 위한 Qualifier
 * @see ParametersHolder 생성 시 사용되는 파라미터 객체
 */
internal class GetGvAiTextSearchChunkUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GetGvAiTextSearchChunkUseCase {
    /**
     * Resolution repeats on each invoke, so a factory definition returns a fresh instance every
     * time. A null qualifier selects the unqualified definition. A lookup failure inside the
     * component scope is thrown to the caller rather than retried in the root scope.
     */
    override fun invoke(): GetGvAiTextSearchChunkUseCase =
        (component as? KoinScopeComponent)
            ?.scope
            ?.get(
                clazz = GetGvAiTextSearchChunkUseCase::class,
                qualifier = qualifier,
                parameters = parameters
            )
            ?: run {
                // The root scope is consulted only when the cast to KoinScopeComponent fails. A
                // non-null scope.get result never reaches this branch.
                val scoped: GetGvAiTextSearchChunkUseCase = component.getKoin().scopeRegistry.rootScope.get(
                    GetGvAiTextSearchChunkUseCase::class,
                    qualifier,
                    parameters
                )
                scoped
            }
}
