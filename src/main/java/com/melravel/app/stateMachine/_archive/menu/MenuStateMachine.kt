/*
 * Runs the menu screen's state machine. It starts in Idle and passes straight to Loading, which
 * reads the app version and the menu user type, then settles in a Guest or Member stable state, or
 * in Error if the user type can't be read. From either stable Idle state, a SignOut action moves
 * to the matching SigningOut state. Entering that state calls the sign-out use case but keeps the
 * state, and the SignOutWebViewCompleted action then emits SignedOut and lands in Guest Idle with
 * the same version string.
 */
package com.melravel.app.stateMachine._archive.menu

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.auth.useCase.MsGetMenuUserTypeUseCase
import com.melravel.app.modules.app.auth.useCase.MsSignOutUseCase
import com.melravel.app.modules.melravel.member.constants.UserType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcVersion
import com.melravel.libs.core.useCase.GetCurrentVersionUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MenuStateMachine(
    scope: CoroutineScope
) : TcStateMachine<MenuState, MenuAction, MenuEvent>(
    MenuState.Idle,
    scope
), KoinComponent {

    private val menuUserTypeUseCase: MsGetMenuUserTypeUseCase by inject()
    private val currentVersionUseCase: GetCurrentVersionUseCase by inject()
    private val signOutUseCase: MsSignOutUseCase by inject()

    init {
        setup {
            inState<MenuState.Idle> {
                // Idle holds no data and is left at once for Loading, so loading runs every time
                // the machine starts.
                onEnter { state ->
                    state.override { MenuState.Loading }
                }
            }
            inState<MenuState.Loading> {
                onEnter { state ->
                    state.initialize()
                }
            }
            inState<MenuState.Stable.Guest.Idle> {
                // The current version string is carried into SigningOut so the menu keeps showing
                // it during sign-out.
                on<MenuAction.SignOut>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { MenuState.Stable.Guest.SigningOut(state.snapshot.version) }
                }
            }
            inState<MenuState.Stable.Guest.SigningOut> {
                // signOut returns noChange, so the machine waits in SigningOut until the web view
                // completion action arrives.
                onEnter { state ->
                    state.signOut()
                }
                on<MenuAction.SignOutWebViewCompleted>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.completeSignOut(state.snapshot.version)
                }
            }
            inState<MenuState.Stable.Member.Idle> {
                on<MenuAction.SignOut>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { MenuState.Stable.Member.SigningOut(state.snapshot.version) }
                }
            }
            inState<MenuState.Stable.Member.SigningOut> {
                onEnter { state ->
                    state.signOut()
                }
                on<MenuAction.SignOutWebViewCompleted>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.completeSignOut(state.snapshot.version)
                }
            }
            // Error registers no handlers, so nothing in this machine leaves it.
            inState<MenuState.Error> {}
        }
    }

    suspend fun State<MenuState.Loading>.initialize(): ChangedState<MenuState> {
        // 버전 조회에 실패하면 0.0.0 으로 표시
        val version = currentVersionUseCase().getOrDefault(TcVersion(0, 0, 0)).toString()
        // On failure the error event is emitted before the switch to Error, so observers receive
        // the cause.
        return menuUserTypeUseCase(Unit).fold(
            onSuccess = { userType ->
                this.override { toStable(userType, version) }
            },
            onFailure = { e ->
                emit(MenuEvent.Error(AppException.create(e)))
                this.override { MenuState.Error }
            }
        )
    }

    /**
     * This is generic so both SigningOut states share it, and any sign-out result is discarded.
     */
    suspend fun <T : MenuState> State<T>.signOut(): ChangedState<MenuState> {
        // 로그아웃 결과와 관계없이 상태는 유지
        signOutUseCase(Unit).fold(
            onSuccess = { },
            onFailure = { }
        )
        return noChange()
    }

    suspend fun <T : MenuState> State<T>.completeSignOut(
        version: String
    ): ChangedState<MenuState> {
        // SignedOut is emitted whether the earlier sign-out call succeeded or failed.
        emit(MenuEvent.SignedOut)
        // 비회원 상태로 전환
        return override { MenuState.Stable.Guest.Idle(version) }
    }

    /**
     * UNKNOWN falls back to the guest menu, so only MEMBER reaches Member Idle.
     */
    private fun toStable(userType: UserType, version: String): MenuState.Stable = when (userType) {
        UserType.GUEST -> MenuState.Stable.Guest.Idle(version)
        UserType.MEMBER -> MenuState.Stable.Member.Idle(version)
        UserType.UNKNOWN -> MenuState.Stable.Guest.Idle(version)
    }
}
