/*
 * Drives the brand list screen as a FlowRedux state machine. It starts in Idle, moves straight to
 * Loading, and fetches brands with the brandTop parameters, landing in Stable.Idle on success or
 * Error on failure. From Stable.Idle, a Refresh moves to Stable.Refreshing, which refetches while
 * keeping the shown brands and returns to Stable.Idle either way. Update and Retry restart from
 * Loading. Every transition carries the notification and cart badge counts forward, and blocks on
 * the base state keep those counts fed from observed flows.
 */
package com.melravel.app.stateMachine.feature.brandList

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView
import com.melravel.app.modules.growthVerse.cart.useCase.GetCartInfoUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.modules.melravel.brand.parameter.MsGetBrandListParams
import com.melravel.app.modules.melravel.brand.useCase.MsGetBrandsUseCase
import com.melravel.app.stateMachine.subStateMachine.brand.BrandFavoriteAction
import com.melravel.app.stateMachine.subStateMachine.brand.BrandFavoriteStateMachine
import com.melravel.libs.brand.uiObject.TcFavoriteBrandCode
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.notification.useCase.UpdateUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Use cases are injected lazily through Koin, so they must be registered before a property is
 * first read.
 */
class BrandListStateMachine(
  scope: CoroutineScope
) : TcStateMachine<BrandListState, BrandListAction, BrandListEvent>(
  BrandListState.Idle(),
  scope
),
  KoinComponent {

  private val getBrandsUseCase by inject<MsGetBrandsUseCase>()
  private val observeCartItemCountUseCase by inject<ObserveCartItemCountUseCase>()
  private val getCartInfoUseCase by inject<GetCartInfoUseCase>()
  private val observeUnviewedNotificationCountUseCase by inject<ObserveUnviewedNotificationCountUseCase>()
  private val updateUnviewedNotificationCountUseCase by inject<UpdateUnviewedNotificationCountUseCase>()
  private val zalvinixSendPageViewUseCase by inject<ZalvinixSendPageViewUseCase>()

  // ページビュー送信済みフラグ
  private var hasLoggedPageView = false

  init {
    setup {
      inState<BrandListState> {
        // Only asks the use cases to update the counts and discards their results; the badge
        // fields change only in the collectors below.
        onEnterEffect {
          refreshNotificationBadgeCount()
          refreshCartBadgeCount()
        }
        // A failure from either observed flow leaves the state unchanged, so a badge keeps its
        // last count.
        subscribeNotificationBadgeCount()
        subscribeCartBadgeCount()
      }
      inState<BrandListState.Idle> {
        // Idle does no work of its own and becomes Loading at once, keeping any badge counts
        // already collected.
        onEnter { state ->
          state.override { val state = this
            BrandListState.Loading(
              notificationBadgeCount = state.notificationBadgeCount,
              cartBadgeCount = state.cartBadgeCount
            )
          }
        }
      }

      inState<BrandListState.Loading> {
        onEnter { state ->
          initialize(state)
        }
      }

      inState<BrandListState.Stable> {
        onEnterEffect {
          // The flag lives on the machine rather than in the state, so the page view is sent once
          // per machine even after Update goes through Loading and back to Stable.
          if (!hasLoggedPageView) {
            hasLoggedPageView = true
            zalvinixSendPageViewUseCase.sendNativePageView("ブランド一覧画面")
          }
        }
        onToggleBrandsListState()

        // Update is handled in both Stable.Idle and Stable.Refreshing; a newer Update cancels one
        // still being handled.
        on<BrandListAction.Update>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
          state.override { val s = this
            BrandListState.Loading(
              notificationBadgeCount = s.notificationBadgeCount,
              cartBadgeCount = s.cartBadgeCount
            )
          }
        }
      }


      inState<BrandListState.Stable.Idle> {
        // Refresh is accepted only in Stable.Idle, so it is ignored while a refresh is already
        // running.
        on<BrandListAction.Refresh>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
          state.override { val s = this
            BrandListState.Stable.Refreshing(
              brands = s.brands,
              notificationBadgeCount = s.notificationBadgeCount,
              cartBadgeCount = s.cartBadgeCount
            )
          }
        }
      }

      inState<BrandListState.Stable.Refreshing> {
        onEnter { state ->
          refresh(state)
        }
      }

      inState<BrandListState.Error> {
        // Retry rebuilds Loading from the Error state's badge counts, which runs initialize again.
        on<BrandListAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
          state.override { val s = this
            BrandListState.Loading(
              notificationBadgeCount = s.notificationBadgeCount,
              cartBadgeCount = s.cartBadgeCount
            )
          }
        }
      }
    }
  }

  private suspend fun refreshNotificationBadgeCount() {
    updateUnviewedNotificationCountUseCase()
  }

  private suspend fun refreshCartBadgeCount() {
    getCartInfoUseCase()
  }

  /**
   * On failure, the Error event is emitted before the state change, and the Error state holds no
   * brand list.
   */
  private suspend fun initialize(
    state: State<BrandListState.Loading>
  ): ChangedState<out BrandListState> {
    val brandsResult = getBrandsUseCase(MsGetBrandListParams.brandTop)

    return brandsResult.fold(
      onSuccess = { brands ->
        state.override { val loadingState = this
          BrandListState.Stable.Idle(
            brands = brands,
            notificationBadgeCount = loadingState.notificationBadgeCount,
            cartBadgeCount = loadingState.cartBadgeCount
          )
        }
      },
      onFailure = { error ->
        emit(BrandListEvent.Error(AppException.create(error)))
        state.override { val loadingState = this
          BrandListState.Error(
            notificationBadgeCount = loadingState.notificationBadgeCount,
            cartBadgeCount = loadingState.cartBadgeCount
          )
        }
      }
    )
  }


  /**
   * Unlike initialize, a failed refresh keeps the previous brands and returns to Stable.Idle, so
   * the list stays on screen while the error event is reported.
   */
  private suspend fun refresh(state: State<BrandListState.Stable.Refreshing>): ChangedState<out BrandListState> {
    val brandsResult = getBrandsUseCase(MsGetBrandListParams.brandTop)

    return brandsResult.fold(
      onSuccess = { brands ->
        state.override { val s = this
          BrandListState.Stable.Idle(
            brands = brands,
            notificationBadgeCount = s.notificationBadgeCount,
            cartBadgeCount = s.cartBadgeCount
          )
        }
      },
      onFailure = { error ->
        emit(BrandListEvent.Error(AppException.create(error)))
        state.override { val s = this
          BrandListState.Stable.Idle(
            brands = s.brands,
            notificationBadgeCount = s.notificationBadgeCount,
            cartBadgeCount = s.cartBadgeCount
          )
        }
      }
    )
  }

  private fun InStateBuilderBlock<BrandListState, BrandListState, BrandListAction>.subscribeNotificationBadgeCount() {
    collectWhileInState(
      observeUnviewedNotificationCountUseCase(Unit)
    ) { result, state ->
      result.fold(
        onSuccess = { count ->
          state.mutate {
            // Applied to the current state, whatever its subtype, as each new count arrives.
            copyWith(notificationBadgeCount = count)
          }
        },
        onFailure = {
          state.noChange()
        }
      )
    }
  }

  private fun InStateBuilderBlock<BrandListState, BrandListState, BrandListAction>.subscribeCartBadgeCount() {
    collectWhileInState(
      observeCartItemCountUseCase(Unit)
    ) { result, state ->
      result.fold(
        onSuccess = { count ->
          state.mutate {
            copyWith(cartBadgeCount = count)
          }
        },
        onFailure = {
          state.noChange()
        }
      )
    }
  }

  /**
   * Each ToggleFavoriteState starts a BrandFavoriteStateMachine seeded with the favorite state of
   * the brand whose code equals action.code, or null when no brand matches.
   */
  private fun InStateBuilderBlock<BrandListState.Stable, BrandListState, BrandListAction>.onToggleBrandsListState() {
    onActionStartStateMachine<
      BrandListAction.ToggleFavoriteState,
      TcFavoriteState<TcFavoriteBrandCode>,
      BrandFavoriteAction>(
      { action, state ->
        BrandFavoriteStateMachine(
          state.brands.firstOrNull { brand ->
            brand.code == action.code
          }?.favoriteState
        )
      },
      {
        // Returning null forwards no action to the running child machine.
        null
      },
      { state, subState ->
        if (subState is TcFavoriteState.Error<*>) {
          emit(BrandListEvent.Error(subState.exception))
        }
        state.mutate {
          copyWith(
            brands = brands.map { brand ->
              if (brand.code == (subState.code as TcFavoriteBrandCode).brandCode) {
                // Only the brand whose code equals the child's brandCode is replaced, so a toggle
                // for a code absent from the list changes no brand.
                brand.copy(favoriteState = subState)
              } else {
                brand
              }
            }
          )
        }
      }
    )
  }
}
