/*
 * Registers a Koin singleton that wraps the Context resolved from the calling scope in a
 * ContextWrapper.
 */
package com.melravel.libs.core.util.context

import android.content.Context
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single
import org.koin.core.scope.Scope

@Module
class ContextModule {
    @Single
    fun providesContextWrapper(scope: Scope): ContextWrapper = ContextWrapper(scope.get<Context>())
}
