package com.melravel.libs.ui.navigation.guard

/**
 * Needs a non-empty stack, because last() throws on an empty list. A value-equal top entry returns
 * the stack unchanged, so pushes never duplicate the top.
 */
internal class TcGuardComponentPushAppendStack(private val configuration: TcGuardConfig.Stack) : (List<TcGuardConfig.Stack>) -> List<TcGuardConfig.Stack> {
    override fun invoke(stack: List<TcGuardConfig.Stack>): List<TcGuardConfig.Stack> =
        stack.takeIf { it.last() != configuration }?.let { updated ->
            updated + configuration
        }?.let {
            // limit the stack size
            if (it.size > 10) {
                // Only one entry is dropped. With 10 entries plus 1 the result is 11, and dropping
                // index 1 brings it back to 10.
                it.filterIndexed { index, _ -> index != 1 } // keep the root, drop the oldest entry above it
            } else {
                it
            }
        } ?: stack
}
