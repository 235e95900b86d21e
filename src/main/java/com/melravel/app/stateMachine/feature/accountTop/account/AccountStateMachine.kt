/*
 * Drives the account screen through Idle, Loading, the Stable substates and two error states,
 * starting in Idle and moving at once to Loading. Loading and every reload refresh the badge and
 * coupon counts first, then fetch account info and build a Stable.Idle from it, or fall back to an
 * error state built from cached account info. Four flows (auth, notification, coupon and cart
 * counts) run in every state. They store their latest values in the latest* fields and patch the
 * snapshot only while it is Stable. The latest* fields are the state shared between the
 * collectors, the refresh helpers and buildStableIdleState, so a freshly built state carries the
 * newest known counts.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.account.domain.entity.MsAccountContents
import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo
import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo.Companion.withIsMember
import com.melravel.app.modules.app.account.domain.useCase.GetAccountInfoUseCase
import com.melravel.app.modules.app.account.domain.useCase.GetCachedAccountInfoUseCase
import com.melravel.app.modules.app.account.domain.useCase.GetHavingCouponCountUseCase
import com.melravel.app.modules.app.account.domain.useCase.SendInAppMessageAccessUseCase
import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.useCase.MsSignOutUseCase
import com.melravel.app.modules.app.auth.useCase.MsSubscribeAuthStateUseCase
import com.melravel.app.modules.app.common.useCase.GetNotificationPermissionStatusUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.GetCartInfoUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.libs.contents.useCase.GetContentsUseCase
import com.melravel.libs.core.constants.TcNetworkStatus
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.exception.OfflineException
import com.melravel.libs.core.uiObject.TcVersion
import com.melravel.libs.core.useCase.GetCurrentVersionUseCase
import com.melravel.libs.core.useCase.ObserveNetworkStatusUseCase
import com.melravel.libs.coupon.useCase.ObserveUnviewedCouponCountUseCase
import com.melravel.libs.coupon.useCase.UpdateUnviewedCouponCountUseCase
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.notification.useCase.UpdateUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Dependencies are resolved lazily through Koin's inject delegates, so each use case is looked up
 * on first access rather than at construction.
 */
class AccountStateMachine(
	scope: CoroutineScope
) : TcStateMachine<AccountState, AccountAction, AccountEvent>(
	initialState = AccountState.Idle,
	scope = scope
), KoinComponent {
	private val getCurrentVersionUseCase: GetCurrentVersionUseCase by inject()
	private val getAccountInfoUseCase: GetAccountInfoUseCase by inject()
	private val getCachedAccountInfoUseCase: GetCachedAccountInfoUseCase by inject()
	private val getHavingCouponCountUseCase: GetHavingCouponCountUseCase by inject()
	private val signOutUseCase: MsSignOutUseCase by inject()
	val getContentsUseCase: GetContentsUseCase by inject()
	private val subscribeAuthStateUseCase: MsSubscribeAuthStateUseCase by inject()
	val sendInAppMessageAccessUseCase: SendInAppMessageAccessUseCase by inject()
	private val observeNetworkStatusUseCase: ObserveNetworkStatusUseCase by inject()
	private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()
	private val getCartInfoUseCase: GetCartInfoUseCase by inject()
	private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()
	private val updateUnviewedNotificationCountUseCase: UpdateUnviewedNotificationCountUseCase by inject()
	private val observeUnviewedCouponCountUseCase: ObserveUnviewedCouponCountUseCase by inject()
	private val updateUnviewedCouponCountUseCase: UpdateUnviewedCouponCountUseCase by inject()
	val logAppsFlyerEventsUseCase: MsLogAppsFlyerEventsUseCase by inject()

	/**
	 * Last counts seen from the flows or refresh calls, kept outside the state so they survive
	 * states that have no badge fields and can seed the next Stable.Idle.
	 */
	private var latestNotificationBadgeCount = 0
	/**
	 * Written both by the cart count flow and by refreshCartBadgeCount; whichever runs last wins.
	 */
	internal var latestCartBadgeCount = 0
	private var latestUnviewedCouponCount = 0
	/**
	 * Set only by refreshHavingCouponCount, which stores 0 when the fetch fails.
	 */
	private var latestHavingCouponCount: Int = 0
	/**
	 * Fetched only in initialize, so reload and update reuse the last fetched version; until then
	 * it holds a default TcVersion().
	 */
	var latestVersion: TcVersion = TcVersion()
	internal var hasLoggedMembersView: Boolean = false
	val getNotificationPermissionStatusUseCase: GetNotificationPermissionStatusUseCase by inject()

	init {
		setup {
			// Every state is an AccountState, so these four collectors keep running across all
			// transitions instead of restarting on each state change.
			inState<AccountState> {
				subscribeAuthState()
				subscribeNotificationBadgeCount()
				subscribeCouponBadgeCount()
				subscribeCartBadgeCount()
			}

			inState<AccountState.Idle> {
				// Idle goes straight to Loading.
				onEnter { state -> state.toLoadingState() }
			}

			inState<AccountState.Loading> {
				onEnter { state ->

					/** 화면에 필요한 정보를 업데이트 및 불러옵니다. */
					initialize(state)
				}
			}

			inState<AccountState.Stable> {
				// The notification and coupon refreshes return nothing here; their new counts
				// reach the state through the collectors started above. The cart refresh only
				// updates latestCartBadgeCount and does not change the state by itself.
				onEnterEffect {
					refreshNotificationBadgeCount()
					refreshCouponBadgeCount()
					refreshCartBadgeCount()
				}

				// Only Stable watches connectivity, so going offline while Loading or in an error
				// state triggers no transition.
				observeNetworkStatus()

				// The members and my-page views are logged the first time Stable is reached.
				onEnterEffect { state -> logStableViews(state) }

				on<AccountAction.Update> { action, state -> updateStable(action, state) }

				on<AccountAction.SignOut> { _, state ->

					/** 1. 사용자 정보 로그아웃 처리 */
					signOut(state)
				}

				// An effect handler, so the state stays as it is whatever the access call does.
				onActionEffect<AccountAction.Trigger.InAppMessage.SendAccess> { action, state ->
					sendInAppMessageAccess(action, state)
				}

				on<AccountAction.RefreshHome> { _, state ->

					/** 화면에 필요한 정보를 업데이트 및 불러옵니다. */
					reload(state)
				}
			}

			// In Idle, Refresh and Retry reload straight away instead of passing through
			// Refreshing or Retrying.
			inState<AccountState.Stable.Idle> {
				on<AccountAction.Refresh> { _, state ->

					/** 화면에 필요한 정보를 업데이트 및 불러옵니다. */
					reload(state)
				}

				on<AccountAction.Retry> { _, state ->

					/** 화면에 필요한 정보를 업데이트 및 불러옵니다. */
					reload(state)
				}
			}

			inState<AccountState.Stable.Refreshing> {
				onEnter { state ->

					/** 화면에 필요한 정보를 업데이트 및 불러옵니다. */
					reload(state)
				}
			}

			inState<AccountState.Stable.Retrying> {
				onEnter { state ->

					/** 화면에 필요한 정보를 업데이트 및 불러옵니다. */
					reload(state)
				}

				on<AccountAction.Refresh> { _, state ->

					/** 화면에 필요한 정보를 업데이트 및 불러옵니다. */
					reload(state)
				}
			}

			// Moving to Loading runs initialize again, version fetch included.
			inState<AccountState.Error> {
				on<AccountAction.Refresh> { action, state -> loadingFromErrorOnRefresh(action, state) }

				on<AccountAction.Retry> { action, state -> loadingFromErrorOnRetry(action, state) }
			}

			inState<AccountState.OfflineError> {
				on<AccountAction.Refresh> { action, state -> loadingFromOfflineErrorOnRefresh(action, state) }

				on<AccountAction.Retry> { action, state -> loadingFromOfflineErrorOnRetry(action, state) }
			}
		}
	}

	/**
	 * A failed auth result is ignored. Loading and Idle are also left as they are, because they
	 * hold no account info to patch.
	 */
	private fun InStateBuilderBlock<AccountState, AccountState, AccountAction>.subscribeAuthState() {

		collectWhileInState(
			flow = subscribeAuthStateUseCase(Unit)
		) { result, state ->

			if (result.isFailure) {
				state.noChange()
			} else {

				// Only SignIn.Member counts as a member; any other successful auth state sets
				// isMember to false.
				val isMember = result.getOrThrow() is MsAuthState.SignIn.Member

				when (val snapshot = state.snapshot) {

					is AccountState.Stable -> state.override {
						snapshot.withAccountInfo(
							snapshot.accountInfo.withIsMember(isMember)
						)
					}

					is AccountState.Error -> state.override {
						snapshot.copy(
							accountInfo = snapshot.accountInfo.withIsMember(isMember)
						)
					}
					is AccountState.OfflineError -> state.override {
						snapshot.copy(
							accountInfo = snapshot.accountInfo.withIsMember(isMember)
						)
					}

					else -> state.noChange()
				}
			}
		}
	}

	/**
	 * The count is cached even outside Stable, so initialize can pass it to the next Stable.Idle.
	 * Reload and update pass the snapshot's own count instead.
	 */
	private fun InStateBuilderBlock<AccountState, AccountState, AccountAction>.subscribeNotificationBadgeCount() {
		collectWhileInState(
			flow = observeUnviewedNotificationCountUseCase(Unit)
		) { result, state ->

			if (result.isFailure) {
				state.noChange()
			} else {
				latestNotificationBadgeCount = result.getOrThrow()

				val stableState = state.snapshot as? AccountState.Stable
				if (stableState == null) {
					state.noChange()
				} else {
					val accountBadge = latestNotificationBadgeCount

					state.override { stableState.withNotificationBadgeCount(accountBadge) }
				}
			}
		}
	}

	/**
	 * A flow failure moves to Error or OfflineError through accountErrorState. An OFFLINE status
	 * always moves to OfflineError, and any other status leaves the state alone.
	 */
	private fun InStateBuilderBlock<AccountState.Stable, AccountState, AccountAction>.observeNetworkStatus() {
		collectWhileInState(
			flow = observeNetworkStatusUseCase()
		) { result, state ->

			val exception = result.exceptionOrNull()

			if (exception == null) {

				val networkStatus = result.getOrThrow()

				if (networkStatus == TcNetworkStatus.OFFLINE) {
					state.override {
						AccountState.OfflineError(
							accountInfo = state.snapshot.accountInfo
						)
					}
				} else {
					state.noChange()
				}
			} else {
				state.override {
					accountErrorState(
						accountInfo = state.snapshot.accountInfo,
						exception = exception
					)
				}
			}
		}
	}

	/**
	 * The raw count is cached, but non-members see 0. For example, 3 unviewed coupons for a
	 * non-member give a badge of 0 while latestUnviewedCouponCount stays 3.
	 */
	private fun InStateBuilderBlock<AccountState, AccountState, AccountAction>.subscribeCouponBadgeCount() {
		collectWhileInState(
			flow = observeUnviewedCouponCountUseCase()
		) { result, state ->

			if (result.isFailure) {
				state.noChange()
			} else {
				latestUnviewedCouponCount = result.getOrThrow()
				val stableState = state.snapshot as? AccountState.Stable
				if (stableState == null) {
					state.noChange()
				} else {
					val couponBadgeCount = if (stableState.isMember) {
						latestUnviewedCouponCount
					} else {
						0
					}

					state.override {
						stableState.withUnviewedCouponCount(couponBadgeCount)
					}
				}
			}
		}
	}

	/**
	 * Same pattern as the notification badge: cache first, then patch only a Stable snapshot.
	 */
	private fun InStateBuilderBlock<AccountState, AccountState, AccountAction>.subscribeCartBadgeCount() {
		collectWhileInState(
			flow = observeCartItemCountUseCase(Unit)
		) { result, state ->

			if (result.isFailure) {
				state.noChange()
			} else {
				latestCartBadgeCount = result.getOrThrow()
				val stableState = state.snapshot as? AccountState.Stable
				if (stableState == null) {
					state.noChange()
				} else {
					val cartBadgeCount = latestCartBadgeCount

					state.override { stableState.withCartBadgeCount(cartBadgeCount) }
				}
			}
		}
	}
	/**
	 * Counts are refreshed before loadAccountInfo reads the cached fields. This is the only path
	 * that fetches the version, and a failed version fetch falls back to TcVersion().
	 */
	suspend fun initialize(
		state: State<AccountState.Loading>
	): ChangedState<AccountState> {
		/** 최신 버전 및 회원정보 업데이트 */
		refreshAccountCounts()
		getCurrentVersionUseCase()
			.let { result -> latestVersion = getOrDefault(result, TcVersion()) }

		return loadAccountInfo(
			state = state,
			notificationBadgeCount = { latestNotificationBadgeCount },
			loadContents = { loadAccountContents() },
		)
	}

	/**
	 * The lightest refresh: it keeps the snapshot's contents and notification count and re-fetches
	 * only the counts and the account info.
	 */
	suspend fun <MainState : AccountState.Stable> update(
		state: State<MainState>
	): ChangedState<AccountState> {
		/** 최신 버전 및 회원정보 업데이트 */
		refreshAccountCounts()

		return loadAccountInfo(
			state = state,
			notificationBadgeCount = { state.snapshot.notificationBadgeCount },
			loadContents = { state.snapshot.contents },
		)
	}

	/**
	 * The state is never changed here; the screen learns the outcome only through the emitted
	 * event. A failure produces an Error event and success produces SignOut.
	 */
	suspend fun signOut(
		state: State<AccountState.Stable>
	): ChangedState<AccountState> {
		val result = signOutUseCase(Unit)

		result.exceptionOrNull()
			?.let { ex ->
				emit(
					AccountEvent.Error(
						exception = AppException.create(ex)
					)
				)
			}
			?: emit(AccountEvent.SignOut)

		return state.noChange()
	}

	/**
	 * Unlike update, this fetches contents again, but it still keeps the notification count from
	 * the current snapshot rather than latestNotificationBadgeCount.
	 */
	suspend fun <T : AccountState.Stable> reload(
		state: State<T>
	): ChangedState<AccountState> {
		refreshAccountCounts()

		return loadAccountInfo(
			state = state,
			notificationBadgeCount = { state.snapshot.notificationBadgeCount },
			loadContents = { loadAccountContents() },
		)
	}

	/**
	 * Each call awaits in turn, so by the time this returns the cart and having-coupon caches hold
	 * their new values or their old ones if a fetch failed.
	 */
	private suspend fun refreshAccountCounts() {
		refreshNotificationBadgeCount()
		refreshCouponBadgeCount()
		refreshCartBadgeCount()
		refreshHavingCouponCount()
	}

	suspend fun refreshNotificationBadgeCount() {
		updateUnviewedNotificationCountUseCase()
	}

	suspend fun refreshCouponBadgeCount() {
		updateUnviewedCouponCountUseCase()
	}

	/**
	 * On failure latestCartBadgeCount keeps its previous value.
	 */
	suspend fun refreshCartBadgeCount() {
		getCartInfoUseCase()
			.onSuccess { latestCartBadgeCount = it }
	}

	/**
	 * onFailure and onSuccess take inline lambdas, so each branch's return leaves this function.
	 * The trailing noChange is needed only to satisfy the compiler, since a Result is always one
	 * of the two.
	 */
	private suspend fun <T : AccountState> loadAccountInfo(
		state: State<T>,
		notificationBadgeCount: () -> Int,
		loadContents: suspend () -> MsAccountContents?
	): ChangedState<AccountState> {
		// On failure the Error event is emitted before the state override, and the cached account
		// info (or an empty one) keeps the error screen populated. On success contents load first,
		// so a slow contents fetch delays the Stable.Idle.
		getAccountInfoUseCase()
			.onFailure { exception ->

				val accountInfo = getCachedAccountInfoUseCase().getOrNull() ?: MsAccountInfo.empty()

				emit(
					event = AccountEvent.Error(
						exception = AppException.create(exception)
					)
				)

				return state.override {
					accountErrorState(
						accountInfo = accountInfo,
						exception = exception,
					)
				}
			}
			.onSuccess { accountInfo ->

				val accountContents = loadContents()
				return state.override {
					buildStableIdleState(
						accountInfo = accountInfo,
						accountContents = accountContents,
						havingCouponCount = latestHavingCouponCount,
						unviewedCouponCount = latestUnviewedCouponCount,
						notificationBadgeCount = notificationBadgeCount(),
						cartBadgeCount = latestCartBadgeCount,
					)
				}
			}

		return state.noChange()
	}

	// Information, the top wallpaper and (while notifications are not permitted) the push appeal
	// banner are fetched together; a failed fetch leaves that part empty.
	private suspend fun loadAccountContents(): MsAccountContents? =
		ContentsInfoDeferredLoader(this).load().getOrNull()

	/**
	 * Stable's copy exists only on each concrete subclass, so these helpers branch per subtype to
	 * keep Idle, Refreshing or Retrying as it was while changing one field.
	 */
	private fun AccountState.Stable.withNotificationBadgeCount(
		notificationBadgeCount: Int
	): AccountState.Stable = when (this) {
		is AccountState.Stable.Idle -> copy(notificationBadgeCount = notificationBadgeCount)
		is AccountState.Stable.Refreshing -> copy(notificationBadgeCount = notificationBadgeCount)
		is AccountState.Stable.Retrying -> copy(notificationBadgeCount = notificationBadgeCount)
	}

	private fun AccountState.Stable.withCartBadgeCount(
		cartBadgeCount: Int
	): AccountState.Stable = when (this) {
		is AccountState.Stable.Idle -> copy(cartBadgeCount = cartBadgeCount)
		is AccountState.Stable.Refreshing -> copy(cartBadgeCount = cartBadgeCount)
		is AccountState.Stable.Retrying -> copy(cartBadgeCount = cartBadgeCount)
	}

	private fun AccountState.Stable.withUnviewedCouponCount(
		unviewedCouponCount: Int
	): AccountState.Stable = when (this) {
		is AccountState.Stable.Idle -> copy(unviewedCouponCount = unviewedCouponCount)
		is AccountState.Stable.Refreshing -> copy(unviewedCouponCount = unviewedCouponCount)
		is AccountState.Stable.Retrying -> copy(unviewedCouponCount = unviewedCouponCount)
	}

	private fun AccountState.Stable.withAccountInfo(
		accountInfo: MsAccountInfo
	): AccountState.Stable = when (this) {
		is AccountState.Stable.Idle -> copy(accountInfo = accountInfo)
		is AccountState.Stable.Refreshing -> copy(accountInfo = accountInfo)
		is AccountState.Stable.Retrying -> copy(accountInfo = accountInfo)
	}

	/**
	 * A success holding null also yields the default.
	 */
	private fun <T> getOrDefault(
		result: Result<T>,
		default: T
	): T = result.getOrNull() ?: default

	private suspend fun refreshHavingCouponCount() {
		getHavingCouponCountUseCase()
			.let { result ->
				latestHavingCouponCount = getOrDefault(result, 0)
			}
	}

	/**
	 * An OfflineException counts whether it is thrown directly or as the direct cause of an
	 * AppException; deeper nesting is not checked.
	 */
	private fun isOfflineException(exception: Throwable): Boolean {
		return when (exception) {
			is OfflineException -> true
			is AppException -> exception.cause is OfflineException
			else -> false
		}
	}

	private fun accountErrorState(
		accountInfo: MsAccountInfo,
		exception: Throwable
	): AccountState {
		// A non-blank cardId in the account info is enough to choose OfflineError even when the
		// failure is not an offline one. A blank cardId with a non-offline failure gives Error.
		return if (isOfflineException(exception) || accountInfo.cardId.isNotBlank()) {
			AccountState.OfflineError(accountInfo)
		} else {
			AccountState.Error(accountInfo)
		}
	}

	private fun buildStableIdleState(
		accountInfo: MsAccountInfo,
		accountContents: MsAccountContents?,
		havingCouponCount: Int,
		unviewedCouponCount: Int,
		notificationBadgeCount: Int,
		cartBadgeCount: Int
	): AccountState.Stable.Idle {
		// The same member rule as the coupon collector applies, so a non-member always starts with
		// 0 unviewed coupons. The version comes from the field, not from a parameter.
		return AccountState.Stable.Idle(
			accountInfo = accountInfo,
			contents = accountContents,
			havingCouponCount = havingCouponCount,
			unviewedCouponCount = if (accountInfo.isMember) unviewedCouponCount else 0,
			notificationBadgeCount = notificationBadgeCount,
			cartBadgeCount = cartBadgeCount,
			version = latestVersion
		)
	}
}
