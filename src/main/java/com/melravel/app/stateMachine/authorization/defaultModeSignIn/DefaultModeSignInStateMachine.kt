/*
 * Runs a sign-in screen as a FlowRedux state machine. It starts in Idle, moves straight to Loading
 * for setup, and then either tries an automatic member sign-in with the SSO parameters or settles
 * in Stable.Idle. Stable.Idle sends one page view, listens for sign-in state changes and handles
 * guest, member and SSO actions. Results reach the UI as one-shot events (Loading, Success,
 * Error). Success paths end in Finished and failures return to Stable.Idle. The use cases are Koin
 * lazy delegates, so each is looked up on first use.
 */
package com.melravel.app.stateMachine.authorization.defaultModeSignIn

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView
import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.useCase.MsGuestSignInUseCase
import com.melravel.app.modules.app.auth.useCase.MsMemberSignInUseCase
import com.melravel.app.modules.app.auth.useCase.MsSetUpSignInUseCase
import com.melravel.app.modules.app.auth.useCase.MsSubscribeSignInStateUseCase
import com.melravel.app.ui.components.screen.ssoAuth.helper.SsoAuthParams
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.useCase.base.UseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

/**
 * When ssoAuthParams is non-null, Loading signs in with its user code and authentication key
 * without waiting for user input; when null, the screen waits in Stable.Idle.
 */
class DefaultModeSignInStateMachine(
    scope: CoroutineScope,
    private val ssoAuthParams: SsoAuthParams? = null
) : TcStateMachine<
        DefaultModeSignInState,
        DefaultModeSignInAction,
        DefaultModeSignInEvent
        >(
    DefaultModeSignInState.Idle,
    scope
) {

    // 一度だけ page_view を送信するためのフラグ
    private var hasLoggedPageView: Boolean = false
    private val subscribeSignInStateUseCase by inject<MsSubscribeSignInStateUseCase>()
    private val setUpSignInUseCase by inject<MsSetUpSignInUseCase>()
    private val guestSignInUseCase by inject<MsGuestSignInUseCase>()
    private val memberSignInUseCase by inject<MsMemberSignInUseCase>()
    private val zalvinixSendPageViewUseCase by inject<ZalvinixSendPageViewUseCase>()

    init {
        setup {
            inState<DefaultModeSignInState.Idle> {
                onEnterEffect {
                }

                // No transition leads back to Idle, so this override to Loading, and the setup it
                // triggers, happens only when the machine starts.
                onEnter {
                    val loadingState = DefaultModeSignInState.Loading
                    it.override { loadingState }
                }
            }

            inState<DefaultModeSignInState.Loading> {
                onEnterEffect {

                }

                onEnter {
                    // initialize suspends through setup and any SSO sign-in, then returns Finished
                    // or Stable.Idle.
                    initialize(it)
                }
            }

            inState<DefaultModeSignInState.Stable.Idle> {
                onEnterEffect {
                }

                // The flag belongs to the machine instance, so coming back to Stable.Idle after a
                // failed sign-in does not send the page view again.
                onEnterEffect {
                    // 初回表示時のみ page_view を送信する
                    if (!hasLoggedPageView) {
                        hasLoggedPageView = true
                        zalvinixSendPageViewUseCase.sendNativePageView("ログイン画面")
                    }
                }

                // 認証状態をリッスンする
                subscribeAuthState()

                // CANCEL_PREVIOUS cancels an earlier GuestSignIn that is still being handled. This
                // handler only switches state; the sign-in itself runs in GuestSigningIn's
                // onEnter.
                on<DefaultModeSignInAction.GuestSignIn>(
                    ExecutionPolicy.CANCEL_PREVIOUS
                ) { _, state ->
                    val guestLoadingState = DefaultModeSignInState.Stable.GuestSigningIn
                    state.override { guestLoadingState }
                }

                on<DefaultModeSignInAction.MemberSignIn>(
                    ExecutionPolicy.CANCEL_PREVIOUS
                ) { _, state ->
                    val memberLoadingState = DefaultModeSignInState.Stable.MemberSigningIn
                    // SsoAuth calls the member sign-in use case with the action's code and key.
                    // This action calls no use case: MemberSigningIn emits Success and moves
                    // straight to Finished.
                    state.override { memberLoadingState }
                }

                on<DefaultModeSignInAction.SsoAuth>(
                    ExecutionPolicy.CANCEL_PREVIOUS
                ) { action, state ->
                    memberSignInUseCase.invoke(
                        MsMemberSignInUseCase.Param(
                            action.userCode, action.authenticationKey
                        )
                    )
                        .fold(
                            onSuccess = { result ->
                                emit(DefaultModeSignInEvent.Success)
                                val nextState = DefaultModeSignInState.Finished
                                state.override { nextState }
                            },
                            onFailure = { exception ->
                                emit(
                                    DefaultModeSignInEvent.Error(
                                        AppException.create(
                                            exception
                                        )
                                    )
                                )
                                val previousState = DefaultModeSignInState.Stable.Idle
                                state.override { previousState }
                            }
                        )
                }
            }

            inState<DefaultModeSignInState.Stable.GuestSigningIn> {
                onEnterEffect {
                    // Emitting Loading on entry lets the UI show progress before the guest sign-in
                    // suspends.
                    emit(DefaultModeSignInEvent.Loading)
                }

                onEnter {
                    // Params is inferred as Unit here, so the guest use case is called with Unit.
                    // Its result type must extend MsAuthState.SignIn.
                    signIn( // 成功 -> Finished, 失敗 -> Stable.Idle に戻る
                        it,
                        guestSignInUseCase,
                        Unit
                    )
                }
            }

            inState<DefaultModeSignInState.Stable.MemberSigningIn> {
                onEnterEffect {
                    // Success is emitted on entry without any authentication call, alongside the
                    // override to Finished.
                    emit(DefaultModeSignInEvent.Success)
                }

                onEnter {
                    val nextState = DefaultModeSignInState.Finished
                    it.override { nextState }
                }
            }

            inState<DefaultModeSignInState.Finished> {
                // Finished declares no actions or collectors, so once it is reached no action
                // changes the state.
                onEnterEffect {
                }
            }
        }
    }

    // If setup fails, the state goes to Stable.Idle with no Error event. If setup succeeds and
    // ssoAuthParams is null, it also goes to Stable.Idle. With params, a successful member sign-in
    // emits Success and goes to Finished; a failure emits Error and goes to Stable.Idle.
    private suspend fun initialize(
        loadingState: State<DefaultModeSignInState.Loading>
    ): ChangedState<DefaultModeSignInState> {

        val setUpResult = setUpSignInUseCase.invoke(Unit)
        if (setUpResult.isFailure) {
            return loadingState.override { DefaultModeSignInState.Stable.Idle }
        }

        // The failure case already returned above, so getOrThrow only unwraps a success here.
        val authState = setUpResult.getOrThrow()

        val params = this.ssoAuthParams
            ?: return loadingState.override { DefaultModeSignInState.Stable.Idle }

        return memberSignInUseCase.invoke(
            MsMemberSignInUseCase.Param(
                params.userCode,
                params.authenticationKey
            )
        )
            .fold(
                onSuccess = { state ->
                    emit(DefaultModeSignInEvent.Success)
                    loadingState.override { DefaultModeSignInState.Finished }
                },
                onFailure = { throwable ->
                    emit(DefaultModeSignInEvent.Error(AppException.create(throwable)))
                    loadingState.override { DefaultModeSignInState.Stable.Idle }
                }
            )
    }

    // collectWhileInState collects the sign-in state flow only while the machine is in Stable.Idle
    // and cancels it on leaving. Any successful element emits Success and moves to Finished. A
    // failed element emits nothing and leaves the state unchanged, so Stable.Idle keeps listening.
    private fun InStateBuilderBlock<DefaultModeSignInState.Stable.Idle, DefaultModeSignInState, DefaultModeSignInAction>.subscribeAuthState() {
        collectWhileInState(
            subscribeSignInStateUseCase.invoke(Unit)
        ) { result, state ->
            if (result.isSuccess) {
                emit(DefaultModeSignInEvent.Success)
                val nextState = DefaultModeSignInState.Finished
                state.override { nextState }
            } else {
                state.noChange()
            }
        }
    }

    // Shared by sign-in states under Stable. Success emits Success and goes to Finished. Failure
    // wraps the exception with AppException.create, emits it as Error and returns to Stable.Idle,
    // where the machine takes actions again.
    private suspend fun <MainState : DefaultModeSignInState.Stable, Result : MsAuthState.SignIn, Params>
            signIn(
        state: State<MainState>,
        useCase: UseCase<Params, Result>,
        params: Params
    ): ChangedState<DefaultModeSignInState> {

        return useCase.invoke(params)
            .fold(
                onSuccess = { authState ->
                    // 認証成功を通知
                    emit(DefaultModeSignInEvent.Success)
                    val nextState = DefaultModeSignInState.Finished;
                    state.override { nextState }
                },
                onFailure = { exception ->
                    // 失敗内容を通知
                    emit(DefaultModeSignInEvent.Error(AppException.create(exception)))
                    // Stable.Idle に戻す
                    val previousState = DefaultModeSignInState.Stable.Idle
                    state.override { previousState }
                }
            )
    }

}
