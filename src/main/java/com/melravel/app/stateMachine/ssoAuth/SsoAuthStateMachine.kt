/*
 * Runs an SSO web-login flow as a FlowRedux-style state machine. Entering Idle moves straight to
 * Loading, which fetches login web info and enters PreparingCookies or Error. PreparingCookies
 * waits for the caller to report how clearing cookies went, then becomes Ready with the same
 * version, url and headers. Ready turns deep links and login data into one-off events without
 * changing state. Error waits for Retry, which goes back to Idle and runs the whole chain again.
 */
package com.melravel.app.stateMachine.ssoAuth

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import com.melravel.app.modules.app.appsflyer.useCase.logEvent
import com.melravel.app.modules.app.auth.exception.MsWebLoginException
import com.melravel.app.modules.app.auth.useCase.MsGetLoginWebInfoUseCase
import com.melravel.app.modules.app.auth.useCase.MsHandleWebLoginUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * baseUrl and shouldAppendReference are used only to build the login-web-info request in
 * initialize.
 */
class SsoAuthStateMachine(
    scope: CoroutineScope,
    private val baseUrl: String,
    private val shouldAppendReference: Boolean = true
) : TcStateMachine<SsoAuthState, SsoAuthAction, SsoAuthEvent>(SsoAuthState.Idle, scope),
    KoinComponent {

    /**
     * Koin's inject() resolves each use case lazily, on its first access rather than at
     * construction.
     */
    private val getLoginWebInfoUseCase: MsGetLoginWebInfoUseCase by inject()
    private val handleWebLoginUseCase: MsHandleWebLoginUseCase by inject()
    private val logAppsFlyerEventsUseCase: MsLogAppsFlyerEventsUseCase by inject()

    init {
        setup {
            inState<SsoAuthState.Idle> {
                onEnterEffect { }

                // Idle does no work of its own. Both the first start and a Retry pass through it
                // straight to Loading, so initialize runs again each time.
                onEnter { state ->
                    state.override { SsoAuthState.Loading }
                }
            }

            inState<SsoAuthState.Loading> {
                onEnterEffect { }

                onEnter { state ->
                    initialize(state)
                }
            }

            // The machine stays here until an outside caller sends CookieCleared or
            // CookieClearFailed. No other action is handled in this state.
            inState<SsoAuthState.Stable.PreparingCookies> {
                onEnterEffect { }

                on<SsoAuthAction.CookieCleared> { _, state ->
                    cookiesPrepared(state)
                }

                on<SsoAuthAction.CookieClearFailed> { _, state ->
                    cookiePreparationFailed(state)
                }
            }

            // Both actions here emit events and return noChange. The machine stays in Ready, so
            // each repeated deep link or login save emits again.
            inState<SsoAuthState.Stable.Ready> {
                onEnterEffect { }

                on<SsoAuthAction.ProcessDeepLink> { action, state ->
                    processDeepLink(state, action.url)
                }

                on<SsoAuthAction.SaveUserLogin> { action, state ->
                    saveUserLogin(state, action.data)
                }
            }

            inState<SsoAuthState.Error> {
                onEnterEffect { }

                on<SsoAuthAction.Retry> { _, state ->
                    state.override { SsoAuthState.Idle }
                }
            }
        }
    }

    /**
     * 화면 초기 데이터를 로딩합니다.
     * 유즈 케이스 처리 후 PreparingCookies 상태로, 실패 시 Error 상태로 전환합니다.
     */
    private suspend fun initialize(state: State<SsoAuthState.Loading>): ChangedState<SsoAuthState> {
        val result = getLoginWebInfoUseCase(
            MsGetLoginWebInfoUseCase.Param(
                baseUrl = baseUrl,
                shouldAppendReference = shouldAppendReference
            )
        )

        // On failure, the Error event is emitted before the state switches to Error.
        return result.fold(
            onSuccess = { loginWebInfo ->
                state.override {
                    SsoAuthState.Stable.PreparingCookies(
                        version = loginWebInfo.version,
                        url = loginWebInfo.url,
                        headers = loginWebInfo.headers
                    )
                }
            },
            onFailure = { e ->
                emit(SsoAuthEvent.Error(AppException.create(e)))
                state.override { SsoAuthState.Error }
            }
        )
    }

    /**
     * 딥 링크 수신 시 인증 완료 이벤트를 발행합니다.
     */
    private suspend fun processDeepLink(
        state: State<SsoAuthState.Stable.Ready>,
        url: String
    ): ChangedState<SsoAuthState> {
        emit(SsoAuthEvent.AuthCompleted)

        return state.noChange()
    }

    /**
     * 유저 로그인 정보를 저장하고, 인증 토큰을 결과 이벤트로 발행합니다.
     * @param data 로그인 정보 문자열
     */
    private suspend fun saveUserLogin(
        state: State<SsoAuthState.Stable.Ready>,
        data: String?
    ): ChangedState<SsoAuthState> {
        val result = handleWebLoginUseCase(MsHandleWebLoginUseCase.Param(data))

        // The login analytics event is logged before the success result is emitted, with the user
        // code as af_user_id.
        result.onSuccess { userData ->
            // 1. 로그 이벤트 생성
            logAppsFlyerEventsUseCase.logEvent(
                "af_login",
                mapOf(
                    "af_user_id" to userData.userCode
                )
            )
            // Result code 0 means success and is the only case that carries the access token.
            emit(SsoAuthEvent.SaveUserLoginResult(0, userData.accessToken))
        }.onFailure { e ->
            // 2. 예외에 따른 분기 (Status Code 매핑)
            val errorCode = when (e) {
                is MsWebLoginException.InvalidData -> 1
                is MsWebLoginException.AccountInfoFailed -> 2
                else -> 3
            }
            emit(SsoAuthEvent.SaveUserLoginResult(errorCode))
        }

        return state.noChange()
    }

    /**
     * Copies version, url and headers unchanged from the PreparingCookies snapshot into Ready. It
     * emits nothing, so it needs no suspend.
     */
    internal fun cookiesPrepared(state: State<SsoAuthState.Stable.PreparingCookies>): ChangedState<SsoAuthState> =
        state.override {
            SsoAuthState.Stable.Ready(
                version = state.snapshot.version,
                url = state.snapshot.url,
                headers = state.snapshot.headers
            )
        }

    internal suspend fun cookiePreparationFailed(state: State<SsoAuthState.Stable.PreparingCookies>): ChangedState<SsoAuthState> {
        // The failure action carries no cause, so a fixed IllegalStateException is wrapped
        // instead. The Error event goes out before the switch to Error, where Retry restarts from
        // Idle.
        val exception = IllegalStateException("Cookie preparation failed")
        emit(
            SsoAuthEvent.Error(
                exception = AppException.create(
                    throwable = exception
                )
            )
        )
        return state.override { SsoAuthState.Error }
    }
}
