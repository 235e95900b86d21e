/*
 * Runs a brand filter screen as a state machine that starts in Idle, moves straight to Loading
 * with the initial brand codes, and fetches brands through the injected use case. A successful
 * fetch leads to Stable, and a failed one leads to Error. In Stable, Select toggles selections
 * around the null "all" entry, and Clear reloads with only that entry. In Error, Retry reloads
 * with the codes that failed.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateSearchBrand

import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.benent.coordinate.parameter.MsGetCoordinateSearchBrandsParams
import com.melravel.app.modules.benent.coordinate.useCase.GetCoordinateSearchBrandsUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CoordinateSearchBrandStateMachine(
  scope: CoroutineScope,
  initialBrandCodes: Set<String?>,
) : TcStateMachine<CoordinateSearchBrandState, CoordinateSearchBrandAction, CoordinateSearchBrandEvent>(
  initialState = CoordinateSearchBrandState.Idle,
  scope = scope
), KoinComponent {
  private val getCoordinateSearchBrandsUseCase by inject<GetCoordinateSearchBrandsUseCase>()

  init {
    setup {
      inState<CoordinateSearchBrandState.Idle> {
        // Idle has no actions, so entering it always hands over to Loading with the constructor's
        // codes.
        onEnter { it.override { CoordinateSearchBrandState.Loading(initialBrandCodes) } }
      }
      inState<CoordinateSearchBrandState.Loading> {
        // The fetch runs whenever Loading is entered, whether from Idle, Clear or Retry.
        onEnter { it.initialize() }
      }
      inState<CoordinateSearchBrandState.Stable> {
        on<CoordinateSearchBrandAction.Select>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
          state.mutate {
            // Worked example: with [all, A, B] and all selected, picking A clears all and sets A.
            val updated = brands.map {
              when {
                // 전체 선택일 경우
                action.brand.brandCode == null -> it.copy(isSelected = it.brandCode == null)

                // 전체를 선택한 이후 그외 브랜드 선택 시 전체 브랜드 해제
                it.brandCode == null -> it.copy(isSelected = false)

                // 선택한 브랜드만 invert
                it.brandCode == action.brand.brandCode -> it.copy(isSelected = !it.isSelected)

                else -> it
              }
            }

            // 전부 선택한 경우
            val isFullSelected = updated.filter { it.brandCode != null }.run { isNotEmpty() && all { it.isSelected } }

            when {
              // 전부 선택한 경우와 하나라도 선택하지 않은 경우 전체 선택됨.
              updated.any { it.isSelected == true } && !isFullSelected -> copy(brands = updated)

              else -> copy(brands = updated.map { it.copy(isSelected = it.brandCode == null) })
            }
          }
        }

        on<CoordinateSearchBrandAction.Clear>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
          state.override { CoordinateSearchBrandState.Loading(setOf(null)) }
        }
      }
      inState<CoordinateSearchBrandState.Error> {
        on<CoordinateSearchBrandAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
          state.override { CoordinateSearchBrandState.Loading(brandCodes) }
        }
      }
    }
  }

  private suspend fun State<CoordinateSearchBrandState.Loading>.initialize() = getCoordinateSearchBrandsUseCase(
    MsGetCoordinateSearchBrandsParams(
      // The null "all" code selects no particular brand.
      snapshot.brandCodes.filterNotNull().toSet()
    )
  ).fold(
    onSuccess = {
      override {
        CoordinateSearchBrandState.Stable(
          brands = it
        )
      }
    },
    onFailure = {
      emit(CoordinateSearchBrandEvent.Error(AppException.create(it)))
      override { CoordinateSearchBrandState.Error(brandCodes = brandCodes) }
    }
  )
}
