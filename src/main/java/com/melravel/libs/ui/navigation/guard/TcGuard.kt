/*
 * Guard hooks default to no-ops, with check passing unless overridden.
 */
package com.melravel.libs.ui.navigation.guard

import org.koin.core.component.KoinComponent

interface TcGuard : KoinComponent {

    suspend fun read() {}
    suspend fun check(): Boolean = true
    suspend fun effect() {}
}
