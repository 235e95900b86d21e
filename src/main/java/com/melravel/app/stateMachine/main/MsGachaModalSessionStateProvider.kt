/*
 * Retrieves the in-memory MsGachaModalSessionState from Koin on each call, typed only as Any.
 */
package com.melravel.app.stateMachine.main

import com.melravel.app.modules.app.gacha.dataSource.memory.MsGachaModalSessionState
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MsGachaModalSessionStateProvider(
    private val component : KoinComponent,
    private val qualifier : Qualifier?,
    private val parameters : (() -> ParametersHolder)?,
) : Function0<Any> {

    /**
     * Whether repeated calls return one shared instance depends on how the type is declared in
     * Koin; scope choice follows KoinScopeComponent, falling back to root.
     */
    override fun invoke(): Any = (component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }).get(clazz = MsGachaModalSessionState::class, qualifier = qualifier, parameters = parameters)
}
