/*
 * Builds a bottom sheet where the user picks the order in which reviews are listed.
 * ReviewSortSheetContent hosts the sheet and a scaffold, then lets the component's state decide
 * what fills it: a loading indicator, a retry layout, or the sort form. ReviewSortForm keeps the
 * highlighted option in local state, seeded from the component's current sort, and reports each
 * tap back through onSortSelected. SortOptionItem draws one tappable row and shows a check mark
 * only for the selected option. Error events are forwarded to the component, and any modal child
 * in the component's slot is drawn next to the sheet.
 */
package com.melravel.app.ui.components.sheet.reviewSortSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.melravel.app.modules.revico.constants.ReviCoConstants.SortType
import com.melravel.app.stateMachine.feature.product.reviewSortSheet.ReviewSortSheetEvent
import com.melravel.app.stateMachine.feature.product.reviewSortSheet.ReviewSortSheetState
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.sheet.MsSheet
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.component.sheet.base.TcSheetAnchor
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun ReviewSortSheetContent(
    component: ReviewSortSheetComponent.Base
) {
    // Any child in the component's modal slot is rendered through modalContent, separately from
    // the sheet body below.
    ChildSlot(
        component.modalSlot
    ) { child ->
        modalContent(child)
    }

    val defaultAnchor = TcSheetAnchor.Custom(0.74f)

    // Cancelling and closing both call onCloseClicked, so the component sees a single close path
    // however the sheet is dismissed.
    MsSheet(
        initialValue = defaultAnchor,
        onCancel = component::onCloseClicked,
        onClose = component::onCloseClicked
    ) {
        // The header lambda is empty, so the title drawn inside ReviewSortForm is the only
        // heading, and the scaffold's padding values are handed to that form.
        TcScaffold(
            type = TcScaffoldType.STANDALONE,
            header = { _, _ ->}
        ) { paddingValues, _ ->
            TcContent(
                component = component,
            ) {
                // An Error event hands its exception to the component instead of being handled in
                // the UI.
                on<ReviewSortSheetEvent.Error> { event ->
                    component.onErrorClicked(exception = event.exception)
                }

                // Each render block matches one state class; while loading, only the loading
                // indicator fills the sheet.
                render<ReviewSortSheetState.Loading> {
                    MsScreenLoading()
                }

                render<ReviewSortSheetState.Error> {
                    // The retry layout is pushed down by a top padding, and a tap asks the
                    // component to reload through onRetryClicked.
                    MsRetryLayout(
                        contentPadding = PaddingValues(top = 72.sdp),
                        onClick = component::onRetryClicked
                    )
                }

                render<ReviewSortSheetState.Stable> {
                    // The form receives the sort the component currently holds, not a value read
                    // from the Stable state itself.
                    ReviewSortForm(
                        paddingValues = paddingValues,
                        initialSort = component.selectedSort,
                        onSortSelected = component::onSortSelected
                    )
                }
            }
        }
    }
}

/**
 * Selection is tracked in two places: locally for immediate highlighting, and in the component
 * through onSortSelected. Because remember is keyed on initialSort, a new sort from the component
 * throws away the local choice and reseeds it. For example, tapping HELPFUL moves the check at
 * once, and if the component later passes LIKE, the check moves to LIKE.
 */
@Composable
private fun ReviewSortForm(
    paddingValues: PaddingValues,
    initialSort: SortType,
    onSortSelected: (SortType) -> Unit
) {
    // ################### [State][Cache] #############################
    val selectedItem = remember(initialSort) { mutableStateOf(initialSort) }
    // ################### [State][Cache] #############################

    // ################### [변수] #############################
    val sortOptions = listOf(
        ReviewSortOption("新しい順", SortType.DATE),
        ReviewSortOption("参考になった順", SortType.HELPFUL),
        ReviewSortOption("Likeが多い順", SortType.LIKE),
        ReviewSortOption("評価が高い順", SortType.RATE),
    )
    // ################### [변수] #############################

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MsAppTheme.colors.primitive.white)
    ) {
        // The order of sortOptions fixes the display order, with DATE at the top and RATE at the
        // bottom.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // ################### [상단 타이틀] 좌우 정렬 센터 ###################
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 20.sdp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "レビュー表示順",
                    style = defaultTcTextStyle(
                        fontSize = MsAppTheme.typography.fontSize.large2,
                        fontWeight = FontWeight(weight = 600),
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        letterSpacing = 0.56.ssp,
                        textAlign = TextAlign.Center,
                        color = MsAppTheme.colors.primitive.primary
                    )
                )
            }

            // ################### [구분선] ###################
            HorizontalDivider(
                thickness = 1.dp,
                color = MsAppTheme.colors.primitive.gray035
            )
            // ################### [구분선] ###################

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.sdp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With four options, the index test below draws dividers only after indexes 0, 1
                // and 2, so three lines separate four rows and none trails the last one.
                sortOptions.forEachIndexed { index, option ->
                    val isSelected = selectedItem.value == option.sortType

                    // The local value is set before the callback runs, so the check mark moves on
                    // this recomposition without waiting for the component.
                    SortOptionItem(
                        text = option.label,
                        isSelected = isSelected,
                        onClick = {
                            selectedItem.value = option.sortType
                            onSortSelected(option.sortType)
                        }
                    )

                    // ################### [구분선] 아이템 사이 구분선 ###################
                    if (index < sortOptions.size - 1) {
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = MsAppTheme.colors.primitive.gray035
                        )
                    }
                    // ################### [구분선] 아이템 사이 구분선 ###################
                }
            }
        }
    }
}

/**
 * Draws one full-width row, with the label on the left and a fixed-size check slot on the right.
 */
@Composable
private fun SortOptionItem(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The whole row, including its vertical padding, is the tap target, because the padding comes
    // after tcClickable in the modifier chain. The indication is null, so no press effect is
    // requested, and the interaction source is remembered so the same one is kept across
    // recompositions.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .tcClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(vertical = 20.sdp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            style = defaultTcTextStyle(
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(weight = 400),
                fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                letterSpacing = 0.48.ssp,
                textAlign = TextAlign.Center,
                lineHeight = MsAppTheme.typography.fontSize.small2,
                color = MsAppTheme.colors.primitive.primary
            )
        )

        // The box keeps its 20.sdp size even when empty, so unselected rows reserve the same space
        // and labels don't shift when the selection changes.
        Box(
            modifier = Modifier.size(20.sdp),
            contentAlignment = Alignment.Center
        ) {
            if (isSelected) {
                TcIcon(
                    modifier = Modifier.size(20.sdp),
                    icon = MsIcons.Check.Pink
                )
            }
        }
    }
}
