/*
 * Provides one ContextWrapper per Koin container, built by ContextModule's provider method the
 * first time it is requested.
 */
package org.koin.ksp.generated

import com.melravel.libs.core.util.context.ContextModule
import com.melravel.libs.core.util.context.ContextWrapper
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

public fun getCom_melravel_libs_core_util_context_ContextModule(): Module =
    module(createdAtStart = false) {
        // Created when the module block runs, once per built Module, and reused by the single
        // definition below.
        val module = ContextModule()
        single(
            qualifier = null,
        ) {
            module.providesContextWrapper(
                this,
            )
        }.also{
            it.bind(ContextWrapper::class)
        }
    }

public val ContextModule.module: Module
    get() = getCom_melravel_libs_core_util_context_ContextModule()
