/*
 * Runs a sort-option sheet as a state machine. Entering Idle moves straight to Loading with the
 * starting key, and Loading builds one option per allowed key before moving to Stable. In Stable,
 * Select marks the chosen key, and in Error, Retry goes back to Loading with that state's sortKey.
 * The key list and starting key are fixed at construction and shared by every transition.
 */
package com.melravel.app.stateMachine.feature.search.productSortSheet

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSortKey
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSortOption
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope

class ProductSortSheetStateMachine(
  scope: CoroutineScope,
  initialSortKey: GvProductSortKey,
  availableSortKeys: List<GvProductSortKey>,
) : TcStateMachine<
    ProductSortSheetState,
    ProductSortSheetAction,
    ProductSortSheetEvent>(ProductSortSheetState.Idle, scope) {
  /**
   * Drops repeats but keeps first-seen order, so [A, B, A] becomes [A, B]. An empty list becomes
   * just the default key.
   */
  private val sortKeys = availableSortKeys.distinct().ifEmpty { listOf(GvProductSortKey.default) }
  /**
   * A starting key that is not in the cleaned list falls back to the default.
   */
  private val initialKey = if (initialSortKey in sortKeys) initialSortKey else GvProductSortKey.default

  init {
    setup {
      inState<ProductSortSheetState.Idle> {
        onEnter { state -> state.override { ProductSortSheetState.Loading(initialKey) } }
      }
      inState<ProductSortSheetState.Loading> {
        onEnter { state -> state.initialize() }
      }
      inState<ProductSortSheetState.Stable> {
        on<ProductSortSheetAction.Select>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
          state.mutate {
            // Exactly one option matches a listed key. A key that is not listed clears every
            // selection.
            copy(sortOptions = sortOptions.map { it.copy(isSelected = it.key == action.sortKey) })
          }
        }
      }
      inState<ProductSortSheetState.Error> {
        on<ProductSortSheetAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
          state.override { ProductSortSheetState.Loading(sortKey) }
        }
      }
    }
  }

  private suspend fun State<ProductSortSheetState.Loading>.initialize(): ChangedState<ProductSortSheetState> {
    val options = buildOptions(snapshot.sortKey)
    return override { ProductSortSheetState.Stable(options) }
  }

  private fun buildOptions(selected: GvProductSortKey?): List<GvProductSortOption> {
    // A null selection, or a key that is not offered, falls back to the default.
    val current = selected.takeIf { it in sortKeys } ?: GvProductSortKey.default
    return sortKeys.map { GvProductSortOption(it, it == current) }
  }
}
