/*
 * Runs the favorite-shops screen through Idle, Loading, Stable (Idle or Refreshing) and Error
 * states, loading the list from the favorite-shop use case. Idle moves straight to Loading, whose
 * fetch ends in Stable.Idle or Error. Refresh from Stable.Idle fetches again while the current
 * shops stay shown, and Refresh from Error restarts Loading. In any Stable state, toggling a
 * shop's favorite starts a ShopFavoriteStateMachine whose results are merged back into the shop
 * list.
 */
package com.melravel.app.ui.components.screen.myFavorite.shop

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView
import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import com.melravel.app.modules.app.appsflyer.useCase.logEvent
import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.app.modules.melravel.shop.useCase.MsGetFavoriteShopListUseCase
import com.melravel.app.stateMachine.subStateMachine.shop.ShopFavoriteAction
import com.melravel.app.stateMachine.subStateMachine.shop.ShopFavoriteStateMachine
import com.melravel.libs.core.extensions.kotlin.ListExtensions
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * [MyFavoriteShopStateMachine] 店舗お気に入り状態管理
 */
class MyFavoriteShopStateMachine(scope: CoroutineScope) :
  TcStateMachine<MyFavoriteShopState, MyFavoriteShopAction, MyFavoriteShopEvent>(
    MyFavoriteShopState.Idle,
    scope = scope,
  ),
  KoinComponent {
  private val msGetFavoriteShopListUseCase: MsGetFavoriteShopListUseCase by inject()

  private val zalvinixSendPageViewUseCase: ZalvinixSendPageViewUseCase by inject()

  private val logAppsFlyerEventsUseCase: MsLogAppsFlyerEventsUseCase by inject()

  /**
   * Set on the first Stable entry so the page-view and AppsFlyer events are sent once per machine
   * instance, even if Stable is entered again later, for example after Error and then Loading.
   */
  private var hasLoggedShopView = false

  init {
    setup {
      inState<MyFavoriteShopState.Idle> {
        // Idle does no work of its own and hands over to Loading at once, so the fetch starts as
        // soon as the machine runs.
        onEnter { state ->
          state.override { MyFavoriteShopState.Loading }
        }
      }
      inState<MyFavoriteShopState.Loading> {
        // ローディング ステート
        onEnter {
          this@MyFavoriteShopStateMachine.initialize(it)
        }
      }
      inState<MyFavoriteShopState.Stable> {
        // ステーブルステート
        onEnterEffect {
          if (hasLoggedShopView) return@onEnterEffect
          hasLoggedShopView = true

          zalvinixSendPageViewUseCase.sendNativePageView("お気に入り店舗画面")
          logAppsFlyerEventsUseCase.logEvent("af_shop_view")
        }
        // Registered on the parent Stable state, so favorite toggles are handled in both
        // Stable.Idle and Stable.Refreshing.
        onToggleFavoriteState()
      }
      inState<MyFavoriteShopState.Stable.Idle> {
        // リフレッシュアクション
        on<MyFavoriteShopAction.Refresh>(
          ExecutionPolicy.CANCEL_PREVIOUS,
        ) { action, s ->
          s.override {
            // The current shops are carried into Refreshing so the list stays visible while the
            // new fetch runs.
            MyFavoriteShopState.Stable.Refreshing(this.shops)
          }
        }
      }
      inState<MyFavoriteShopState.Error> {
        on<MyFavoriteShopAction.Refresh>(
          ExecutionPolicy.CANCEL_PREVIOUS,
        ) { action, s ->
          s.override {
            // Error holds no list to keep, so Refresh falls back to a full Loading pass.
            MyFavoriteShopState.Loading
          }
        }
      }
      inState<MyFavoriteShopState.Stable.Refreshing> {
        onEnter {
          this@MyFavoriteShopStateMachine.refresh(it)
        }
      }
    }
  }

  /**
   * [initialize] 初期化
   */
  private suspend fun initialize(s: State<MyFavoriteShopState.Loading>): ChangedState<MyFavoriteShopState> {
    val result = msGetFavoriteShopListUseCase.invoke()

    // A failed fetch leads to Error with no event emitted, and a successful one leads to
    // Stable.Idle with the fetched shops.
    return if (result.isFailure) {
      s.override {
        MyFavoriteShopState.Error
      }
    } else {
      val ts = result.getOrThrow()
      s.override {
        MyFavoriteShopState.Stable.Idle(ts)
      }
    }
  }

  /**
   * [refresh] リフレッシュ処理
   */
  private suspend fun refresh(s: State<MyFavoriteShopState.Stable.Refreshing>): ChangedState<MyFavoriteShopState> {
    val result = msGetFavoriteShopListUseCase.invoke()

    // A failed refresh returns to Stable.Idle with the previous shops instead of Error, so the
    // shown list is not lost.
    return if (result.isFailure) {
      s.override {
        MyFavoriteShopState.Stable.Idle(this.shops)
      }
    } else {
      val ts = result.getOrThrow()
      s.override {
        MyFavoriteShopState.Stable.Idle(ts)
      }
    }
  }

  /**
   * [onToggleFavoriteState] お気に入り状態切り替え処理
   */
  private fun InStateBuilderBlock<MyFavoriteShopState.Stable, MyFavoriteShopState, MyFavoriteShopAction>.onToggleFavoriteState() {
    // The first lambda builds the sub-machine for the toggled shop, and the last one receives each
    // sub-state it produces and writes it back into this state.
    onActionStartStateMachine<MyFavoriteShopAction.ToggleFavoriteState, TcFavoriteState<String>, ShopFavoriteAction>(
      { a: MyFavoriteShopAction.ToggleFavoriteState, s ->
        val stateMachine = s.shops.find { shop ->
          (shop as MsShop.ExSelect).code == a.code
        } as MsShop.ExSelect?
          ?: return@onActionStartStateMachine ShopFavoriteStateMachine(null)
        // The sub-machine is seeded with the shop's code and its current favorite flag. If no shop
        // has the action's code, it is started with null instead.
        val value = TcFavoriteState.create(stateMachine.code, stateMachine.isFavorite)
        return@onActionStartStateMachine ShopFavoriteStateMachine(value)
      },
      {
        return@onActionStartStateMachine null
      },
      { state, subState ->
        if (subState is TcFavoriteState.Error) emit(MyFavoriteShopEvent.Error(subState.exception))
        // The list is still updated after an error event is emitted, using whatever favorite value
        // the Error sub-state carries.
        state.mutate {
          copyWith(
            with(ListExtensions) { this@mutate.shops.updateWhere(
              {
                // Shops are matched by code, and each match is copied with the sub-state's
                // favorite value while its other fields are kept.
                it.code == subState.code
              },
              {
                it.copy(isFavorite = subState.value)
              },
            ) },
          )
        }
      },
    )
  }
}
