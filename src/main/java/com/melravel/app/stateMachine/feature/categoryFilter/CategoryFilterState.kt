/*
 * Models the states of the category filter: idle, loading, stable with the category groups to
 * show, or failed with the AppException that caused it.
 */
package com.melravel.app.stateMachine.feature.categoryFilter

import com.melravel.app.modules.growthVerse.product.uiObject.MsProductType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcState

/**
 * CategoryFilter State
 * - StateMachine의 상태 정의
 */
sealed interface CategoryFilterState : TcState {

    data object Idle : CategoryFilterState

    data object Loading : CategoryFilterState

    /**
     * Category groups default to an empty list when none are given.
     */
    data class Stable(
        val categoryGroups: List<MsProductType.CategoryGroup> = emptyList(),
    ) : CategoryFilterState

    data class Error(
        val exception: AppException,
    ) : CategoryFilterState
}
