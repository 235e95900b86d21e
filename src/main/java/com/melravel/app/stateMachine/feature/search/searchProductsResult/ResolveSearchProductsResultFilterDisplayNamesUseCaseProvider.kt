/*
 * Supplies ResolveSearchProductsResultFilterDisplayNamesUseCase through a no-argument function, so
 * callers can hold a deferred factory instead of an instance. Each invoke does a new Koin lookup.
 * It prefers the component's own scope and otherwise uses the root scope. Nothing is cached here,
 * so whether a shared or a new instance comes back depends on how the use case is defined in Koin.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.app.modules.growthVerse.search.useCase.ResolveSearchProductsResultFilterDisplayNamesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * `ResolveSearchProductsResultFilterDisplayNamesUseCase` 인스턴스를 Koin 에서 조회하여 제공하는 내부 클래스입니다.
 *
 * @see com.melravel.app.modules.growthVerse.search.useCase.ResolveSearchProductsResultFilterDisplayNamesUseCase
 */
internal class ResolveSearchProductsResultFilterDisplayNamesUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ResolveSearchProductsResultFilterDisplayNamesUseCase {
    /**
     * The elvis branch runs only when the component is not a KoinScopeComponent, because a scope
     * get either returns a non-null instance or throws.
     */
    override fun invoke(): ResolveSearchProductsResultFilterDisplayNamesUseCase =
        (component as? KoinScopeComponent)
            ?.scope
            ?.get(
                clazz = ResolveSearchProductsResultFilterDisplayNamesUseCase::class,
                qualifier = qualifier,
                parameters = parameters
            )
            ?: run {
                // The root-scope fallback reuses the same qualifier and parameters. A null
                // qualifier selects the unqualified definition, and a missing definition makes
                // Koin throw rather than yield null.
                component.getKoin().scopeRegistry.rootScope.get(
                    ResolveSearchProductsResultFilterDisplayNamesUseCase::class,
                    qualifier,
                    parameters
                )
            }
}
