package com.melravel.libs.ui.stateManagement

import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.freeletics.flowredux.dsl.FlowReduxStoreBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * [State Machine] for managing state and events.<br>
 * <br>
 * When a state changes, events differ depending on the branch.<br>
 * This class generalizes this process using a state machine.
 * - The state of the parent class is collected once [setup] has been called.<br>
 * - Then, the updated data is output to stateFlow.<br>
 * - If an event is emitted, it is delivered to eventFlow.<br>
 *
 * What changes in state should be managed using "FlowReduxStateMachine"?
 <item>Login Status: Logged in, Logged out</item>
 <item>Authentication Status: Authenticated, Unauthenticated</item>
 <item>Onboarding process: Started, In Process, Completed</item>
 <item>Loading status: Idle, in progress, success, failure</item>
 <item>Mode switching: on/off, active/inactive, etc.</item>
 <item>Network status: connected/disconnected (event emission also required)</item>
 <item>Form input status: Valid/Invalid, Submitted/Not Submitted.</item>
 *
 * Design:<br>
 * @Action(TcAction) For user input, events
 * @State(TcState) App/screen state
 * @Event(TcEvent) Actions such as navigation, toasts, etc.
 *
 * @Samples
 * ```` kotlin
 * // View
 * stateMachine.stateFlow.collectAsState() ← Observe UI
 * stateMachine.eventFlow.collect { } ← Observe navigation, toast, etc.
 *
 * // Actions
 * stateMachine.send(action)
 * ````
 */
abstract class TcStateMachine<S : TcState, A : TcAction, E : TcEvent>(
    initialState: S,
    private val scope: CoroutineScope,
) : FlowReduxStateMachine<S, A>(initialState),
    KoinComponent {
    /**
     * Starts at initialState, so stateFlow has a value before setup runs; equal successive states
     * are not re-emitted.
     */
    internal val _stateFlow = MutableStateFlow(initialState)
    val stateFlow: StateFlow<S> = _stateFlow.asStateFlow()

    /**
     * Rendezvous channel: each emit waits in its own coroutine until a collector receives, and
     * each event reaches only one collector, with no replay.
     */
    private val _eventChannel = Channel<E>()
    val eventFlow: Flow<E> = _eventChannel.receiveAsFlow()

    /**
     * Returns at once; dispatch happens later in scope.
     */
    fun send(action: A) = runScoped { dispatch(action) }

    protected fun setup(
        specBlock: FlowReduxStoreBuilder<S, A>.() -> Unit,
    ) {
        spec(specBlock)
        // The spec must be set before state is collected, because collecting state starts the
        // machine.
        subscribe(state)
    }

    fun emit(event: E) = runScoped { _eventChannel.send(event) }

    /**
     * Runs until scope is cancelled. Collecting starts before setup returns, so an action sent at
     * once after construction finds the machine started, whichever thread of scope runs first.
     */
    private fun subscribe(state: Flow<S>) = runScoped(start = CoroutineStart.UNDISPATCHED) {
        state.collect { _stateFlow.value = it }
    }

    // Launches the block in the given scope; failures are swallowed.
    private fun runScoped(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend () -> Unit,
    ) {
        scope.launch(context = context, start = start) {
            // A failure in block ends only this coroutine; it does not reach scope or cancel
            // sibling coroutines.
            runCatching {
                block()
            }
        }
    }
}
