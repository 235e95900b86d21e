package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melravel.app.modules.revico.constants.ReviCoConstants
import com.melravel.app.modules.revico.domain.ReviCoFilterItemInfo
import com.melravel.app.modules.revico.parameter.ReviewFilterCondition
import com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet.ReviewRefineSearchSheetSelection
import com.melravel.app.ui.styles.MsAppTheme

@Composable
fun ReviewRefineSearchForm(
    paddingValues: PaddingValues,
    filterItems: ReviCoFilterItemInfo,
    initialSelection: ReviewRefineSearchSheetSelection,
    initialSort: ReviCoConstants.SortType,
    onClearClicked: () -> Unit,
    onSearchClicked: (ReviewFilterCondition) -> Unit,
) {
    // Local selection state, reset whenever the initial selection changes
    var state by remember(initialSelection) { mutableStateOf(initialSelection) }
    // The footer is drawn over the bottom of the Box, so the column is inset by this amount.
    val bottomPadding = calculateBottomPadding()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MsAppTheme.colors.primitive.white)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = bottomPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Sheet Header
            FormHeader()

            // Sheet Content
            FormScrollableContent(
                display = state.toDisplayMethod(),
                onAllReviewsChanged = remember(state) {
                    { display ->
                        state = state.copy(showAllVariations = display == "全バリエーションのレビューを表示")
                    }
                },

                ratings = state.ratings,
                onRatingToggled = remember(state) {
                    { rating ->
                        val newRatings = if (state.ratings.contains(rating)) {
                            // Ratings toggle as a set. For example, {4, 5} toggling 5 gives {4},
                            // and toggling 3 then gives {3, 4}.
                            state.ratings - rating
                        } else {
                            state.ratings + rating
                        }
                        state = state.copy(ratings = newRatings)
                    }
                },
                onSearchPrimary = remember(onSearchClicked, state) {
                    {
                        // Both search callbacks build the same condition from the current local
                        // selection.
                        val condition = state.toFormCondition()
                        onSearchClicked(condition)
                    }
                },
                onSearchSecondary = remember(onSearchClicked, state) {
                    {
                        val condition = state.toFormCondition()
                        onSearchClicked(condition)
                    }
                },

                reviewerAttributes = filterItems.reviewerAttributes,
                reviewerAttributeSelection = state.reviewerAttributes,
                onReviewerAttributeToggled = remember(state) {
                    { attributeId, choiceId ->
                        val currentSelected = state.reviewerAttributes[attributeId] ?: emptySet()
                        // Toggle: a choice already selected is removed, otherwise it is added.
                        // Toggling the same choice twice restores the previous selection.
                        val newSelected = if (currentSelected.contains(choiceId)) {
                            currentSelected - choiceId
                        } else {
                            currentSelected + choiceId
                        }
                        // An attribute whose last choice is removed is dropped from the map, so
                        // the selection never holds empty sets. For example, {a={1}} toggling 1 in
                        // a gives {}, not {a={}}.
                        val newAttributes = if (newSelected.isEmpty()) {
                            state.reviewerAttributes - attributeId
                        } else {
                            state.reviewerAttributes + (attributeId to newSelected)
                        }
                        state = state.copy(reviewerAttributes = newAttributes)
                    }
                },

                evaluationItems = filterItems.evaluationItems,
                evaluationItemSelection = state.evaluationItems,
                onEvaluationItemToggled = remember(state) {
                    { itemId, choiceId ->
                        val currentSelected = state.evaluationItems[itemId] ?: emptySet()
                        val newSelected = if (currentSelected.contains(choiceId)) {
                            currentSelected - choiceId
                        } else {
                            currentSelected + choiceId
                        }
                        // Same rule as reviewer attributes: items left with no choices are removed
                        // from the map.
                        val newItems = if (newSelected.isEmpty()) {
                            state.evaluationItems - itemId
                        } else {
                            state.evaluationItems + (itemId to newSelected)
                        }
                        state = state.copy(evaluationItems = newItems)
                    }
                },

                staffReviewerAttributes = filterItems.staffReviewerAttributes,
                staffReviewerAttributeSelection = state.staffReviewerAttributes,
                onStaffAttributeToggled = remember(state) {
                    { attributeId, choiceName ->
                        val currentSelected = state.staffReviewerAttributes[attributeId] ?: emptySet()
                        // Staff attributes key their choices by name, not by id as the other
                        // sections do.
                        val newSelected = if (currentSelected.contains(choiceName)) {
                            currentSelected - choiceName
                        } else {
                            currentSelected + choiceName
                        }
                        // Emptied staff attributes are removed so no empty set stays in the map.
                        val newAttributes = if (newSelected.isEmpty()) {
                            state.staffReviewerAttributes - attributeId
                        } else {
                            state.staffReviewerAttributes + (attributeId to newSelected)
                        }
                        state = state.copy(staffReviewerAttributes = newAttributes)
                    }
                },
            )
        }

        // Footer
        FormFooterButtons(
            modifier = Modifier.align(Alignment.BottomCenter),
            onClear = remember(state, onClearClicked) {
                {
                    // The remembered state is keyed on initialSelection, which a clear does not
                    // change, so it is reset to a default selection here before the caller is
                    // told.
                    state = ReviewRefineSearchSheetSelection()
                    onClearClicked()
                }
            },
            onSearch = remember(state, onSearchClicked, initialSort) {
                {
                    // Only this search path forwards initialSort into the condition; the two
                    // in-content search callbacks use toFormCondition() without it.
                    val condition = state.toFormCondition(initialSort)
                    onSearchClicked(condition)
                }
            },
        )
    }
}
