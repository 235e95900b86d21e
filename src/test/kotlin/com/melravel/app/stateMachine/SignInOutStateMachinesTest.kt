/*
 * Drives the sign-in and sign-out state machines directly, with use cases from a fresh Koin graph
 * per test and the local server behind them. Each test first sets up a session through the use
 * cases. It then steps its machine inside runWithMainLooper so the machine's work can run on the
 * main looper. Finally it checks both the event the screen would receive and the stored auth
 * state.
 */
package com.melravel.app.stateMachine

import android.app.Application
import com.melravel.app.LocalServer
import com.melravel.app.di.runWithMainLooper
import com.melravel.app.di.startAppKoin
import com.melravel.app.modules.RUN
import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.useCase.MsGetAuthStateUseCase
import com.melravel.app.modules.app.auth.useCase.MsGuestSignInUseCase
import com.melravel.app.modules.app.auth.useCase.MsHandleWebLoginUseCase
import com.melravel.app.stateMachine.feature.accountTop.account.AccountAction
import com.melravel.app.stateMachine.feature.accountTop.account.AccountEvent
import com.melravel.app.stateMachine.feature.accountTop.account.AccountState
import com.melravel.app.stateMachine.feature.accountTop.account.AccountStateMachine
import com.melravel.app.stateMachine.ssoAuth.SsoAuthAction
import com.melravel.app.stateMachine.ssoAuth.SsoAuthEvent
import com.melravel.app.stateMachine.ssoAuth.SsoAuthState
import com.melravel.app.stateMachine.ssoAuth.SsoAuthStateMachine
import com.melravel.app.util.web.MsUrls
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Signing in as a member and out again in the state machines that the screens start, with the use
 * cases from the app's Koin graph and the local server: web sign-in and sign-out
 * from My page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInOutStateMachinesTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * The graph that startAppKoin returns is kept so that tests can call use cases directly,
     * outside the machines.
     */
    private lateinit var koin: Koin

    @Before
    fun start() {
        LocalServer.ensureStarted()
        koin = startAppKoin()
    }

    @After
    fun stop() {
        scope.cancel()
        stopKoin()
    }

    /**
     * The SSO screen's machine loads the login page, and the login the page hands
     * over (saveUserLogin) merges the guest into the member.
     */
    @Test
    fun webLoginMakesTheGuestAMember() {
        // This string is the member's user code, which the final check expects the stored auth
        // state to hold.
        val card = "7$RUN"
        // A guest session must exist first, because the web login merges that guest into the
        // member.
        runWithMainLooper { koin.get<MsGuestSignInUseCase>()().getOrThrow() }
        val machine = SsoAuthStateMachine(scope, MsUrls.Auth.SignIn.url)

        // The steps follow the machine's states: it stays in PreparingCookies until told
        // CookieCleared, and the login is handed over only once it is Ready.
        val result = runWithMainLooper {
            machine.stateFlow.first { it is SsoAuthState.Stable.PreparingCookies }
            machine.send(SsoAuthAction.CookieCleared)
            machine.stateFlow.first { it is SsoAuthState.Stable.Ready }
            // The login the page hands over is "user code|token", the same form
            // MsHandleWebLoginUseCase.Param takes.
            machine.send(SsoAuthAction.SaveUserLogin("$card|web-token"))
            machine.eventFlow.first()
        }

        assertEquals(SsoAuthEvent.SaveUserLoginResult(0, "web-token"), result)
        // The event alone does not prove the session changed, so the stored auth state is read
        // back through its own use case.
        val auth = runWithMainLooper { koin.get<MsGetAuthStateUseCase>()().getOrThrow() }
        assertTrue("$auth", auth is MsAuthState.SignIn.Member && auth.userCode == card)
    }

    /** My page's ログアウト (confirmed) signs the member out and tells the screen so. */
    @Test
    fun signOutFromMyPageEndsTheMembersSession() {
        runWithMainLooper {
            koin.get<MsGuestSignInUseCase>()().getOrThrow()
            // The member session is made directly through the use cases instead of the SSO
            // machine, since this test covers only signing out.
            koin.get<MsHandleWebLoginUseCase>()(MsHandleWebLoginUseCase.Param("5$RUN|web-token")).getOrThrow()
        }
        val machine = AccountStateMachine(scope)

        val event = runWithMainLooper {
            machine.stateFlow.first { it is AccountState.Stable }
            machine.send(AccountAction.SignOut)
            // Waiting for either event lets an Error end the wait at once, and the assertion below
            // then shows which event arrived.
            machine.eventFlow.first { it is AccountEvent.SignOut || it is AccountEvent.Error }
        }

        assertEquals(AccountEvent.SignOut, event)
        val auth = runWithMainLooper { koin.get<MsGetAuthStateUseCase>()().getOrThrow() }
        // The check only rules out a member session; it does not pin which state sign-out leaves
        // behind.
        assertTrue("$auth", auth !is MsAuthState.SignIn.Member)
    }
}
