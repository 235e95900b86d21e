package com.melravel.app.stateMachine

import com.melravel.app.di.runWithMainLooper
import com.melravel.app.modules.app.auth.useCase.MsGuestSignInUseCase
import com.melravel.app.modules.app.auth.useCase.MsHandleWebLoginUseCase
import com.melravel.libs.ui.stateManagement.TcEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import java.util.Collections

/** A member of the local server's data (stubs/server/data/api/members.json): 山田 花子, 1200 points. */
const val MEMBER_CARD = "2010000000014"

/** Signs in as a fresh install does: a guest. */
fun signInAsGuest() = runWithMainLooper { GlobalContext.get().get<MsGuestSignInUseCase>()().getOrThrow() }

/** Then as the web login hands the member's login data ("loginId|secret") to the app: the guest merged into the member. */
fun signInAsMember(cardId: String = MEMBER_CARD) = runWithMainLooper {
    GlobalContext.get().get<MsHandleWebLoginUseCase>()(MsHandleWebLoginUseCase.Param("$cardId|secret")).getOrThrow()
}

/** The first value that [accept] takes, the main looper turning meanwhile. */
fun <S> StateFlow<S>.await(accept: (S) -> Boolean): S = runWithMainLooper { first(accept) }

/** Waits, the main looper turning, until [value] gives something, and gives it. */
fun <T : Any> awaitValue(value: () -> T?): T = runWithMainLooper {
    var found = value()
    while (found == null) { delay(20); found = value() }
    found
}

/** The events that [flow] sends from now on, as the screen collects them. */
fun <E : TcEvent> CoroutineScope.collected(flow: Flow<E>): MutableList<E> =
    Collections.synchronizedList(mutableListOf<E>()).also { events -> launch { flow.collect { events += it } } }

/** The first of [events] that [accept] takes, once one has come. */
fun <E> awaitEvent(events: List<E>, accept: (E) -> Boolean): E = awaitValue { synchronized(events) { events.firstOrNull(accept) } }
