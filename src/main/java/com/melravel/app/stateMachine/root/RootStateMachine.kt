/*
 * Runs app startup and session-wide side effects as a state machine. A Start action in Idle moves
 * to Initializing, whose entry runs app initialization and a Zalvinix installation ID lookup, then
 * lands in Stable on success or back in Idle on any exception. While in Stable, collectors turn
 * deep links into events and feed account card IDs and sign-in user codes into
 * lastSyncedCustomerId. They also register push tokens against that ID. A child
 * AppInfoStateMachine started on entering Stable reports version state, which is copied into
 * RootState and emitted as events. lastSyncedCustomerId is shared by the customer ID and push
 * token paths, so a push token is registered only after a customer ID has been synced.
 */
package com.melravel.app.stateMachine.root

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.BuildKonfig
import com.melravel.app.modules.zalvinix.inAppMessaging.parameter.ZalvinixInAppMessagingUpdateLoginStateParam
import com.melravel.app.modules.zalvinix.inAppMessaging.useCase.ZalvinixInAppMessagingUpdateLoginStateUseCase
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixUpdateLoginStateParam
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixGetInstallationIdUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixUpdateLoginStateUseCase
import com.melravel.app.modules.zalvinix.push.parameter.ZalvinixPushRegisterTokenParam
import com.melravel.app.modules.zalvinix.push.useCase.ZalvinixObservePushTokenUseCase
import com.melravel.app.modules.zalvinix.push.useCase.ZalvinixPushLogoutUseCase
import com.melravel.app.modules.zalvinix.push.useCase.ZalvinixPushRegisterTokenUseCase
import com.melravel.app.modules.app.auth.useCase.MsInitializeAppUseCase
import com.melravel.app.modules.app.auth.useCase.MsSubscribeAccountInfoUseCase
import com.melravel.app.modules.app.auth.useCase.MsSubscribeSignInStateUseCase
import com.melravel.app.modules.app.common.useCase.MsSetSplashCompletedUseCase
import com.melravel.app.modules.growthVerse.search.constants.GvSearchEndPoints
import com.melravel.app.services.PushNotificationService
import com.melravel.app.stateMachine.subStateMachine.appInfo.AppInfoAction
import com.melravel.app.stateMachine.subStateMachine.appInfo.AppInfoState
import com.melravel.app.stateMachine.subStateMachine.appInfo.AppInfoStateMachine
import com.melravel.libs.core.useCase.ObserveDeepLinkUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

/**
 * Root state machine: Idle goes to Initializing on Start, and Initializing goes to Stable or back
 * to Idle. Stable holds the deep link, Zalvinix and app version subscriptions for as long as it
 * lasts.
 */
class RootStateMachine(scope: CoroutineScope) :
    TcStateMachine<RootState, RootAction, RootEvent>(RootState.Idle, scope) {

    /**
     * Each dependency is resolved from Koin lazily, on its first access.
     */
    private val observeDeepLinkUseCase: ObserveDeepLinkUseCase by inject()
    internal val setSplashCompletedUseCase: MsSetSplashCompletedUseCase by inject()
    private val initializeAppUseCase: MsInitializeAppUseCase by inject()
    private val subscribeAccountInfoUseCase: MsSubscribeAccountInfoUseCase by inject()
    private val subscribeSignInStateUseCase: MsSubscribeSignInStateUseCase by inject()
    private val zalvinixPushLogoutUseCase: ZalvinixPushLogoutUseCase by inject()
    private val zalvinixObservePushTokenUseCase: ZalvinixObservePushTokenUseCase by inject()
    private val zalvinixUpdateLoginStateUseCase: ZalvinixUpdateLoginStateUseCase by inject()
    private val zalvinixInAppMessagingUpdateLoginStateUseCase: ZalvinixInAppMessagingUpdateLoginStateUseCase by inject()
    private val zalvinixPushRegisterTokenUseCase: ZalvinixPushRegisterTokenUseCase by inject()
    private val zalvinixGetInstallationIdUseCase: ZalvinixGetInstallationIdUseCase by inject()
    private val pushNotificationService: PushNotificationService by inject()

    /** 마지막으로 반영한 고객 ID (카드번호 또는 userCode). 로그아웃 시 null. 값이 바뀔 때만 다시 반영. */
    private var lastSyncedCustomerId: String? = null

    init {
        setup {
            inState<RootState.Idle> {
                // CANCEL_PREVIOUS means a repeated Start while still in Idle cancels the earlier
                // handler. This block only handles Start in Idle; in Stable, Start is forwarded to
                // the child machine instead.
                on<RootAction.Start>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { RootState.Initializing }
                }
            }

            inState<RootState.Initializing> {
                // Runs on every entry into Initializing, so a Start after a failed attempt reruns
                // the full initialization.
                onEnter {
                    initializeApp(it)
                }
            }

            inState<RootState.Stable> {
                // These collectors are bound to Stable, so they are cancelled whenever the machine
                // leaves that state.
                subscribeDeepLink(this)
                subscribeZalvinixCardId(this)
                subscribeZalvinixPushToken(this)

                onMonitorAppVersion(this)

                // SplashCompleted is handled only in Stable and leaves the state unchanged; it
                // only records the flag through the use case.
                on<RootAction.SplashCompleted>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    setSplashCompletedUseCase()
                    state.noChange()
                }
            }
        }
    }

    private fun subscribeDeepLink(
        block: InStateBuilderBlock<RootState.Stable, RootState, RootAction>
    ) {
        // Failed results from the deep link flow are dropped; only successful links become
        // ReceiveDeepLink events.
        block.collectWhileInStateEffect(observeDeepLinkUseCase()) { result, _ ->
            result.onSuccess {
                emit(RootEvent.ReceiveDeepLink(it))
            }
        }
    }

    /**
     * 계정 정보의 카드번호 또는 로그인 상태의 userCode를 Zalvinix 고객 ID로 반영한다.
     */
    private fun subscribeZalvinixCardId(block: InStateBuilderBlock<RootState.Stable, RootState, RootAction>) {
        // The account info flow and the sign-in flow both write the same customer ID. If the card
        // ID "1234" arrives and then the user code "1234" arrives, the second call returns early
        // at the equality check.
        block.collectWhileInStateEffect(subscribeAccountInfoUseCase()) { result, _ ->
            result.onSuccess { info ->
                syncZalvinixCustomerId(info.cardId)
            }
        }

        // Unit is passed because this use case takes a parameter, unlike the account info use
        // case.
        block.collectWhileInStateEffect(subscribeSignInStateUseCase(Unit)) { result, _ ->
            result.onSuccess { signIn ->
                syncZalvinixCustomerId(signIn.userCode)
            }
        }
    }

    /**
     * Observe Push Token Use Case
     */
    private fun subscribeZalvinixPushToken(block: InStateBuilderBlock<RootState.Stable, RootState, RootAction>) {
        // Each emitted token is registered only if a customer ID is already synced; otherwise it
        // is dropped.
        block.collectWhileInStateEffect(zalvinixObservePushTokenUseCase()) { result, _ ->
            result.onSuccess { token ->
                syncZalvinixPushToken(token)
            }
        }
    }

    /**
     * 앱 버전 모니터링 중 처리
     */
    private fun onMonitorAppVersion(
        block: InStateBuilderBlock<RootState.Stable, RootState, RootAction>
    ) {
        // The child machine starts on entering Stable. Start maps to Update, Confirm maps to
        // Confirm, and every other root action maps to null, so it is not forwarded.
        block.onEnterStartStateMachine(
            { AppInfoStateMachine() },
            { action ->
                when (action) {
                    is RootAction.Start -> AppInfoAction.Update
                    is RootAction.Confirm -> AppInfoAction.Confirm
                    else -> null
                }
            }
        ) { state, subState ->
            if (subState is AppInfoState.Stable.Idle) {

                /** 개발 환경에서만 동작 */
                if (BuildKonfig.ENV == "dev") {
                    // The store URL reported by the app info replaces the search endpoint's store
                    // URL.
                    GvSearchEndPoints.updateStoreUrl(subState.appInfo.storeUrl)
                }

                // The event is emitted only when the child reaches Stable.Idle, but every child
                // state is still copied into versionState below.
                emit(RootEvent.ReceiveAppInfo(subState.appInfo))
            }
            state.mutate { copy(versionState = subState) }
        }
    }

    /** 앱 초기화  */
    internal suspend fun initializeApp(
        state: State<RootState.Initializing>
    ): ChangedState<RootState> {
        // runCatching turns an exception from either call into a failure result. The installation
        // ID value itself is discarded.
        val result = runCatching {
            initializeAppUseCase()
            // Zalvinix 설치 ID 조회
            zalvinixGetInstallationIdUseCase()
        }

        return if (result.isSuccess) {
            // Stable starts from its default fields, so versionState is filled in later by the
            // child machine.
            state.override { RootState.Stable() }
        } else {
            state.override { RootState.Idle }
        }
    }

    /**
     * Zalvinix 고객 ID 동기화. 값이 달라진 경우에만 반영한다.
     * 고객 ID가 없으면(로그아웃) 푸시 로그아웃을 호출하고, 있으면 현재 푸시 토큰을 등록한다.
     */
    private suspend fun syncZalvinixCustomerId(customerId: String?) {
        // For example, "  123 " becomes "123", while null, "" and "   " all become null and are
        // treated as logged out.
        val normalized = customerId?.trim()?.takeIf { it.isNotBlank() }
        if (normalized == lastSyncedCustomerId) return

        // The ID is stored before the calls below, so if one of them throws, a later call with the
        // same ID still returns early at the check above.
        lastSyncedCustomerId = normalized
        zalvinixUpdateLoginStateUseCase(ZalvinixUpdateLoginStateParam(normalized))
        zalvinixInAppMessagingUpdateLoginStateUseCase(ZalvinixInAppMessagingUpdateLoginStateParam(normalized))
        zalvinixGetInstallationIdUseCase()

        // At this point normalized can only be null, because a non-null value here is never blank.
        if (normalized.isNullOrBlank()) {
            zalvinixPushLogoutUseCase(Unit)
            return
        }

        // If fetching the token throws, the result is treated as no token and registration is
        // skipped. The token can still be registered later through the push token collector.
        val token = runCatching {
            pushNotificationService.getToken()
        }.getOrNull()
        if (token.isNullOrBlank()) return
        zalvinixPushRegisterTokenUseCase(
            ZalvinixPushRegisterTokenParam(customerId = normalized, fcmToken = token)
        )
    }

    private suspend fun syncZalvinixPushToken(token: String) {
        val normalizedToken = token.trim()
        if (normalizedToken.isBlank()) return

        // Tokens that arrive before any customer is synced are skipped here; once a customer ID is
        // synced, syncZalvinixCustomerId fetches and registers the current token itself.
        val currentCustomerCode = lastSyncedCustomerId?.trim()?.takeIf { it.isNotBlank() } ?: return
        zalvinixPushRegisterTokenUseCase(
            ZalvinixPushRegisterTokenParam(
                customerId = currentCustomerCode,
                fcmToken = normalizedToken
            )
        )
    }
}
