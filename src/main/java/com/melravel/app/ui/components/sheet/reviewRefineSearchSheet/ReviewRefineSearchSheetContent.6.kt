package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melravel.app.modules.revico.domain.StaffReviewerAttributeInfo
import com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet.ReviewRefineSearchSheetSelection
import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.common.button.base.MsOutlinedButton
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.platform.OS
import com.melravel.app.util.platform.Platform
import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
private fun FormFooterButtons(
    modifier: Modifier = Modifier,
    onClearClicked: () -> Unit,
    onSearchClicked: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MsAppTheme.colors.primitive.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Thickness is in dp, not sdp, so the line stays 1dp on every screen size.
        HorizontalDivider(
            thickness = 1.dp,
            color = MsAppTheme.colors.primitive.gray035,
            modifier = Modifier
                .fillMaxWidth()
                // Vertical spacing around the divider only on Android
                .padding(vertical = (if (Platform.os == OS.ANDROID) 1 else 0).sdp),
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 24.sdp,
                    vertical = 16.sdp,
                ),
            horizontalArrangement = Arrangement.spacedBy(12.sdp),
            verticalAlignment = Alignment.Top,
        ) {
            // Fixed width, so the clear button stays the same size on every screen.
            MsOutlinedButton(
                Modifier.width(96.sdp),
                text = "クリア",
                onClick = onClearClicked,
            )
            // weight(1f) gives the search button all the row width left after the fixed 96.sdp
            // clear button and the 12.sdp gap, so only the search button grows on wider screens.
            MsFilledButton(
                Modifier.weight(1f).fillMaxWidth(),
                text = "検索する",
                onClick = onSearchClicked
            )
        }
    }
}

@Composable
private fun DynamicStaffReviewerAttributeSection(
    attribute: StaffReviewerAttributeInfo,
    selectedChoiceNames: Set<String>,
    onToggle: (String) -> Unit,
) {
    // Selection is keyed by choice name, so two choices with the same name share one checked state
    // and toggle together.
    CheckboxSection(
        attribute.name,
        attribute.choices.map { staffReviewerAttributeChoiceInfo -> staffReviewerAttributeChoiceInfo.name },
        selectedChoiceNames,
        onToggle,
        false,
    )
}

/**
 * Label for the review display method: true shows the all-variations text, false the this-product
 * text.
 */
private fun ReviewRefineSearchSheetSelection.toDisplayMethod(): String {
    return if (showAllVariations) {
        "全バリエーションのレビューを表示"
    } else {
        "この商品のレビューを表示"
    }
}
