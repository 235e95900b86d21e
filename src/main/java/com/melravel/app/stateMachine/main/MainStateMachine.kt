/*
 * Drives the main screen with a FlowRedux state machine. It starts in Idle, runs device and
 * account setup in Loading, then settles in Stable.NotAuthorized or Stable.Authorized.Idle, from
 * which gacha execution moves through Executing and OfflineError. Handlers registered for
 * MainState stay active in every state, so the sign-in subscription can send any state back to
 * Idle. Location permission explanations, consecutive-launch gacha results and in-app messages go
 * through one shared queue made of the pending fields and currentModal. Only one modal event is
 * out at a time, and the next is sent when ModalClosed or LocationPermissionExplanationNext
 * arrives.
 */
package com.melravel.app.stateMachine.main

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy.CANCEL_PREVIOUS
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.account.domain.useCase.GetAccountInfoUseCase
import com.melravel.app.modules.app.account.domain.useCase.GetInAppMessagesUseCase
import com.melravel.app.modules.app.account.domain.useCase.SendInAppMessageAccessUseCase
import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.entity.MsUpdateDeviceInfoResult
import com.melravel.app.modules.app.auth.parameter.MsUpdateUserInfoParams
import com.melravel.app.modules.app.auth.useCase.MsSubscribeSignInStateUseCase
import com.melravel.app.modules.app.auth.useCase.MsUpdateUserInfoUseCase
import com.melravel.app.modules.app.common.useCase.CompleteLocationPermissionExplanationUseCase
import com.melravel.app.modules.app.common.useCase.MsIsFirstLaunchUseCase
import com.melravel.app.modules.app.common.useCase.MsUpdateFirstLaunchUseCase
import com.melravel.app.modules.app.common.useCase.ObserveLocationPermissionExplanationUseCase
import com.melravel.app.modules.app.common.useCase.SetLocationPermissionExplanationShownUseCase
import com.melravel.app.modules.app.gacha.dataSource.memory.MsGachaModalSessionState
import com.melravel.app.modules.app.gacha.parameter.MsExecuteConsecutiveLaunchGachaParams
import com.melravel.app.modules.app.gacha.useCase.MsExecuteConsecutiveLaunchGachaUseCase
import com.melravel.app.stateMachine.feature.coupon.couponIssue.CouponIssueAction
import com.melravel.app.stateMachine.feature.coupon.couponIssue.CouponIssueStateMachine
import com.melravel.app.util.hasGachaErrorCode
import com.melravel.libs.core.constants.OS
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.util.platform.TcPlatform
import com.melravel.libs.coupon.useCase.ObserveUnviewedCouponCountUseCase
import com.melravel.libs.coupon.useCase.ResetUnviewedCouponCountUseCase
import com.melravel.libs.coupon.useCase.UpdateUnviewedCouponCountUseCase
import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.notification.domain.entity.InAppMessage
import com.melravel.libs.notification.uiObject.TcNotification
import com.melravel.libs.notification.useCase.ObservePushNotificationUseCase
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.notification.useCase.ResetUnviewedNotificationCountUseCase
import com.melravel.libs.notification.useCase.UpdateUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlin.time.Duration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 메인 화면 상태 머신
 */
class MainStateMachine(scope: CoroutineScope) :
    TcStateMachine<MainState, MainAction, MainEvent>(
        MainState.Idle,
        scope,
    ),
    KoinComponent {

    /**
     * Sends hasSeenLocationPermissionExplanation to the server in updateUserInfo; the subtype of
     * its result decides which Stable state Loading ends in.
     */
    private val updateUserInfoUseCase: MsUpdateUserInfoUseCase by inject()

    /** 로그인 상태 구독 */
    private val subscribeSignInStateUseCase: MsSubscribeSignInStateUseCase by inject()

    /** 최초 접속 여부 확인 */
    private val isFirstLaunchUseCase: MsIsFirstLaunchUseCase by inject()

    /** 최초 실행 완료 상태 업데이트 */
    private val updateFirstLaunchUseCase: MsUpdateFirstLaunchUseCase by inject()

    /** 인앱 메시지 조회 */
    private val getInAppMessagesUseCase: GetInAppMessagesUseCase by inject()

    /** 계정 정보 조회 */
    private val getAccountInfoUseCase: GetAccountInfoUseCase by inject()

    /** 인앱 메시지 접근 기록 전송 */
    val sendInAppMessageAccessUseCase: SendInAppMessageAccessUseCase by inject()

    /**
     * Its flow is collected only while a Stable state is held, through
     * subscribeUnviewedNotificationCount.
     */
    private val observeUnviewedNotificationCountUseCase:
            ObserveUnviewedNotificationCountUseCase by inject()

    /**
     * Its flow is collected only while a Stable state is held, through
     * subscribeUnviewedCouponCount.
     */
    private val observeUnviewedCouponCountUseCase:
            ObserveUnviewedCouponCountUseCase by inject()

    /**
     * Each successful emission of this flow triggers a refresh of both unviewed counts in
     * monitorPushNotificationBadge.
     */
    private val observePushNotificationUseCase: ObservePushNotificationUseCase by inject()

    /**
     * Called when LocationPermissionExplanationNext arrives, before the modal slot is freed and
     * the queue advances.
     */
    val completeLocationPermissionExplanationUseCase: CompleteLocationPermissionExplanationUseCase by inject()
    val setLocationPermissionExplanationShownUseCase: SetLocationPermissionExplanationShownUseCase by inject()
    private val resetUnviewedNotificationCountUseCase:
            ResetUnviewedNotificationCountUseCase by inject()

    private val resetUnviewedCouponCountUseCase: ResetUnviewedCouponCountUseCase by inject()

    /**
     * Invoked by updateUnviewedCounts before the coupon count update.
     */
    private val updateUnviewedNotificationCountUseCase:
            UpdateUnviewedNotificationCountUseCase by inject()

    private val updateUnviewedCouponCountUseCase: UpdateUnviewedCouponCountUseCase by inject()

    private val executeConsecutiveLaunchGachaUseCase: MsExecuteConsecutiveLaunchGachaUseCase by inject()
    /**
     * The gacha modal gate. It is reset whenever sign-in succeeds and consumed each time a queued
     * gacha result is about to be shown; when it refuses, that result is dropped.
     */
    private val gachaModalSessionState: MsGachaModalSessionState by inject()
    /**
     * Set by holdGachaTrigger when a Default gacha trigger arrives in Idle or Loading. It is
     * public, so it is reachable by MainStateMachineGachaTriggerPending, which is given this
     * instance on entering Authorized.Idle.
     */
    var pendingGachaTrigger = false
    private val observeLocationPermissionExplanationUseCase: ObserveLocationPermissionExplanationUseCase by inject()

    /**
     * The modal whose event is out and not yet closed. While it is non-null, emitNextModalIfNeeded
     * sends nothing, so at most one queued modal is shown at a time.
     */
    private var currentModal: MainModalType? = null
    /**
     * These are the pending slots of the modal queue, holding one item each. A second enqueue of
     * the same kind while a modal is open replaces the first, and the slots are drained in the
     * order location explanation, gacha result, in-app message.
     */
    private var pendingLocationExplanation = false
    /**
     * Cleared before the display permission is checked, so a refused result is discarded rather
     * than retried later.
     */
    private var pendingGachaResult: TcGachaResult.ConsecutiveLaunch? = null
    private var pendingInAppMessage: InAppMessage? = null

    /**
     * A block for a supertype such as MainState or Stable also applies in each of its subtypes, so
     * its handlers run alongside the subtype's own.
     */
    init {
        setup {
            // Registered on the root type, so these collectors and handlers last as long as the
            // machine and survive every transition.
            inState<MainState> {
                subscribeSignInState()
                observeManagedLocationPermissionExplanation()

                // Finishing the explanation frees the modal slot directly instead of going through
                // ModalClosed, then shows the next queued modal.
                onActionEffect<MainAction.LocationPermissionExplanationNext>(CANCEL_PREVIOUS) { _, snapshot ->
                    completeLocationPermissionExplanationUseCase(Unit)
                    currentModal = null
                    emitNextModalIfNeeded(State(snapshot))
                }

                // With CANCEL_PREVIOUS, an earlier tracking call still running is cancelled when a
                // new one arrives.
                onActionEffect<MainAction.TrackInAppMessageAccess>(CANCEL_PREVIOUS) { action, snapshot ->
                    trackInAppMessageAccess(action, snapshot)
                }

                // In Idle and Loading a gacha trigger is recorded instead of starting execution.
                // Execution only starts from Authorized.Idle or OfflineError. The handler sits in
                // this block, which is never left: one in Idle's or Loading's block is cancelled
                // when that state is left before it runs (the start passes through both at once).
                holdGachaTrigger()

                // 모달 닫힘 처리
                on<MainAction.ModalClosed>(CANCEL_PREVIOUS) { _, state ->
                    handleModalClosed(state, currentModal ?: return@on state.noChange())
                    // Closing a modal never changes state. With no modal open the handler returns
                    // early; otherwise handleModalClosed receives currentModal itself, so the slot
                    // is cleared before the queue advances.
                    state.noChange()
                }
            }

            // The ChangedState returned by idleCouponTooltipOverride becomes the result of
            // entering Idle.
            inState<MainState.Idle> {
                onEnter { state -> idleCouponTooltipOverride(state) }
            }

            // initialize runs on each entry. ReadLocationPermission, and Update on iOS, rerun the
            // server update with a fixed explanation flag.
            inState<MainState.Loading> {
                onEnter { state ->
                    initialize(state)
                }

                on<MainAction.ReadLocationPermission>(CANCEL_PREVIOUS) { _, state ->
                    completeFirstLaunchAndUpdateUserInfo(state)
                }

                // The predicate is checked per action. On iOS, an Update while Loading reruns the
                // server update with the explanation marked unseen; on other platforms Update is
                // not handled in Loading.
                condition({ TcPlatform.os == OS.IOS }) {
                    on<MainAction.Update>(CANCEL_PREVIOUS) { _, state ->
                        updateUserInfo(
                            state = state,
                            isReadPermissionExplanation = false,
                        )
                    }
                }
            }

            // Shared by NotAuthorized and every Authorized state. The collectors below start on
            // entering any Stable state and stop when Idle or Loading is entered.
            inState<MainState.Stable> {
                // This is an effect only: it shows the notification badge when the count is
                // positive and sends nothing otherwise.
                onEnterEffect { state ->
                    if (state.unviewedNotificationCount > 0) {
                        emit(
                            MainEvent.ChangeVisibility.NotificationBadge(
                                visibility = true
                            )
                        )
                    }
                }

                // Push arrivals only refresh the counts; the two subscriptions below turn the
                // counts into state.
                monitorPushNotificationBadge()
                subscribeUnviewedNotificationCount()
                subscribeUnviewedCouponCount()
                // Badge resets call their use cases as effects and produce no new state.
                bindResetNotificationBadge()
                bindResetCouponBadge()

                on<MainAction.HideCouponTooltip>(CANCEL_PREVIOUS) { action, state ->
                    hideCouponTooltipOnStable(action, state)
                }
            }

            inState<MainState.Stable.NotAuthorized> {
                // Unlike the Stable handler, this one also sends a hidden event when the count is
                // zero, so the badge visibility is set either way on entry.
                onEnterEffect { state ->
                    if (state.unviewedNotificationCount > 0) {
                        emit(
                            MainEvent.ChangeVisibility.NotificationBadge(
                                visibility = true
                            )
                        )
                    } else {
                        emit(
                            MainEvent.ChangeVisibility.NotificationBadge(
                                visibility = false
                            )
                        )
                    }
                }

                // NotAuthorized can reload through Update but has no gacha handler, so a gacha
                // trigger here reaches only the root handler, which returns noChange.
                onUpdate()
            }

            inState<MainState.Stable.Authorized> {
                // The coupon sub-machine runs for as long as any Authorized state is held.
                onTriggerCoupon()
            }

            inState<MainState.Stable.Authorized.Idle> {
                // On entry, the badge visibility is sent for the entered counts, and then
                // MainStateMachineGachaTriggerPending produces the resulting state.
                onEnter { state ->
                    val authorizedState = state.snapshot

                    authorizedState.let {
                        if (it.unviewedNotificationCount > 0) {
                            emit(
                                MainEvent.ChangeVisibility.NotificationBadge(
                                    visibility = true
                                )
                            )
                        } else {
                            emit(
                                MainEvent.ChangeVisibility.NotificationBadge(
                                    visibility = false
                                )
                            )
                        }
                    }

                    // As the last expression of the lambda, its return value is the ChangedState
                    // of this enter handler.
                    MainStateMachineGachaTriggerPending(this@MainStateMachine)(state)
                }

                // Both Idle and OfflineError accept a Default gacha trigger, so OfflineError also
                // serves as a retry point.
                onTriggerGacha()
                onUpdate()
            }

            // Entered only from a failed execution; it keeps the counters and allows a retry or a
            // reload.
            inState<MainState.Stable.Authorized.GachaConsecutiveLaunch.OfflineError> {
                onTriggerGacha()
                onUpdate()
            }

            inState<MainState.Stable.Authorized.GachaConsecutiveLaunch.Executing> {
                // Execution starts on every entry. Leaving Executing cancels the running call, and
                // executeConsecutiveLaunchGacha rethrows that cancellation.
                onEnter { state ->
                    executeConsecutiveLaunchGacha(state)
                }
            }
        }
    }

    /**
     * 로그인 상태 구독
     *
     * @receiver InStateBuilderBlock<MainState, MainState, MainAction>
     */
    private fun InStateBuilderBlock<MainState, MainState, MainAction>.subscribeSignInState() {
        // Collected for the machine's lifetime. Each successful emission sends the machine back to
        // Idle from whatever state it is in, while failures leave state untouched.
        collectWhileInState(
            subscribeSignInStateUseCase(Unit)
        ) { result, state ->
            // 성공 시 Idle
            if (result.isSuccess) {
                val _authState = result.getOrThrow() as MsAuthState.SignIn

                // Done before moving to Idle, so the gacha gate is reset before any new execution
                // can consume it.
                gachaModalSessionState.resetDisplayPermission()
                state.override {
                    MainState.Idle
                }
            } else {
                // 실패 시 변경 없음
                state.noChange()
            }
        }
    }

    /** 가챠 트리거를 보류 상태로 기록 */
    private fun <S : MainState> InStateBuilderBlock<S, MainState, MainAction>.holdGachaTrigger() {
        // Also registered on the root block, so in Stable states it runs beside onTriggerGacha;
        // there it fails the Idle/Loading check and only returns noChange.
        on<MainAction.Trigger.Gacha.Default>(CANCEL_PREVIOUS) { _, state ->
            if (state.snapshot is MainState.Idle || state.snapshot is MainState.Loading) pendingGachaTrigger = true
            state.noChange()
        }
    }

    /**
     * 위치 권한 안내 모달 표시 요청 구독
     */
    private fun InStateBuilderBlock<MainState, MainState, MainAction>.observeManagedLocationPermissionExplanation() {
        // Requests from this flow emit LocationPermissionExplain(true) at once and do not occupy
        // currentModal, unlike the queued path, which emits false.
        collectWhileInStateEffect(observeLocationPermissionExplanationUseCase()) { result, _ ->
            if (result.isSuccess && result.getOrThrow()) {
                emit(MainEvent.LocationPermissionExplain(true))
            }
        }
    }

    /** 1. 초기화 로직 **/
    // 최초 실행 여부를 확인한 뒤 사용자 정보를 업데이트
    suspend fun initialize(
        state: State<MainState.Loading>
    ): ChangedState<MainState> {
        // A failed lookup is reported and treated as not first launch, so the explanation is sent
        // as already seen.
        val isFirstLaunch = isFirstLaunchUseCase().getOrElse {
            emit(MainEvent.Error(AppException.create(it)))
            false
        }

        // Example: on a first launch isFirstLaunch is true, so
        // hasSeenLocationPermissionExplanation is sent as false; on later launches it is sent as
        // true.
        return updateUserInfo(
            state = state,
            isReadPermissionExplanation = isFirstLaunch.not()
        )
    }

    /** 2. 최초 실행 완료 처리 **/
    suspend fun completeFirstLaunchAndUpdateUserInfo(
        state: State<MainState.Loading>
    ): ChangedState<MainState> = updateFirstLaunchUseCase(Unit).fold(
        onSuccess = {
            updateUserInfo(
                state = state,
                isReadPermissionExplanation = true
            )
        },
        onFailure = {
            emit(MainEvent.Error(AppException.create(it)))

            updateUserInfo(
                state = state,
                isReadPermissionExplanation = true
            )
        }
    )

    /** 3. 사용자 디바이스 권한 정보를 서버에 업데이트 처리 **/
    suspend fun updateUserInfo(
        state: State<MainState.Loading>,
        isReadPermissionExplanation: Boolean
    ): ChangedState<MainState> {
        // 계정 정보 조회
        getAccountInfoUseCase()

        // There are three outcomes: a failure ends in NotAuthorized with zeroed counts, a null
        // success leaves the machine in Loading, and a value is matched below.
        val result = updateUserInfoUseCase(
            param = MsUpdateUserInfoParams(
                hasSeenLocationPermissionExplanation = isReadPermissionExplanation
            )
        ).getOrElse { throwable ->
            emit(
                MainEvent.Error(
                    AppException.create(
                        throwable = throwable
                    )
                )
            )

            // The in-app message is fetched and queued on failure as well, so it can still appear.
            fetchAndEnqueueInAppMessage(state)

            // This returns from updateUserInfo out of the getOrElse lambda, skipping the when
            // below.
            return state.override {
                MainState.Stable.NotAuthorized(
                    havingCouponCount = 0,
                    showCouponBadge = false,
                    showCouponTooltip = false,
                    unviewedNotificationCount = 0
                )
            }
        } ?: return state.noChange()

        // The when has no else branch and is used as a value, so a new subtype of the result type
        // must be handled here before this compiles.
        return when (result) {
            is MsUpdateDeviceInfoResult.Authorized.ShouldExplain,
            is MsUpdateDeviceInfoResult.NotAuthorized.ShouldExplain -> {
                // The explanation is queued first. With an empty slot it is emitted, and the
                // in-app message then waits in its pending slot until the explanation is finished.
                enqueuePermissionExplanationsIfFirstLaunch(state)
                fetchAndEnqueueInAppMessage(state)
                // ShouldExplain carries no counts, so both branches start with zero counts and
                // with no badge or tooltip.
                state.override {
                    if (result is MsUpdateDeviceInfoResult.Authorized) {
                        MainState.Stable.Authorized.Idle(
                            havingCouponCount = 0,
                            showCouponTooltip = false,
                            showCouponBadge = false,
                            unviewedCouponCount = 0,
                            unviewedNotificationCount = 0,
                        )
                    } else {
                        MainState.Stable.NotAuthorized(
                            havingCouponCount = 0,
                            showCouponBadge = false,
                            showCouponTooltip = false,
                            unviewedNotificationCount = 0
                        )
                    }
                }
            }

            is MsUpdateDeviceInfoResult.Authorized.Success -> {
                fetchAndEnqueueInAppMessage(state)
                state.override {
                    // The tooltip and badge follow the unviewed coupon count: 3 gives both true,
                    // and 0 gives both false.
                    MainState.Stable.Authorized.Idle(
                        havingCouponCount = result.havingCouponCount,
                        showCouponTooltip = result.unviewedCouponCount > 0,
                        showCouponBadge = result.unviewedCouponCount > 0,
                        unviewedCouponCount = result.unviewedCouponCount,
                        unviewedNotificationCount = result.unviewedNotificationCount,
                    )
                }
            }

            is MsUpdateDeviceInfoResult.NotAuthorized.Success -> {
                fetchAndEnqueueInAppMessage(state)
                state.override {
                    // The coupon badge and tooltip stay off for a non-authorized user, whatever
                    // the counts are.
                    MainState.Stable.NotAuthorized(
                        havingCouponCount = result.havingCouponCount,
                        showCouponBadge = false,
                        showCouponTooltip = false,
                        unviewedNotificationCount = result.unviewedNotificationCount,
                    )
                }
            }
        }
    }

    /**
     * 푸시 알림 수신 시 미읽음 알림 및 쿠폰 수 갱신
     *
     * @receiver InStateBuilderBlock<MainState.Stable, MainState, MainAction>
     */
    private fun InStateBuilderBlock<MainState.Stable, MainState, MainAction>.monitorPushNotificationBadge() {
        // Each successful push triggers updateUnviewedCounts, and failed emissions are ignored. As
        // an effect, it never changes state directly.
        collectWhileInStateEffect(
            observePushNotificationUseCase.invoke()
        ) { result, _ ->
            if (result.isSuccess) {
                val uiModel = result.getOrThrow() as TcNotification.Push

                updateUnviewedCounts()
            }
        }
    }

    fun InStateBuilderBlock<MainState.Stable, MainState, MainAction>.subscribeUnviewedNotificationCount() {
        // Each emission is passed, together with the current state, to the two-argument overload
        // of the same name, whose ChangedState becomes the new state.
        collectWhileInState(
            observeUnviewedNotificationCountUseCase.invoke()
        ) { result, state ->
            subscribeUnviewedNotificationCount(result, state)
        }
    }

    fun InStateBuilderBlock<MainState.Stable, MainState, MainAction>.subscribeUnviewedCouponCount() {
        // Coupon counts follow the same pattern, handed to the two-argument overload.
        collectWhileInState(
            observeUnviewedCouponCountUseCase.invoke()
        ) { result, state ->
            subscribeUnviewedCouponCount(result, state)
        }
    }

    private fun InStateBuilderBlock<MainState.Stable, MainState, MainAction>.bindResetNotificationBadge() {
        // A repeated reset cancels an earlier one that is still running.
        onActionEffect<MainAction.ResetNotificationBadge>(CANCEL_PREVIOUS) { _, _ ->
            resetUnviewedNotificationCountUseCase.invoke()
        }
    }

    private fun InStateBuilderBlock<MainState.Stable, MainState, MainAction>.bindResetCouponBadge() {
        onActionEffect<MainAction.ResetCouponBadge>(CANCEL_PREVIOUS) { _, _ ->
            resetUnviewedCouponCountUseCase.invoke()
        }
    }

    private fun InStateBuilderBlock<MainState.Stable.Authorized, MainState, MainAction>.onTriggerCoupon() {
        // Starts CouponIssueStateMachine on entering an Authorized state and stops it on leaving.
        // Only Trigger.Coupon is forwarded, as CouponIssueAction.Execute, because other actions
        // map to null. Changes in the child's state are ignored.
        this.onEnterStartStateMachine(
            {
                CouponIssueStateMachine()
            },
            { action: MainAction ->
                when (action) {
                    is MainAction.Trigger.Coupon -> CouponIssueAction.Execute
                    else -> null
                }
            },
            { currentState, _ ->
                // 상태 업데이트가 필요한 경우 처리
                // 현재는 불필요
                currentState.noChange()
            }
        )
    }

    /**
     * 업데이트 액션 수신 시 Loading 상태로 전환
     *
     * @receiver InStateBuilderBlock<S, MainState, MainAction>
     */
    private fun <S : MainState> InStateBuilderBlock<S, MainState, MainAction>.onUpdate() {
        // The tooltip flag is carried into Loading, and the counts are rebuilt by updateUserInfo
        // when the next Stable state is produced.
        on<MainAction.Update>(CANCEL_PREVIOUS) { _, state ->
            state.override { MainState.Loading(showCouponTooltip = showCouponTooltip) }
        }
    }

    /**
     * 가챠 실행 트리거 처리 (Default)
     */
    private fun <S : MainState.Stable.Authorized> InStateBuilderBlock<S, MainState, MainAction>.onTriggerGacha() {
        // --- 일반 가챠 트리거 ---
        on<MainAction.Trigger.Gacha.Default>(CANCEL_PREVIOUS) { _, state ->
            state.override<MainState> {
                // All five counters are copied from the current snapshot, so they survive the trip
                // through Executing.
                MainState.Stable.Authorized.GachaConsecutiveLaunch.Executing(
                    havingCouponCount = havingCouponCount,
                    showCouponTooltip = showCouponTooltip,
                    showCouponBadge = showCouponBadge,
                    unviewedCouponCount = unviewedCouponCount,
                    unviewedNotificationCount = unviewedNotificationCount
                )
            }
        }
    }

    /**
     * 미읽음 알림 및 쿠폰 수 갱신
     */
    suspend fun updateUnviewedCounts() {
        // The calls run one after the other, so the coupon update starts only after the
        // notification update returns.
        updateUnviewedNotificationCountUseCase.invoke()
        updateUnviewedCouponCountUseCase.invoke()
    }

    /**
     * Only the first message in the list is queued. A failed lookup, an empty list or an entry
     * that is not an InAppMessage queues nothing.
     */
    private suspend fun <S : MainState> fetchAndEnqueueInAppMessage(
        state: State<S>
    ) {
        // The use case hands back its list untyped, so the first entry is cast here.
        val inAppMessage = (getInAppMessagesUseCase(Unit).getOrNull() as? List<*>)?.firstOrNull() as? InAppMessage ?: return
        enqueueInAppMessage(state, inAppMessage)
    }

    private suspend fun <S : MainState> enqueueLocationPermissionExplanation(
        state: State<S>
    ) {
        // Sets the flag, then tries to show it; if another modal is open, it waits for that modal
        // to close.
        pendingLocationExplanation = true
        emitNextModalIfNeeded(state)
    }

    private suspend fun <S : MainState> enqueueGachaConsecutiveLaunch(
        state: State<S>,
        result: TcGachaResult.ConsecutiveLaunch
    ) {
        // Stored even while another modal is open, and shown once the slot is free and the gate
        // allows it.
        pendingGachaResult = result
        emitNextModalIfNeeded(state)
    }

    private suspend fun <S : MainState> enqueueInAppMessage(
        state: State<S>,
        message: InAppMessage
    ) {
        pendingInAppMessage = message
        emitNextModalIfNeeded(state)
    }

    suspend fun <S : MainState> handleModalClosed(
        state: State<S>,
        type: MainModalType
    ) {
        // A close for a different type leaves the open modal in place, so the call below then
        // emits nothing.
        if (currentModal == type) {
            currentModal = null
        }
        emitNextModalIfNeeded(state)
    }

    private suspend fun <S : MainState> emitNextModalIfNeeded(
        state: State<S>
    ) {
        // This single-slot guard keeps anything from being emitted while a modal is open.
        if (currentModal != null) return

        // Priority is location explanation, then gacha result, then in-app message, and each call
        // shows at most one of them.
        when {
            pendingLocationExplanation -> {
                pendingLocationExplanation = false
                currentModal = MainModalType.LocationPermissionExplanation
                emit(MainEvent.LocationPermissionExplain(false))
            }

            pendingGachaResult != null -> {
                // Read into a local because a mutable property cannot be smart-cast.
                val pendingResult = pendingGachaResult ?: return
                pendingGachaResult = null

                // If the gate refuses, the result is already cleared and is dropped, and the
                // recursive call then tries the in-app message. The recursion ends because the
                // gacha slot is now empty.
                if (gachaModalSessionState.consumeDisplayPermission().not()) {
                    emitNextModalIfNeeded(state)
                    return
                }

                currentModal = MainModalType.GachaConsecutiveLaunch
                emit(MainEvent.Gacha.ConsecutiveLaunch(result = pendingResult))
            }

            pendingInAppMessage != null -> {
                val pendingInAppMessage = pendingInAppMessage ?: return
                // The local shadows the property, so this is needed to clear the slot.
                this.pendingInAppMessage = null
                currentModal = MainModalType.InAppMessage
                emit(MainEvent.InAppMessage(pendingInAppMessage))
            }
        }
    }

    private suspend fun enqueuePermissionExplanationsIfFirstLaunch(
        state: State<MainState.Loading>
    ) {
        // Asks the use case again rather than reusing initialize's value. Only a true result
        // queues the explanation, and a failure is reported without queuing anything.
        isFirstLaunchUseCase.invoke().onSuccess { isFirstLaunch ->
            if (isFirstLaunch) {
                enqueueLocationPermissionExplanation(state)
            }
        }.onFailure { throwable ->
            emit(MainEvent.Error(AppException.create(throwable)))
        }
    }

    /**
     * 연속 접속 가챠 실행
     */
    suspend fun executeConsecutiveLaunchGacha(
        state: State<MainState.Stable.Authorized.GachaConsecutiveLaunch.Executing>
    ): ChangedState<MainState> {
        // The try covers both the use case call and the queueing, so an exception thrown anywhere
        // ends in OfflineError, just like a failed Result.
        return try {
            val result = executeConsecutiveLaunchGachaUseCase(
                MsExecuteConsecutiveLaunchGachaParams()
            ).getOrElse { throwable ->
                val exception = AppException.create(throwable)
                // 가챠 에러 코드인 경우 에러 이벤트를 발행하지 않고 상태로만 처리
                if (!exception.hasGachaErrorCode()) {
                    emit(MainEvent.Error(exception))
                }
                // This returns out of the getOrElse lambda, with the counters copied from the
                // Executing snapshot.
                return state.override {
                    MainState.Stable.Authorized.GachaConsecutiveLaunch.OfflineError(
                        havingCouponCount = state.snapshot.havingCouponCount,
                        showCouponTooltip = state.snapshot.showCouponTooltip,
                        showCouponBadge = state.snapshot.showCouponBadge,
                        unviewedCouponCount = state.snapshot.unviewedCouponCount,
                        unviewedNotificationCount = state.snapshot.unviewedNotificationCount
                    )
                }
            }

            // A null success queues no modal but still returns to Authorized.Idle.
            if (result != null) {
                enqueueGachaConsecutiveLaunch(state, result)
            }

            // gachaResult is taken from the Executing snapshot's own field; the new result reaches
            // the UI only through the modal queue.
            state.override {
                MainState.Stable.Authorized.Idle(
                    havingCouponCount = havingCouponCount,
                    showCouponTooltip = showCouponTooltip,
                    showCouponBadge = showCouponBadge,
                    unviewedCouponCount = unviewedCouponCount,
                    unviewedNotificationCount = unviewedNotificationCount,
                    gachaResult = gachaResult
                )
            }
        } catch (exception: CancellationException) {
            // Cancellation, such as from leaving Executing, is rethrown rather than turned into
            // OfflineError.
            throw exception
        } catch (exception: Exception) {
            val appException = AppException.create(exception)
            // 가챠 에러 코드인 경우 에러 이벤트를 발행하지 않고 상태로만 처리
            if (!appException.hasGachaErrorCode()) {
                emit(MainEvent.Error(appException))
            }
            // Produces the same OfflineError as the failed-Result path, keeping the snapshot's
            // counters.
            state.override {
                MainState.Stable.Authorized.GachaConsecutiveLaunch.OfflineError(
                    havingCouponCount = state.snapshot.havingCouponCount,
                    showCouponTooltip = state.snapshot.showCouponTooltip,
                    showCouponBadge = state.snapshot.showCouponBadge,
                    unviewedCouponCount = state.snapshot.unviewedCouponCount,
                    unviewedNotificationCount = state.snapshot.unviewedNotificationCount
                )
            }
        }
    }
}
