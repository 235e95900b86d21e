/*
 * Runs the category filter through a load cycle. It moves from Idle straight to Loading, fetches
 * type and category groups through an injected use case, then settles in Stable with the data or
 * in Error with a wrapped exception. Every transition is produced by an override inside the setup
 * block, and Clear and Retry are the only actions handled.
 */
package com.melravel.app.stateMachine.feature.categoryFilter

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.melravel.product.useCase.MsGetTypesAndCategoriesUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CategoryFilterStateMachine(
    scope: CoroutineScope
) : TcStateMachine<CategoryFilterState, CategoryFilterAction, CategoryFilterEvent>(
    initialState = CategoryFilterState.Idle,
    scope = scope
), KoinComponent {
    /**
     * CategoryFilterStateMachine.kt
     *
     * CategoryFilterStateMachine 의 주요 설정(setup)을 담고 있습니다.
     */

    private val getTypesAndCategoriesUseCase: MsGetTypesAndCategoriesUseCase by inject()

    /**
     * Registers the state handlers as soon as the machine is constructed.
     */
    init {
        config()
    }

    private fun config() {
        setup {
            inState<CategoryFilterState.Idle> {
                // Idle waits for no input, and entering it immediately switches to Loading, whose
                // entry starts the fetch.
                onEnter { state ->
                    state.override { CategoryFilterState.Loading }
                }
            }
            inState<CategoryFilterState.Loading> {
                onEnter { state ->
                    initialize(state)
                }
            }
            inState<CategoryFilterState.Stable> {
                // With CANCEL_PREVIOUS, a new Clear cancels an earlier Clear handler that is still
                // running.
                on<CategoryFilterAction.Clear>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    val snapshot = state.snapshot
                    emit(CategoryFilterEvent.Cleared)
                    // The categoryGroups are kept but placed in a fresh Stable instance.
                    state.override {
                        CategoryFilterState.Stable(snapshot.categoryGroups)
                    }
                }
            }
            inState<CategoryFilterState.Error> {
                // Returning to Loading re-runs its onEnter, so Retry repeats the whole fetch.
                on<CategoryFilterAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { CategoryFilterState.Loading }
                }
            }
        }
    }

    private suspend fun initialize(
        state: State<CategoryFilterState.Loading>
    ): ChangedState<CategoryFilterState> {
        val result = getTypesAndCategoriesUseCase()
        // Success becomes Stable holding the loaded data, and any failure becomes Error with the
        // throwable wrapped by AppException.create.
        return result.fold(
            onSuccess = { data ->
                state.override {
                    CategoryFilterState.Stable(data)
                }
            },
            onFailure = { e ->
                state.override {
                    CategoryFilterState.Error(AppException.create(e))
                }
            }
        )
    }

}
