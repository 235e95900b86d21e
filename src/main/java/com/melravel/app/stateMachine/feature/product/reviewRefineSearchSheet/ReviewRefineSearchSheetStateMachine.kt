package com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.revico.parameter.GetFilterItemsParameter
import com.melravel.app.modules.revico.parameter.ReviewFilterCondition
import com.melravel.app.modules.revico.useCase.GetFilterItemsUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 리뷰 상세 검색 시트 State Machine.
 *
 * # Initialization (Loading):
 * enter Loading → GetFilterItemsUseCase → Stable(filterInfo, initialCondition 기반 selection, sort)
 * 또는 emit Error → Error.
 *
 * # Stable:
 * - 처리하는 Action 없음.
 *
 * # Error:
 * - retry → Loading 재진입.
 */
internal class ReviewRefineSearchSheetStateMachine(
    scope: CoroutineScope,
    private val productId: String,
    private val initialCondition: ReviewFilterCondition = ReviewFilterCondition(),
) : TcStateMachine<
    ReviewRefineSearchSheetState,
    ReviewRefineSearchSheetAction,
    ReviewRefineSearchSheetEvent,
>(
    initialState = ReviewRefineSearchSheetState.Idle,
    scope = scope,
), KoinComponent {
    private val getFilterItemsUseCase by inject<GetFilterItemsUseCase>()

    init {
        this@ReviewRefineSearchSheetStateMachine.setup {
            // Idle → Loading 자동 전이.
            inState<ReviewRefineSearchSheetState.Idle> {
                // Idle only moves straight to Loading, so the fetch always starts from Loading's
                // onEnter.
                onEnter { state -> state.override { ReviewRefineSearchSheetState.Loading } }
            }

            // Loading → 필터 정보 로드 → Stable, 실패 시 Error.
            inState<ReviewRefineSearchSheetState.Loading> {
                onEnter { state -> state.initialize() }
            }

            // Error → retry 시 Loading 재진입.
            inState<ReviewRefineSearchSheetState.Error> {
                // CANCEL_PREVIOUS means a repeated Retry cancels a still-running handler for an
                // earlier one. Each Retry re-enters Loading, which runs the fetch again.
                on<ReviewRefineSearchSheetAction.Retry>(
                    ExecutionPolicy.CANCEL_PREVIOUS,
                ) { _, state -> state.override { ReviewRefineSearchSheetState.Loading } }
            }

            inState<ReviewRefineSearchSheetState.Stable> {
                // No-op — 처리하는 Action 없음.
            }
        }
    }

    /**
     * Filter items are fetched with only productId and a null second argument, so initialCondition
     * never affects which filters load. It only seeds the Stable selection and sort. On failure
     * the event is emitted before switching state, because the Error state itself carries no
     * exception.
     */
    private suspend fun State<ReviewRefineSearchSheetState.Loading>.initialize(): ChangedState<ReviewRefineSearchSheetState> =
        // 백엔드 필터 정보 로드.
        getFilterItemsUseCase(
            GetFilterItemsParameter(productId, null),
        ).fold(
            onSuccess = { filterInfo ->
                override {
                    // The selection is rebuilt from initialCondition on every successful load,
                    // including after a retry.
                    ReviewRefineSearchSheetState.Stable(
                        filterItems = filterInfo,
                        initialSelection = ReviewRefineSearchSheetConditionService.toSelection(initialCondition),
                        initialSort = initialCondition.sort,
                    )
                }
            },
            onFailure = { throwable ->
                // 필터 로드 실패: emit event + state 전환 (Error).
                emit(ReviewRefineSearchSheetEvent.Error(AppException.create(throwable)))
                override { ReviewRefineSearchSheetState.Error }
            },
        )
}
