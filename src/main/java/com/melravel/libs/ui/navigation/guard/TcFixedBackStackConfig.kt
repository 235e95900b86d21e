/*
 * Builds back stacks of at most two entries that end in a fixed destination.
 */
package com.melravel.libs.ui.navigation.guard

interface TcFixedBackStackConfig : TcGuardConfig.Stack {

    fun fixedBackDestination(): TcGuardConfig.Stack

    fun matchesFixedBackDestination(config: TcGuardConfig.Stack): Boolean {
        // Class equality only, so field values are ignored.
        return config::class == fixedBackDestination()::class
    }

    fun buildFixedBackStack(
        currentStack: List<TcGuardConfig.Stack>,
    ): List<TcGuardConfig.Stack> {
        val target = fixedBackDestination()
        // An empty stack gives [target]; otherwise the first entry is kept, followed by target
        // unless it already matches.
        val current = currentStack.firstOrNull() ?: return listOf(target)
        return when {
            matchesFixedBackDestination(current) -> listOf(current)
            else -> listOf(current, target)
        }
    }
}
