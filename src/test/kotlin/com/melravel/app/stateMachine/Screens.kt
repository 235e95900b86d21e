package com.melravel.app.stateMachine

import com.melravel.app.di.runWithMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Receives a screen's events as its content does (a state machine's emit waits until they are
 * received) and keeps them for the test to read.
 */
internal fun <E> Flow<E>.receiveIn(scope: CoroutineScope): List<E> =
    CopyOnWriteArrayList<E>().also { events -> scope.launch { collect { events += it } } }

/** The first state that [matches] gives a value for, while the main looper turns (20 s at most). */
internal fun <S, T : Any> StateFlow<S>.awaitMatch(matches: (S) -> T?): T =
    runCatching { runWithMainLooper(20_000) { mapNotNull(matches).first() } }
        .getOrElse { throw AssertionError("state stayed ${value.toString().take(2000)}", it) }
