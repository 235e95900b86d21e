package com.melravel.libs.ui.stateManagement

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.coroutines.CoroutineContext

/**
 * The launch gacha rests on this: Home's first resume sends the launch-gacha trigger to Main's machine at
 * once after it is built, on Main's IO scope, where another thread may run the send before the
 * machine's own start. The action must still be taken.
 */
class TcStateMachineTest {
    private object Start : TcState
    private object Tapped : TcState
    private object Tap : TcAction

    private class Machine(scope: CoroutineScope) : TcStateMachine<TcState, TcAction, TcEvent>(Start, scope) {
        init {
            setup { inState<Start> { on<Tap> { _, state -> state.override { Tapped } } } }
        }
    }

    @Test
    fun actionSentAtOnceAfterConstructionIsTaken() {
        // runs the latest task first, as a second thread of the scope may
        val tasks = ArrayDeque<Runnable>()
        val latestFirst = object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) = tasks.addFirst(block)
        }
        val machine = Machine(CoroutineScope(latestFirst + SupervisorJob()))

        machine.send(Tap)
        repeat(10_000) { tasks.removeFirstOrNull()?.run() }

        assertEquals(Tapped, machine.stateFlow.value)
    }
}
