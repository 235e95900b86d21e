/*
 * Reports whether a pop shrank the stack through a suspend callback launched in the given scope.
 */
package com.melravel.libs.ui.navigation.guard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TcGuardComponentPopStackChange(
    private val scope: CoroutineScope,
    private val callBack: suspend (Boolean) -> Unit
) : (List<TcGuardConfig.Stack>, List<TcGuardConfig.Stack>) -> Unit {
    override fun invoke(
        newStack: List<TcGuardConfig.Stack>,
        oldStack: List<TcGuardConfig.Stack>
    ) {
        // Only a strict size decrease counts: 3 to 2 gives true, 1 to 1 gives false.
        val result = newStack.size < oldStack.size
        scope.launch {
            callBack(result)
        }
    }
}
