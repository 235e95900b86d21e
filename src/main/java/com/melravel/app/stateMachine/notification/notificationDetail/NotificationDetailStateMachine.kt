/*
 * Drives the notification detail screen from first load to display, refresh, and error handling.
 * The constructor's code is loaded on entering Loading, and the result becomes Stable.Idle on
 * success or an Error state on failure. Refresh re-fetches from Stable.Idle, and Retry re-enters
 * Loading from Error. Two badge-count flows are collected across every state and copied into
 * whichever state is current. Both fetch paths run the result through the same helpers: one
 * replaces the name placeholder in the body, and the others map the failure to an AppException and
 * then to an error state.
 */
package com.melravel.app.stateMachine.notification.notificationDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo
import com.melravel.app.modules.app.account.domain.useCase.GetCachedAccountInfoUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.util.NameFormatter
import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.exception.TcSystemException
import com.melravel.libs.notification.parameter.GetNotificationDetailParams
import com.melravel.libs.notification.uiObject.TcNotification
import com.melravel.libs.notification.useCase.GetNotificationDetailUseCase
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import com.melravel.libs.ui.utils.text.TextPlaceholderUtil
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

/**
 * お知らせ詳細画面の StateMachine。
 *
 * 役割:
 * - [NotificationDetailState.Idle] -> [NotificationDetailState.Loading] へ遷移し、
 *   初期詳細取得を開始する
 * - [NotificationDetailState.Loading] 中に詳細 API を呼び、成功時は
 *   [NotificationDetailState.Stable.Idle] へ遷移する
 * - [NotificationDetailState.Stable.Idle] で [NotificationDetailAction.Refresh] を受けると
 *   [NotificationDetailState.Stable.Refreshing] へ遷移し、既存データを維持したまま再取得する
 * - [NotificationDetailState.Error] で [NotificationDetailAction.Retry] を受けると、
 *   [NotificationDetailState.Loading] へ戻して初期取得からやり直す
 *
 * バッジ更新:
 * - Flow の最新値を `collectWhileInState` で受け取り、`mutate` で
 *   `notificationBadgeCount` / `cartBadgeCount` を更新する
 * - 購読は全状態共通の `inState<NotificationDetailState>` ブロックで行う
 */
class NotificationDetailStateMachine(
    scope: CoroutineScope,
    initialCode: String,
    private val backgroundImageUrl: String?,
) : TcStateMachine<NotificationDetailState, NotificationDetailAction, NotificationDetailEvent>(
    initialState = NotificationDetailState.Idle(),
    scope = scope,
) {

    // UseCase は Koin から inject する。
    private val getNotificationDetailUseCase: GetNotificationDetailUseCase by inject()
    private val getCachedAccountInfoUseCase: GetCachedAccountInfoUseCase by inject()
    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()
    /**
     * Koin's by inject() resolves each use case lazily, on first access, which happens inside the
     * handlers registered below.
     */
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()

    init {
        // Each inState block applies only while the current state matches its type, so the
        // handlers below form the transition table described in the class comment.
        setup {
            // 全状態共通で通知バッジ数とカートバッジ数を購読する
            inState<NotificationDetailState> {
                // Registered on the base state type, so both collectors keep running through every
                // transition instead of restarting per subtype.
                subscribeNotificationBadgeCount()
                subscribeCartBadgeCount()
            }

            inState<NotificationDetailState.Idle> {
                // Idle exists only to start the machine: on entry it immediately becomes Loading,
                // so no action is ever handled in Idle.
                onEnter { state ->
                    state.override {
                        // Badge counts collected before this point are copied over, so the
                        // transition does not reset them to the new state's defaults.
                        NotificationDetailState.Loading(
                            code = initialCode,
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                }
            }

            // 初回取得
            inState<NotificationDetailState.Loading> {
                // The state returned by initialize replaces Loading, so the fetch runs once per
                // entry into Loading, including each Retry.
                onEnter { state -> initialize(state) }
            }

            // 詳細表示中の再取得要求（詳細維持）
            inState<NotificationDetailState.Stable.Idle> {
                // CANCEL_PREVIOUS cancels a still-running handler for an earlier Refresh when a
                // new one arrives, so only the newest request proceeds.
                on<NotificationDetailAction.Refresh>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        // Carrying detail over lets the screen keep showing the current content
                        // while the re-fetch runs.
                        NotificationDetailState.Stable.Refreshing(
                            detail = this.detail,
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                }
            }

            // 詳細維持中の refresh。既存 detail を維持したまま再取得する。
            inState<NotificationDetailState.Stable.Refreshing> {
                // Refreshing is left only through refresh's result, which is either Stable.Idle or
                // Error.Back.
                onEnter { state -> refresh(state) }
            }

            // エラー状態からの再試行で、初回取得からやり直す
            inState<NotificationDetailState.Error> {
                // This handler is declared on the Error base type, so Retry is accepted in both
                // Error.Back and Error.Retry.
                on<NotificationDetailAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        // Reuses the code stored in the error state, which is the code that
                        // failed, not necessarily the constructor's initialCode.
                        NotificationDetailState.Loading(
                            code = this.code,
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                }
            }
        }
    }

    /**
     * Extension on the builder so it can be called inside any inState block; it is used only from
     * the all-states block.
     */
    private fun InStateBuilderBlock<NotificationDetailState, NotificationDetailState, NotificationDetailAction>.subscribeNotificationBadgeCount() {
        collectWhileInState(observeUnviewedNotificationCountUseCase(Unit)) { result, stateManager: State<NotificationDetailState> ->
            if (result.isSuccess) {
                // getOrThrow cannot throw here because isSuccess was checked first.
                val count = result.getOrThrow()
                // mutate keeps the current subtype and only replaces the count, e.g. Stable.Idle
                // with count 3 stays Stable.Idle with the new value.
                stateManager.mutate {
                    copyWith(notificationBadgeCount = count)
                }
            } else {
                // 取得失敗時は状態を変えない
                stateManager.noChange()
            }
        }
    }

    /**
     * Same pattern as the notification badge, fed by the cart item count flow instead.
     */
    private fun InStateBuilderBlock<NotificationDetailState, NotificationDetailState, NotificationDetailAction>.subscribeCartBadgeCount() {
        collectWhileInState(observeCartItemCountUseCase(Unit)) { result, stateManager: State<NotificationDetailState> ->
            if (result.isSuccess) {
                val count = result.getOrThrow()
                // On a failed emission the previous cartBadgeCount is kept, because the else
                // branch leaves the state unchanged.
                stateManager.mutate {
                    copyWith(cartBadgeCount = count)
                }
            } else {
                // 取得失敗時は状態を変えない
                stateManager.noChange()
            }
        }
    }

    /**
     * 初回詳細取得。
     *
     * - 成功: body の名前プレースホルダを置換した詳細を保持して
     *   [NotificationDetailState.Stable.Idle] へ遷移する
     * - 失敗: 戻る必要のないエラーは [NotificationDetailEvent.Error] を emit し、
     *   [NotificationDetailState.Error] へ遷移する
     */
    private suspend fun initialize(
        state: State<NotificationDetailState.Loading>,
    ): ChangedState<out NotificationDetailState> {
        // The code is read from the Loading snapshot, which holds initialCode on first entry and
        // the error state's code after Retry.
        val result = getNotificationDetailUseCase(GetNotificationDetailParams(state.snapshot.code))

        // fold turns both outcomes into a state override, so the Loading state is always replaced.
        return result.fold(
            onSuccess = { detail ->
                val replacedDetail = replaceBodyPlaceholders(detail)
                state.override {
                    NotificationDetailState.Stable.Idle(
                        detail = replacedDetail,
                        backgroundImageUrl = backgroundImageUrl,
                        notificationBadgeCount = this.notificationBadgeCount,
                        cartBadgeCount = this.cartBadgeCount,
                    )
                }
            },
            onFailure = { error ->
                val appException = notificationDetailExceptionFactory(error)
                if (!appException.requiresBackNavigation()) {
                    // No event is emitted for back-navigation errors, because the Error.Back state
                    // already carries the exception.
                    emit(NotificationDetailEvent.Error(appException))
                }
                state.override {
                    // The helper decides the subtype: BACK errors become Error.Back, and all
                    // others become Error.Retry.
                    notificationDetailErrorState(
                        code = this.code,
                        exception = appException,
                        notificationBadgeCount = this.notificationBadgeCount,
                        cartBadgeCount = this.cartBadgeCount,
                    )
                }
            },
        )
    }

    /**
     * 詳細維持中の再取得。
     *
     * - 成功: 新しい詳細で [NotificationDetailState.Stable.Idle] へ遷移する
     * - 戻る必要のあるエラー: [NotificationDetailState.Error.Back] へ遷移する
     * - それ以外のエラー: [NotificationDetailEvent.Error] を emit し、既存詳細のまま
     *   [NotificationDetailState.Stable.Idle] へ戻す
     */
    private suspend fun refresh(
        state: State<NotificationDetailState.Stable.Refreshing>,
    ): ChangedState<out NotificationDetailState> {
        // The code to re-fetch is taken from the detail currently shown, not from the constructor
        // argument.
        val currentDetail = state.snapshot.detail
        val result = getNotificationDetailUseCase(
            GetNotificationDetailParams(currentDetail.code),
        )

        return result.fold(
            onSuccess = { detail ->
                val replacedDetail = replaceBodyPlaceholders(detail)
                state.override {
                    NotificationDetailState.Stable.Idle(
                        detail = replacedDetail,
                        backgroundImageUrl = backgroundImageUrl,
                        notificationBadgeCount = this.notificationBadgeCount,
                        cartBadgeCount = this.cartBadgeCount,
                    )
                }
            },
            onFailure = { error ->
                val appException = notificationDetailExceptionFactory(error)
                if (appException.requiresBackNavigation()) {
                    // An early return from the onFailure lambda means the event emission and the
                    // Stable.Idle fallback below are skipped for back-navigation errors.
                    return@fold state.override {
                        // requiresBackNavigation is already true here, so the helper always yields
                        // Error.Back on this path.
                        notificationDetailErrorState(
                            code = this.detail.code,
                            exception = appException,
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                }

                emit(NotificationDetailEvent.Error(appException))
                state.override {
                    // A non-back failure, such as an error whose type is not BACK, restores
                    // Stable.Idle with the old detail, so the screen keeps its content and only
                    // shows the emitted error.
                    NotificationDetailState.Stable.Idle(
                        detail = this.detail,
                        backgroundImageUrl = backgroundImageUrl,
                        notificationBadgeCount = this.notificationBadgeCount,
                        cartBadgeCount = this.cartBadgeCount,
                    )
                }
            },
        )
    }

    // region Helpers

    private suspend fun replaceBodyPlaceholders(
        detail: TcNotification.Detail,
    ): TcNotification.Detail {
        // If the cached account lookup fails, the empty account is used, so placeholder
        // replacement still runs instead of failing the fetch.
        val account = getCachedAccountInfoUseCase()
            .getOrNull()
            ?: MsAccountInfo.empty()
        // Arguments are passed last name first, then first name.
        val displayName = NameFormatter.formatDisplayName(account.lastName, account.firstName, "")

        // Only body is replaced through copy; every other field of the fetched detail is kept as
        // is.
        return detail.copy(
            body = TextPlaceholderUtil.replaceName(detail.body, displayName),
        )
    }

    /**
     * Maps any fetch failure to an AppException, and that exception's type decides between retry
     * and back navigation elsewhere in the class.
     */
    private fun notificationDetailExceptionFactory(error: Throwable): AppException {
        // Only a TcSystemException whose message equals the code below gets a BACK action type,
        // and every other failure goes through AppException.create.
        return (error as? TcSystemException)?.let { systemException ->
            when (systemException.message) {
                "NO02102" -> {
                    // Built with TcErrorActionType.BACK, so initialize sends this case to
                    // Error.Back without an event, and refresh does the same.
                    AppException(
                        "データを取得できませんでした",
                        TcErrorActionType.BACK,
                        null,
                        systemException,
                    )
                }

                else -> AppException.create(systemException)
            }
        } ?: AppException.create(error)
    }

    /**
     * Shared by initialize and refresh so that both choose the error subtype by the same rule.
     */
    private fun notificationDetailErrorState(
        code: String,
        exception: AppException,
        notificationBadgeCount: Int,
        cartBadgeCount: Int,
    ): NotificationDetailState.Error {
        // Only Error.Back stores the exception; Error.Retry keeps just the code and the badge
        // counts.
        return if (exception.requiresBackNavigation()) {
            NotificationDetailState.Error.Back(
                code = code,
                exception = exception,
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
        } else {
            // From Error.Retry, a Retry action sends the machine back to Loading with this code.
            NotificationDetailState.Error.Retry(
                code = code,
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
        }
    }

    /**
     * Checks only the action type, so every AppException created with BACK counts, not just the
     * mapped message code.
     */
    private fun AppException.requiresBackNavigation(): Boolean {
        return type == TcErrorActionType.BACK
    }

    // endregion
}
