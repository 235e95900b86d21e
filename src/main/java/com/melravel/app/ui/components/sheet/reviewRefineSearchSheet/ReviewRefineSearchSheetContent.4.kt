package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.melravel.app.modules.revico.domain.EvaluationItemInfo
import com.melravel.app.modules.revico.domain.ReviewerAttributeInfo
import com.melravel.app.modules.revico.domain.StaffReviewerAttributeInfo
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.libs.ui.utils.layout.padding.plus
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.overScroll.TcOverScrollType

/**
 * Scrollable Form Content Composable(내부 스크롤만 처리)
 */
@Composable
private fun FormScrollableContent(
    //<editor-fold desc="인자">
    selectedDisplayMethod: String,
    onDisplayMethodSelected: (String) -> Unit,

    // Rating
    selectedRatings: Set<Int>,
    onRatingToggled: (Int) -> Unit,
    onHighHelpfulClicked: () -> Unit,
    onLowHelpfulClicked: () -> Unit,
    reviewerAttributes: List<ReviewerAttributeInfo>,
    selectedReviewerAttributes: Map<String, Set<String>>,
    onReviewerAttributeToggled: (attributeId: String, choiceId: String) -> Unit,
    evaluationItems: List<EvaluationItemInfo>,
    selectedEvaluationItems: Map<String, Set<String>>,
    onEvaluationItemToggled: (itemId: String, choiceId: String) -> Unit,
    staffReviewerAttributes: List<StaffReviewerAttributeInfo>,
    selectedStaffReviewerAttributes: Map<String, Set<String>>,
    onStaffReviewerAttributeToggled: (attributeId: String, choiceName: String) -> Unit,

    //</editor-fold>
) {

    // Scrolling is handled only here. Pull-to-refresh is disabled, and the 70.sdp bottom and
    // 16.sdp horizontal paddings are merged into one PaddingValues.
    MsScrollColumn(
        contentPadding = PaddingValues(
            bottom = 70.sdp,
        ) + PaddingValues(horizontal = 16.sdp),

        scrollState = rememberScrollState(),
        overScrollType = TcOverScrollType.SHEET,
        enablePullToRefresh = false,
        isRefreshing = false,
        imePadding = true

    ) {

        // Sections appear in a fixed order: dropdowns, display method, rating, then the reviewer,
        // evaluation and staff lists.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            DropDownSections(
                onHighHelpfulClicked = onHighHelpfulClicked,
                onLowHelpfulClicked = onLowHelpfulClicked,
            )

            Spacer(modifier = Modifier.height(20.sdp))

            DisplayMethodSection(
                selectedDisplayMethod = selectedDisplayMethod,
                onDisplayMethodSelected = onDisplayMethodSelected
            )

            Spacer(modifier = Modifier.height(20.sdp))

            RatingSection(
                selectedRatings = selectedRatings,
                onRatingToggled = onRatingToggled
            )

            // Each dynamic section gets its own 20.sdp gap before it, so an empty list adds no
            // space.
            reviewerAttributes.forEach { info ->
                Spacer(modifier = Modifier.height(20.sdp))
                // A missing map entry means nothing is selected, and the section still renders.
                val selectedChoices = selectedReviewerAttributes[info.id] ?: emptySet()
                // Memoised per section so the child receives the same lambda across recompositions
                // and can skip redrawing. It is rebuilt when the parent callback or this info
                // changes, so the captured info.id stays current.
                val onChoiceToggled = remember(onReviewerAttributeToggled, info) {
                    { choiceId: String ->
                        onReviewerAttributeToggled(
                            info.id,
                            choiceId
                        )
                    }
                }
                DynamicReviewerAttributeSection(
                    info = info,
                    selectedChoices = selectedChoices,
                    onChoiceToggled = onChoiceToggled
                )

            }

            evaluationItems.forEach { info ->
                Spacer(modifier = Modifier.height(20.sdp))
                val selectedChoices = selectedEvaluationItems[info.id] ?: emptySet()
                // This is keyed like the reviewer attribute callback so the lambda is rebuilt only
                // when the callback or info changes.
                val onChoiceToggled = remember(onEvaluationItemToggled, info) {
                    { choiceId: String ->
                        onEvaluationItemToggled(info.id,
                            choiceId)
                    }
                }
                DynamicEvaluationItemSection(
                    info = info,
                    selectedChoices = selectedChoices,
                    onChoiceToggled = onChoiceToggled
                )
                }

            staffReviewerAttributes.forEach { info ->
                Spacer(modifier = Modifier.height(20.sdp))
                // An attribute with no map entry renders with nothing selected instead of being
                // hidden.
                val selectedChoices = selectedStaffReviewerAttributes[info.id] ?: emptySet()
                // This callback forwards the choice name rather than a choice id, unlike the other
                // two dynamic section types.
                val onChoiceToggled = remember(onStaffReviewerAttributeToggled, info) {
                    { choiceName: String ->
                        onStaffReviewerAttributeToggled(info.id, choiceName)
                    }
                }
                DynamicStaffReviewerAttributeSection(
                    info = info,
                    selectedChoices = selectedChoices,
                    onChoiceToggled = onChoiceToggled
                )
        }

        }


    }
}
