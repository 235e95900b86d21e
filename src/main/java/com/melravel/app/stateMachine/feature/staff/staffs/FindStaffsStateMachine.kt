/*
 * Runs a staff listing screen as a FlowRedux state machine. It starts in Idle, switches at once to
 * Loading with the given condition, runs the first search, and lands in Stable.Idle, or in Error
 * if that search fails. From Stable.Idle, user actions move to Refreshing, paging Loading or
 * Search.Loading; each of these fetches in its onEnter and, when the fetch finishes, returns to
 * Stable.Idle. On failure it keeps the old list and emits an Error event. Every Stable substate
 * carries the same condition, staffs, totalCount and brands forward, and child state machines
 * write favorite and visibility changes back into the matching staff.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy.CANCEL_PREVIOUS
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import com.melravel.app.modules.benent.staff.parameter.MsGetStaffsParams
import com.melravel.app.modules.benent.staff.parameter.MsSearchStaffsParams
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCondition
import com.melravel.app.modules.benent.staff.useCase.MsGetStaffsWithCountUseCase
import com.melravel.app.modules.benent.staff.useCase.MsSearchStaffsUseCase
import com.melravel.app.modules.benent.staff.useCase.MsSubscribeFavoriteStaffCodesUseCase
import com.melravel.app.stateMachine.feature.staff.subStateMachine.favorite.StaffFavoriteStateMachine
import com.melravel.app.stateMachine.feature.staff.subStateMachine.visible.StaffVisibleStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The initialCondition parameter is read only when leaving the starting Idle state; later
 * conditions come from actions and live in the state itself.
 */
class FindStaffsStateMachine(
  scope: CoroutineScope,
  initialCondition: MsStaffSearchCondition,
): TcStateMachine<FindStaffsState, FindStaffsAction, FindStaffsEvent>(FindStaffsState.Idle, scope), KoinComponent {

  /**
   * Koin's by inject() resolves these use cases lazily, on first access, which is inside the fetch
   * functions below.
   */
  private val getStaffsWithCountUseCase: MsGetStaffsWithCountUseCase by inject()
  private val searchStaffsUseCase: MsSearchStaffsUseCase by inject()
  private val subscribeFavoriteStaffCodesUseCase: MsSubscribeFavoriteStaffCodesUseCase by inject()
  var hasLoggedSnapView = false
  val zalvinixSendPageViewUseCase: ZalvinixSendPageViewUseCase by inject()
  val logAppsFlyerEventsUseCase: MsLogAppsFlyerEventsUseCase by inject()
  
  init {
    setup {
      // Idle
      inState<FindStaffsState.Idle> {
        // Idle is only the constructor's starting state: entering it swaps straight to Loading,
        // and Loading's onEnter then starts the fetch.
        onEnter { state ->
          state.override { FindStaffsState.Loading(initialCondition) }
        }
      }
      
      // Loading
      inState<FindStaffsState.Loading> {
        onEnter { state -> initialize(state) }
      }
      
      // Stable
      inState<FindStaffsState.Stable> {
        onEnterEffect {
          if (!hasLoggedSnapView) {
            hasLoggedSnapView = true
          }
        }
        
        // Handlers registered on the parent Stable type match every Stable substate, so show and
        // favorite toggles keep working while a refresh, page load or search is running.
        onShow()
        onToggleFavoriteState()
        subscribeFavoriteStaffs()
      }
      inState<FindStaffsState.Stable.Idle> {
        // Actions here only pick the next substate; the request itself runs in that substate's
        // onEnter. CANCEL_PREVIOUS cancels an unfinished handler of the same action type.
        on<FindStaffsAction.Refresh>(CANCEL_PREVIOUS) { _, state ->
          state.override {
            FindStaffsState.Stable.Refreshing(condition = condition, staffs = staffs, totalCount = totalCount, brands = brands)
          }
        }
        on<FindStaffsAction.Load>(CANCEL_PREVIOUS) { _, state ->
          state.override {
            FindStaffsState.Stable.Loading(condition = condition, staffs = staffs, totalCount = totalCount, brands = brands)
          }
        }
        on<FindStaffsAction.Search.Condition>(CANCEL_PREVIOUS) { action, state ->
          state.override {
            FindStaffsState.Stable.Search.Loading(condition = action.condition, staffs = staffs, totalCount = totalCount, brands = brands)
          }
        }
        on<FindStaffsAction.Search.Reset>(CANCEL_PREVIOUS) { _, state ->
          state.override {
            // Reset searches with a default-constructed condition, which drops every filter, while
            // the current list stays on screen until the result arrives.
            FindStaffsState.Stable.Search.Loading(condition = MsStaffSearchCondition(), staffs = staffs, totalCount = totalCount, brands = brands)
          }
        }
        on<FindStaffsAction.Search.Brand>(CANCEL_PREVIOUS) { action, state ->
          state.override {
            // The brand filter is replaced, not extended. With brands A, B and C and B selected,
            // choosing C gives brandCodes = {C}, and the map below marks only C as selected.
            val condition = condition.copy(brandCodes = setOf(action.brand.brandCode))
            FindStaffsState.Stable.Search.Loading(condition = condition, staffs = staffs, totalCount = totalCount, brands = brands.map { it.copy(isSelected = it.brandCode in condition.brandCodes) })
          }
        }
      }
      // Refreshing handles Load and the search actions but has no Refresh handler, so a second
      // refresh request is ignored while one is in flight.
      inState<FindStaffsState.Stable.Refreshing> {
        onEnter { state -> refresh(state) }
        
        on<FindStaffsAction.Load>(CANCEL_PREVIOUS) { _, state ->
          state.override {
            FindStaffsState.Stable.Loading(condition = condition, staffs = staffs, totalCount = totalCount, brands = brands)
          }
        }
        on<FindStaffsAction.Search.Condition>(CANCEL_PREVIOUS) { action, state ->
          state.override {
            FindStaffsState.Stable.Search.Loading(condition = action.condition, staffs = staffs, totalCount = totalCount, brands = brands)
          }
        }
        on<FindStaffsAction.Search.Reset>(CANCEL_PREVIOUS) { _, state ->
          state.override {
            FindStaffsState.Stable.Search.Loading(condition = MsStaffSearchCondition(), staffs = staffs, totalCount = totalCount, brands = brands)
          }
        }
        on<FindStaffsAction.Search.Brand>(CANCEL_PREVIOUS) { action, state ->
          state.override {
            val condition = condition.copy(brandCodes = setOf(action.brand.brandCode))
            FindStaffsState.Stable.Search.Loading(condition = condition, staffs = staffs, totalCount = totalCount, brands = brands.map { it.copy(isSelected = it.brandCode in condition.brandCodes) })
          }
        }
      }
      // Stable.Loading handles Refresh and the search actions but has no Load handler, so repeated
      // "load more" requests are ignored during a page fetch.
      inState<FindStaffsState.Stable.Loading> {
        onEnter { state -> load(state) }
        
        on<FindStaffsAction.Refresh>(CANCEL_PREVIOUS) { _, state ->
          state.override {
            FindStaffsState.Stable.Refreshing(condition = condition, staffs = staffs, totalCount = totalCount, brands = brands)
          }
        }
        on<FindStaffsAction.Search.Condition>(CANCEL_PREVIOUS) { action, state ->
          state.override {
            FindStaffsState.Stable.Search.Loading(condition = action.condition, staffs = staffs, totalCount = totalCount, brands = brands)
          }
        }
        on<FindStaffsAction.Search.Reset>(CANCEL_PREVIOUS) { _, state ->
          state.override {
            FindStaffsState.Stable.Search.Loading(condition = MsStaffSearchCondition(), staffs = staffs, totalCount = totalCount, brands = brands)
          }
        }
        on<FindStaffsAction.Search.Brand>(CANCEL_PREVIOUS) { action, state ->
          state.override {
            val condition = condition.copy(brandCodes = setOf(action.brand.brandCode))
            FindStaffsState.Stable.Search.Loading(condition = condition, staffs = staffs, totalCount = totalCount, brands = brands.map { it.copy(isSelected = it.brandCode in condition.brandCodes) })
          }
        }
      }
      // While a search is loading, only a new Condition or Brand action is handled, and each
      // overrides the condition. Refresh, Load and Reset have no handler in this state.
      inState<FindStaffsState.Stable.Search.Loading> {
        onEnter { state -> search(state) }
        
        on<FindStaffsAction.Search.Condition>(CANCEL_PREVIOUS) { action, state ->
          state.override {
            FindStaffsState.Stable.Search.Loading(condition = action.condition, staffs = staffs, totalCount = totalCount, brands = brands)
          }
        }
        on<FindStaffsAction.Search.Brand>(CANCEL_PREVIOUS) { action, state ->
          state.override {
            val condition = condition.copy(brandCodes = setOf(action.brand.brandCode))
            FindStaffsState.Stable.Search.Loading(condition = condition, staffs = staffs, totalCount = totalCount, brands = brands.map { it.copy(isSelected = it.brandCode in condition.brandCodes) })
          }
        }
      }
      inState<FindStaffsState.Stable.Search.Canceling> {
        // Entering Canceling returns at once to Stable.Idle with the same condition, list, count
        // and brands.
        onEnter { state ->
          state.override {
            FindStaffsState.Stable.Idle(condition = condition, staffs = staffs, totalCount = totalCount, brands = brands)
          }
        }
      }
      
      // Error
      inState<FindStaffsState.Error> {
        // Error keeps the condition it failed with, so Retry reruns the first fetch with that same
        // condition.
        on<FindStaffsAction.Retry>(CANCEL_PREVIOUS) { _, state ->
          state.override { FindStaffsState.Loading(condition) }
        }
      }
    }
  }

  /**
   * 최초 로딩
   */
  internal suspend fun initialize(
    state: State<FindStaffsState.Loading>,
  ): ChangedState<FindStaffsState> {
    // The first load uses the search use case, whose result also carries the brand list; refresh
    // and load reuse the brands already in state instead.
    val result = searchStaffsUseCase(MsSearchStaffsParams(state.snapshot.condition))

    // 1. 성공과 실패의 상태를 확인
    return result.fold(
      onSuccess = { result ->
        state.override {
          // On success, condition is kept and staffs, totalCount and brands all come from the
          // response.
          FindStaffsState.Stable.Idle(
            condition = condition,
            staffs = result.staffs,
            totalCount = result.totalCount,
            brands = result.brands,
          )
        }
      },
      onFailure = { e ->
        // failure 상태
        emit(FindStaffsEvent.Error(AppException.create(e)))

        state.override {
          // On failure, an Error event is emitted and the machine moves to Error, because no
          // Stable data exists yet to fall back on.
          FindStaffsState.Error(condition)
        }
      },
    )
  }
  
  /**
   * 새로고침
   */
  internal suspend fun refresh(
    state: State<FindStaffsState.Stable.Refreshing>,
  ): ChangedState<FindStaffsState> {
    // No offset is passed, so this fetches from MsGetStaffsParams' default offset, and the result
    // replaces the list instead of extending it.
    val result = getStaffsWithCountUseCase(MsGetStaffsParams(condition = state.snapshot.condition))
    
    // On success, Reset is emitted before the list is replaced. Brands stay as they are because
    // this use case returns items and a count only. On failure, the previous list and count are
    // kept.
    return result.fold(
      onSuccess = { result ->
        emit(FindStaffsEvent.Reset)
        state.override {
          FindStaffsState.Stable.Idle(
            condition = condition,
            staffs = result.items,
            totalCount = result.totalCount,
            brands = brands,
          )
        }
      },
      onFailure = { e ->
        emit(FindStaffsEvent.Error(AppException.create(e)))
        state.override {
          FindStaffsState.Stable.Idle(
            condition = condition,
            staffs = staffs,
            totalCount = totalCount,
            brands = brands,
          )
        }
      },
    )
  }
  
  /**
   * 더보기
   */
  internal suspend fun load(
    state: State<FindStaffsState.Stable.Loading>,
  ): ChangedState<FindStaffsState> {
    // Paging uses the number of staffs already held as the offset. With 20 loaded, the next
    // request starts at offset 20.
    val result =
      getStaffsWithCountUseCase(MsGetStaffsParams(offset = state.snapshot.staffs.size, condition = state.snapshot.condition))
    
    return result.fold(
      onSuccess = { result ->
        state.override {
          // This drops entries whose staffCode is already listed. If the server's list shifted by
          // one and the page returns items 19 to 38, item 19 is skipped instead of showing twice.
          val newStaffs = result.items.filter { staff ->
            staffs.none { it.staffCode == staff.staffCode }
          }
          // New staffs are appended after the existing ones, and totalCount is updated from the
          // response.
          FindStaffsState.Stable.Idle(
            condition = condition,
            staffs = staffs + newStaffs,
            totalCount = result.totalCount,
            brands = brands,
          )
        }
      },
      onFailure = { e ->
        emit(FindStaffsEvent.Error(AppException.create(e)))
        state.override {
          // A failed page load emits an Error event and returns to Idle with the list and count
          // unchanged, so the user can retry with another Load.
          FindStaffsState.Stable.Idle(
            condition = condition,
            staffs = staffs,
            totalCount = totalCount,
            brands = brands,
          )
        }
      },
    )
  }
  
  /**
   * 검색
   */
  internal suspend fun search(
    state: State<FindStaffsState.Stable.Search.Loading>,
  ): ChangedState<FindStaffsState> {
    // The search runs with the condition already placed in Search.Loading by the action that
    // entered it.
    val result = searchStaffsUseCase(MsSearchStaffsParams(state.snapshot.condition))

    return result.fold(
      onSuccess = { result ->
        emit(FindStaffsEvent.Reset)
        state.override {
          // On success, Reset is emitted and list, count and brands are all replaced, so brand
          // selection flags come from the response rather than from the Brand action's local
          // marking.
          FindStaffsState.Stable.Idle(
            condition = condition,
            staffs = result.staffs,
            totalCount = result.totalCount,
            brands = result.brands,
          )
        }
      },
      onFailure = { e ->
        emit(FindStaffsEvent.Error(AppException.create(e)))
        state.override {
          // On failure, the staffs, totalCount and brands held before the search are kept.
          FindStaffsState.Stable.Idle(
            condition = condition,
            staffs = staffs,
            totalCount = totalCount,
            brands = brands,
          )
        }
      },
    )
  }
  
  /**
   * 관심을 업데이트한다.
   */
  fun InStateBuilderBlock<FindStaffsState.Stable, FindStaffsState, FindStaffsAction>.subscribeFavoriteStaffs() {
    collectWhileInState(subscribeFavoriteStaffCodesUseCase(Unit)) { _, state ->
      state.noChange()
    }
  }
  
  private fun InStateBuilderBlock<FindStaffsState.Stable, FindStaffsState, FindStaffsAction>.onToggleFavoriteState() {
    // Each ToggleFavoriteState action starts a StaffFavoriteStateMachine seeded with that staff's
    // current favoriteState, or null if no staff has that code. The actionMapper returns null, so
    // no actions are forwarded to the child.
    onActionStartStateMachine(
      stateMachineFactory = { action: FindStaffsAction.ToggleFavoriteState, state: FindStaffsState.Stable ->
        val staff = state.staffs.firstOrNull { it.staffCode == action.staffCode }
        
        StaffFavoriteStateMachine(initialFavoriteState = staff?.favoriteState)
      },
      actionMapper = {
        null
      },
      stateMapper = { state, subState ->
        if (subState is TcFavoriteState.Error) emit(FindStaffsEvent.Error(subState.exception))
        
        state.mutate {
          // The child's state is written into the staff whose staffCode equals subState.code and
          // every other staff is left as is. An Error sub-state is stored too, after its exception
          // is emitted as an Error event.
          copyWith(staffs = staffs.map { if (it.staffCode == subState.code) it.copy(favoriteState = subState) else it })
        }
      },
    )
  }
  
  private fun InStateBuilderBlock<FindStaffsState.Stable, FindStaffsState, FindStaffsAction>.onShow() {
    // Each Show action starts a StaffVisibleStateMachine seeded with the matching staff's
    // visibleState, or null if the code is not in the list.
    onActionStartStateMachine(
      stateMachineFactory = { action: FindStaffsAction.Show, state: FindStaffsState.Stable ->
        val staff = state.staffs.firstOrNull { it.staffCode == action.staffCode }
        
        StaffVisibleStateMachine(initialVisibleState = staff?.visibleState)
      },
      actionMapper = {
        null
      },
      stateMapper = { state, subState ->
        state.mutate {
          // As with favorites, only the staff whose staffCode matches subState.code takes the new
          // visibleState, and if none matches, the list is unchanged.
          copyWith(staffs = staffs.map { if (it.staffCode == subState.code) it.copy(visibleState = subState) else it })
        }
      },
    )
  }
}
