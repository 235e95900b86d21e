/*
 * Internal provider that resolves a PostAnalysisPVUseCase through Koin on every invoke, using the
 * stored component, qualifier and parameters.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.melravel.app.modules.benent.analysis.useCase.PostAnalysisPVUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class PostAnalysisPVUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<PostAnalysisPVUseCase> {
  override fun invoke(): PostAnalysisPVUseCase {
    // The first branch handles a component with its own scope. Otherwise the lookup goes to the
    // root scope, so a definition registered only in a narrower scope would not be found there.
    val scope: Scope = if (component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get(PostAnalysisPVUseCase::class, qualifier, parameters)
  }
}
