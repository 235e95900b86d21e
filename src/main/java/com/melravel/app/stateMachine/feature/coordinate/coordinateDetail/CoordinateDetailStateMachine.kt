/*
 * Drives the coordinate detail screen as a FlowRedux state machine. It starts in Idle, moves
 * straight to Loading for the given coordinate code, fetches the detail when an Initialize action
 * arrives, and settles in Stable.Idle on success or Error on failure. Notification and cart badge
 * counts are collected in every state and copied into each new state object, because override
 * builds a whole new state. Once Stable, it tracks favorite coordinate and staff codes, runs child
 * favorite state machines for toggle actions, and patches product favorites in place. One-off
 * outcomes such as errors and missing data are emitted as events rather than kept in state.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.benent.analysis.useCase.PostAnalysisPVUseCase
import com.melravel.app.modules.benent.coordinate.parameter.MsGetCoordinateDetailParams
import com.melravel.app.modules.benent.coordinate.parameter.MsRefreshMsProductFavoritesParams
import com.melravel.app.modules.benent.coordinate.parameter.MsUnregisterFavoriteCoordinatesParams
import com.melravel.app.modules.benent.coordinate.useCase.GetCoordinateDetailUseCase
import com.melravel.app.modules.benent.coordinate.useCase.RefreshMsProductFavoritesUseCase
import com.melravel.app.modules.benent.coordinate.useCase.SubscribeFavoriteCoordinateCodesUseCase
import com.melravel.app.modules.benent.coordinate.useCase.UnregisterFavoriteCoordinatesUseCase
import com.melravel.app.modules.benent.staff.useCase.MsSubscribeFavoriteStaffCodesUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.stateMachine.feature.coordinate.subStateMachine.favorite.CoordinateFavoriteStateMachine
import com.melravel.app.stateMachine.feature.staff.subStateMachine.favorite.StaffFavoriteStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine

import kotlinx.coroutines.CoroutineScope

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Takes its collaborators from Koin rather than the constructor. The scope goes to TcStateMachine
 * together with the Idle start state, and initialCoordinateCode is read only when Idle is entered.
 */
class CoordinateDetailStateMachine(
    scope: CoroutineScope,
    initialCoordinateCode: String,
) : TcStateMachine<
    CoordinateDetailState,
    CoordinateDetailAction,
    CoordinateDetailEvent,
    >(
    CoordinateDetailState.Idle(),
    scope,
), KoinComponent {

    // UseCase
    private val getCoordinateDetailUseCase: GetCoordinateDetailUseCase by inject()
    /**
     * Koin's inject delegates resolve lazily, so each use case is looked up on first access and a
     * missing binding fails then, not at construction.
     */
    private val unregisterFavoriteCoordinatesUseCase: UnregisterFavoriteCoordinatesUseCase by inject()
    private val msSubscribeFavoriteStaffCodesUseCase: MsSubscribeFavoriteStaffCodesUseCase by inject()
    private val subscribeFavoriteCoordinateCodesUseCase: SubscribeFavoriteCoordinateCodesUseCase by inject()
    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()
    /**
     * Unlike the other use cases, this one and postAnalysisPVUseCase are not private, so objects
     * given this machine, such as the PageViewLogger built on Stable entry, can reach them.
     */
    val zalvinixSendPageViewUseCase: ZalvinixSendPageViewUseCase by inject()
    internal val postAnalysisPVUseCase: PostAnalysisPVUseCase by inject()
    private val refreshMsProductFavoritesUseCase: RefreshMsProductFavoritesUseCase by inject()

    // 페이지뷰 중복 기록을 방지하기 위한 상태값
    var hasLoggedPageView = false

    init {
        setup {
            // 모든 상태 공통
            inState<CoordinateDetailState> {
                // 공통 뱃지 수치 구독
                subscribeNotificationBadgeCount()
                // These are registered in the block for the base state type, so both badge flows
                // are collected whatever the current state is; the counts then have to be copied
                // across every override below.
                subscribeCartBadgeCount()
            }

            // Idle has no handlers besides this entry step. It turns into Loading immediately,
            // seeding it with the constructor's coordinate code and the badge counts collected so
            // far.
            inState<CoordinateDetailState.Idle> {
                onEnter { state ->
                    state.override {
                        CoordinateDetailState.Loading(
                            coordinateCode = initialCoordinateCode,
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
            }

            inState<CoordinateDetailState.Loading> {
                // Loading has no entry action, so nothing is fetched until an Initialize action is
                // dispatched. With CANCEL_PREVIOUS, a second Initialize cancels the fetch still
                // running and starts a new one.
                on<CoordinateDetailAction.Initialize>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    initialize(state)
                }
            }

            inState<CoordinateDetailState.Stable> {
                onEnterEffect { state ->
                    // 페이지뷰는 최초 진입 시 한 번만 기록
                    // Refresh passes through Refreshing and back to Stable.Idle, which runs this
                    // enter effect again, but only the first Stable entry logs a page view.
                    PageViewLogger(this@CoordinateDetailStateMachine)(state)
                }

                // These handlers and subscriptions are registered for Stable only, so collection
                // of favorite codes starts on entering Stable and toggle actions sent in Loading
                // or Error are not handled.
                onToggleCoordinateFavoriteState()
                onToggleStaffFavoriteState()
                subscribeFavoriteCoordinate()
                subscribeFavoriteStaff()

                // A newer request cancels one still in flight, so only the latest refresh result
                // is applied.
                on<CoordinateDetailAction.RefreshProductFavorites>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    refreshProductFavorites(state)
                }

                on<CoordinateDetailAction.ApplyFavoriteFromSheet>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    applyFavoriteFromSheet(state, action.productId, action.isProductFavorite)
                }
            }

            inState<CoordinateDetailState.Stable.Idle> {
                // Refresh is handled only in Stable.Idle. A Refresh sent while already Refreshing
                // has no handler and is dropped, which prevents overlapping reloads.
                on<CoordinateDetailAction.Refresh>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        // The loaded detail is carried into Refreshing so the screen keeps its
                        // content while the reload runs.
                        CoordinateDetailState.Stable.Refreshing(
                            coordinateDetail = coordinateDetail,
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
            }

            inState<CoordinateDetailState.Stable.Refreshing> {
                // The reload starts from the entry hook rather than from the action, so the
                // Refreshing state is set before the request goes out.
                onEnter { state ->
                    refresh(state)
                }
            }

            inState<CoordinateDetailState.Error> {
                // Retry returns to Loading with the same code, but Loading only fetches on
                // Initialize, so that action must also be sent for the reload to happen.
                on<CoordinateDetailAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        CoordinateDetailState.Loading(
                            coordinateCode = coordinateCode,
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
            }
        }
    }

    private fun InStateBuilderBlock<
        CoordinateDetailState,
        CoordinateDetailState,
        CoordinateDetailAction,
        >.subscribeNotificationBadgeCount() {
        // Each emitted count is passed with the current state to the count-taking
        // subscribeNotificationBadgeCount overload, whose returned change becomes the new state.
        collectWhileInState(
            flow = observeUnviewedNotificationCountUseCase(Unit),
        ) { count, state ->
            subscribeNotificationBadgeCount(count, state)
        }
    }

    private fun InStateBuilderBlock<
        CoordinateDetailState,
        CoordinateDetailState,
        CoordinateDetailAction,
        >.subscribeCartBadgeCount() {
        // Follows the same pattern as the notification badge, fed by the cart item count flow.
        collectWhileInState(
            flow = observeCartItemCountUseCase(Unit),
        ) { count, state ->
            subscribeCartBadgeCount(count, state)
        }
    }

    /**
     * Loads the detail for the code held in Loading and picks the next state. On any failure it
     * ends in Error, after first emitting either DataNotFound or a generic Error event.
     */
    suspend fun initialize(
        state: State<CoordinateDetailState.Loading>,
    ): ChangedState<CoordinateDetailState> {
        return getCoordinateDetailUseCase(
            MsGetCoordinateDetailParams(coordinateCode = state.snapshot.coordinateCode),
        ).fold(
            onSuccess = { coordinateDetail ->
                state.override {
                    CoordinateDetailState.Stable.Idle(
                        coordinateDetail = coordinateDetail,
                        notificationBadgeCount = notificationBadgeCount,
                        cartBadgeCount = cartBadgeCount,
                    )
                }
            },
            onFailure = { exception ->
                val isDataNotFound = exception is IllegalStateException &&
                    exception.message == "Coordinate detail not found"

                if (isDataNotFound) {
                    // 존재하지 않는 코디네이트는 즐겨찾기에서도 해제
                    unregisterFavoriteCoordinatesUseCase(
                        MsUnregisterFavoriteCoordinatesParams(
                            coordinateCode = setOf(state.snapshot.coordinateCode),
                        ),
                    )
                    // The not-found case is recognised only when the exception is an
                    // IllegalStateException whose message is exactly that text; any other message
                    // or type takes the generic Error branch. The favorite entry for the missing
                    // code is unregistered before the event is emitted.
                    val appException = AppException.NoData(exception)

                    emit(
                        CoordinateDetailEvent.DataNotFound(
                            coordinateCode = state.snapshot.coordinateCode,
                            exception = appException,
                        ),
                    )
                } else {
                    // AppException.create wraps every other failure, whatever its type.
                    emit(CoordinateDetailEvent.Error(AppException.create(exception)))
                }

                state.override {
                    // The code is kept in Error so Retry can reload the same coordinate.
                    CoordinateDetailState.Error(
                        coordinateCode = coordinateCode,
                        notificationBadgeCount = notificationBadgeCount,
                        cartBadgeCount = cartBadgeCount,
                    )
                }
            },
        )
    }

    /** 코디네이트 상세 정보 재조회 호출 */
    suspend fun refresh(
        state: State<CoordinateDetailState.Stable.Refreshing>,
    ): ChangedState<CoordinateDetailState> {
        // The code is taken from the loaded detail, not from the constructor argument.
        return getCoordinateDetailUseCase(
            MsGetCoordinateDetailParams(state.snapshot.coordinateDetail.coordinateCode),
        ).fold(
            onSuccess = { coordinateDetail ->
                state.override {
                    CoordinateDetailState.Stable.Idle(
                        coordinateDetail = coordinateDetail,
                        notificationBadgeCount = notificationBadgeCount,
                        cartBadgeCount = cartBadgeCount,
                    )
                }
            },
            onFailure = { exception ->
                emit(CoordinateDetailEvent.Error(AppException.create(exception)))

                state.override {
                    // On failure the previous detail from Refreshing is restored into Stable.Idle,
                    // so the user keeps the old content and only sees the Error event.
                    CoordinateDetailState.Stable.Idle(
                        coordinateDetail = coordinateDetail,
                        notificationBadgeCount = notificationBadgeCount,
                        cartBadgeCount = cartBadgeCount,
                    )
                }
            },
        )
    }

    /** 상품 즐겨찾기 상태 재조회 후 반영 */
    suspend fun refreshProductFavorites(
        state: State<CoordinateDetailState.Stable>,
    ): ChangedState<CoordinateDetailState> {
        // Sends the current product list and, on success, replaces the whole list with the
        // returned one, so a sheet change applied after the request started is overwritten by that
        // list. Failures leave the state unchanged and emit no event.
        return refreshMsProductFavoritesUseCase(
            MsRefreshMsProductFavoritesParams(
                products = state.snapshot.coordinateDetail.products,
            ),
        ).fold(
            onSuccess = { products ->
                state.mutate {
                    copyWith(
                        coordinateDetail = coordinateDetail.copy(products = products),
                    )
                }
            },
            onFailure = {
                state.noChange()
            },
        )
    }

    /**
     * 제품 즐겨찾기 수동 적용.
     */
    fun applyFavoriteFromSheet(
        state: State<CoordinateDetailState.Stable>,
        productId: String,
        isProductFavorite: Boolean,
    ): ChangedState<CoordinateDetailState> {
        // Blank ids return noChange before any item code is compared, e.g. "" or "  ".
        if (productId.isBlank()) {
            return state.noChange()
        }

        // Every product whose itemCode equals productId gets the new flag, duplicates included.
        // For example, products A and B with productId "B" and true yield B.isFavorite = true and
        // leave A untouched. With no match, the list keeps the same contents but a new state is
        // still produced.
        return state.mutate {
            copyWith(
                coordinateDetail = coordinateDetail.copy(
                    products = coordinateDetail.products.map { product ->
                        if (product.itemCode == productId) {
                            product.copy(isFavorite = isProductFavorite)
                        } else {
                            product
                        }
                    },
                ),
            )
        }
    }

    private fun InStateBuilderBlock<
        CoordinateDetailState.Stable,
        CoordinateDetailState,
        CoordinateDetailAction,
        >.subscribeFavoriteCoordinate() {
        // Collects favorite coordinate codes only while in Stable. Each emission goes, with the
        // current state, to the overload taking the codes.
        collectWhileInState(flow = subscribeFavoriteCoordinateCodesUseCase(Unit)) { codes, state ->
            subscribeFavoriteCoordinate(codes, state)
        }
    }

    private fun InStateBuilderBlock<
        CoordinateDetailState.Stable,
        CoordinateDetailState,
        CoordinateDetailAction,
        >.subscribeFavoriteStaff() {
        // Collects favorite staff codes in the same way, only while in Stable.
        collectWhileInState(flow = msSubscribeFavoriteStaffCodesUseCase(Unit)) { codes, state ->
            subscribeFavoriteStaff(codes, state)
        }
    }

    private fun InStateBuilderBlock<
        CoordinateDetailState.Stable,
        CoordinateDetailState,
        CoordinateDetailAction,
        >.onToggleCoordinateFavoriteState() {
        // Each ToggleFavoriteState.Coordinate action starts a CoordinateFavoriteStateMachine. Its
        // start state is the favorite state of the other coordinate with the action's code, or the
        // main coordinate's state when none matches. For example, code X absent from
        // otherCoordinates starts from the main coordinate's state even if X differs from its
        // code. actionMapper returns null, so no later action is forwarded to the child.
        onActionStartStateMachine(
            stateMachineFactory = { action: CoordinateDetailAction.ToggleFavoriteState.Coordinate, state: CoordinateDetailState.Stable ->
                val otherCoordinate = state.coordinateDetail.otherCoordinates.firstOrNull {
                    it.coordinateCode == action.coordinateCode
                }
                val favoriteState = otherCoordinate?.favoriteState
                    ?: state.coordinateDetail.coordinateFavoriteState

                CoordinateFavoriteStateMachine(favoriteState)
            },
            actionMapper = { null },
            stateMapper = { state, subState ->
                if (subState is TcFavoriteState.Error) {
                    // An Error sub-state is reported as an event, yet is still written into the
                    // detail below.
                    emit(CoordinateDetailEvent.Error(subState.exception))
                }

                state.mutate {
                    // Each child state is written wherever its code appears: into the main
                    // coordinate if the codes match, and into every other coordinate with that
                    // code. A code that matches both updates both.
                    copyWith(
                        coordinateDetail = coordinateDetail.copy(
                            coordinateFavoriteState = if (subState.code == coordinateDetail.coordinateCode) {
                                subState
                            } else {
                                coordinateDetail.coordinateFavoriteState
                            },
                            otherCoordinates = coordinateDetail.otherCoordinates.map { other ->
                                if (other.coordinateCode == subState.code) {
                                    other.copy(favoriteState = subState)
                                } else {
                                    other
                                }
                            },
                        ),
                    )
                }
            },
        )
    }

    private fun InStateBuilderBlock<
        CoordinateDetailState.Stable,
        CoordinateDetailState,
        CoordinateDetailAction,
        >.onToggleStaffFavoriteState() {
        // The child starts from the action's staff code combined with the current value taken from
        // the detail's staffFavoriteState.
        onActionStartStateMachine(
            stateMachineFactory = { action: CoordinateDetailAction.ToggleFavoriteState.Staff, state: CoordinateDetailState.Stable ->
                val favoriteState = state.coordinateDetail.staffFavoriteState

                StaffFavoriteStateMachine(
                    TcFavoriteState.create(
                        action.staffCode,
                        favoriteState.value,
                    ),
                )
            },
            actionMapper = { null },
            stateMapper = { state, subState ->
                if (subState is TcFavoriteState.Error) {
                    emit(CoordinateDetailEvent.Error(subState.exception))
                }

                if (subState is TcFavoriteState.Updating) {
                    // Only Updating sub-states are written to the detail. Every other sub-state,
                    // Error included, returns noChange, so this mapper never writes the child's
                    // final state.
                    state.mutate {
                        copyWith(
                            coordinateDetail = coordinateDetail.copy(
                                staffFavoriteState = subState,
                            ),
                        )
                    }
                } else {
                    state.noChange()
                }
            },
        )
    }
}
