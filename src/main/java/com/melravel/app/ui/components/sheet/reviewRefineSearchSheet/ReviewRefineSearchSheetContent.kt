/*
 * Renders the review refine-search bottom sheet and the filter form shown inside it.
 * ReviewRefineSearchSheetContent hosts the sheet and sends each state and event of the component
 * to its own render or handler class. ReviewRefineSearchForm edits a local
 * ReviewRefineSearchSheetSelection and reports nothing upward until the clear button or one of the
 * three search actions runs. Every toggle in the display-method, rating and three dynamic
 * attribute sections comes back up as a callback that copies that selection. Each search turns the
 * selection into a ReviewFilterCondition through ReviewRefineSearchSheetConditionService, and the
 * section helpers map stored ids or star counts to the label strings the rows compare against.
 */
package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet.ReviewRefineSearchSheetConditionService
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet.ReviewRefineSearchSheetEvent
import com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet.ReviewRefineSearchSheetState
import com.melravel.app.ui.common.sheet.MsSheet
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.component.sheet.base.TcSheetAnchor
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable
import com.melravel.app.ui.common.checkbox.MsCheckbox
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.melravel.app.modules.revico.constants.ReviCoConstants
import com.melravel.app.modules.revico.domain.ReviCoFilterItemInfo
import com.melravel.app.modules.revico.parameter.ReviewFilterCondition
import com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet.ReviewRefineSearchSheetSelection
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.unit.max
import com.melravel.app.util.platform.OS
import com.melravel.app.util.platform.Platform
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import com.melravel.app.modules.revico.domain.EvaluationItemInfo
import com.melravel.app.modules.revico.domain.ReviewerAttributeInfo
import com.melravel.app.modules.revico.domain.StaffReviewerAttributeInfo
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.libs.ui.utils.layout.padding.plus
import com.melravel.libs.ui.utils.modifier.overScroll.TcOverScrollType
import androidx.compose.foundation.layout.width
import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.common.button.base.MsOutlinedButton
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.libs.ui.component.icon.TcIcon
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Label of the all-variations display option. DisplayMethodSection, toDisplayMethod and the
 * display-method callback in ReviewRefineSearchForm each spell this text out as a literal and
 * match options by string equality, so every one of them must keep exactly this text.
 */
private const val DISPLAY_METHOD_ALL_VARIATIONS = "全バリエーションのレビューを表示"
/**
 * Label of the current-product display option. toDisplayMethod returns it when showAllVariations
 * is false, and any selected label other than the all-variations text sets that flag to false.
 */
private const val DISPLAY_METHOD_CURRENT_VARIATION = "この商品のレビューを表示"
@Composable
internal fun ReviewRefineSearchSheetContent(
    component: ReviewRefineSearchSheetComponent.Base
) {
    // The modal slot is composed ahead of and outside MsSheet, so whatever child it holds is not
    // part of the sheet's own content.
    ChildSlot(
        slot = component.modalSlot
    ) {
        ComposableSingletonsReviewRefineSearchSheetContent.modalContent(it)
    }

    // region - MsSheet
    MsSheet(
        initialValue = TcSheetAnchor.Custom(0.74f),
        onCancel = remember(component) {
            // Cancel and close both end in onCloseClicked. Keying remember on component keeps one
            // function reference across recompositions, so MsSheet is not handed a new bound
            // reference each time.
            component::onCloseClicked
        },
        onClose = remember(component) {
            component::onCloseClicked
        }
    ) { onHideRequest ->

        // region - TcScaffold
        // The form draws its own "レビュー絞り込み" header, so the scaffold header stays empty.
        TcScaffold(
            type = TcScaffoldType.STANDALONE,
            header = { _, _ -> }
        ) { paddingValues, _ ->

            // region - TcContent
            // Each state and event goes to its own render or handler class; the Stable form reads
            // paddingValues, which is why the block is remembered with it as a key as well.
            TcContent(
                component = component,
                content = remember(component, paddingValues) {
                    {
                        // An Error event goes to ReviewRefineSearchSheetErrorEventHandler, built
                        // with the component, instead of being rendered; the three render blocks
                        // below choose what is drawn by the type of the current state.
                        on<ReviewRefineSearchSheetEvent.Error> { event ->
                            ReviewRefineSearchSheetErrorEventHandler(component)(event)
                        }
                        render<ReviewRefineSearchSheetState.Loading> { state ->
                            ReviewRefineSearchSheetLoadingRender()(state)
                        }
                        render<ReviewRefineSearchSheetState.Error> { state ->
                            ReviewRefineSearchSheetErrorRender(component)(state)
                        }
                        // Only the Stable render receives paddingValues, and a new paddingValues
                        // value rebuilds this whole block because it is one of the remember keys
                        // above.
                        render<ReviewRefineSearchSheetState.Stable> { state ->
                            ReviewRefineSearchSheetStableRender(paddingValues, component)(state)
                        }
                    }
                }
            )
            // endregion - TcContent
        }
        // endregion - TcScaffold
    }
    // endregion - MsSheet
}

/**
 * One radio button with its label in a row. The row owns the click: RadioButton gets onClick =
 * null, which in Material 3 leaves the button with no click handling of its own, so a tap on the
 * dot or on the text reaches the same onClick.
 */
@Composable
private fun RadioOption(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Remembered so the row keeps the same interaction source on every recomposition.
    val clickableInteractionSource = remember { MutableInteractionSource() }

    Row(
        modifier =
            Modifier.tcClickable(
                clickableInteractionSource,
                null,
                onClick = onClick,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.sdp),
    ) {
        // Lets the radio button drop the minimum touch target size
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentSize provides Dp.Unspecified
        ) {
            // Selected and unselected use the same charcoal800 color, so the two states differ
            // only by the inner dot; the fixed 24.dp size holds because the minimum touch size is
            // switched off just above.
            RadioButton(
                modifier = Modifier.size(24.dp),
                selected = selected,
                onClick = null,
                colors =
                    RadioButtonDefaults.colors(
                        selectedColor = MsAppTheme.colors.primitive.charcoal800,
                        unselectedColor = MsAppTheme.colors.primitive.charcoal800,
                    ),
            )
        }

        Text(
            text = text,
            color = MsAppTheme.colors.primitive.primary,
            fontSize = MsAppTheme.typography.fontSize.small2,
            fontWeight = FontWeight.Normal,
            fontFamily = MsAppTheme.typography.customFont.jp,
            lineHeight = 18.ssp,
        )
    }
}

// A checkbox followed by its label; tapping anywhere on the row toggles the checkbox.
@Composable
private fun CheckboxOption(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Tapping the row calls onCheckedChange with the negation of checked, while a tap on the box
    // itself goes through MsCheckbox. CheckboxSection ignores the Boolean and only toggles the
    // option, so either route gives the same result.
    Row(
        modifier = Modifier.tcClickable(remember { MutableInteractionSource() }, null) {
            onCheckedChange(!checked)
        },
        horizontalArrangement = Arrangement.spacedBy(4.sdp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Drop the minimum touch target so the checkbox keeps its own size.
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
            MsCheckbox(
                modifier = Modifier.size(20.sdp),
                isChecked = checked,
                onCheckedChange = onCheckedChange,
            )
        }
        Text(
            text = text,
            color = MsAppTheme.colors.primitive.primary,
            fontSize = MsAppTheme.typography.fontSize.small2,
            fontWeight = FontWeight.Normal,
            fontFamily = MsAppTheme.typography.customFont.jp,
            lineHeight = 18.ssp,
        )
    }
}

/**
 * Reads filterItems to decide which dynamic sections to draw and edits a local copy of
 * initialSelection. Only onClearClicked and onSearchClicked reach the caller, and every search
 * sends one full ReviewFilterCondition built from the current local selection, never the
 * individual toggles.
 */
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
    // Computed from the navigation bar inset on each composition; see calculateBottomPadding for
    // how the value is reached.
    val bottomPadding = calculateBottomPadding()

    // The Box stacks the footer on top of the lower part of the Column: the footer is aligned to
    // the Box's bottom edge rather than placed after the scroll area.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MsAppTheme.colors.primitive.white)
    ) {
        // The Column stops bottomPadding above the bottom of the Box, while the footer is not
        // padded and sits at the very bottom, over the column's lower area.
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
                selectedDisplayMethod = state.toDisplayMethod(),
                onDisplayMethodSelected = remember(state) {
                    { display ->
                        state = state.copy(showAllVariations = display == "全バリエーションのレビューを表示")
                    }
                },

                selectedRatings = state.ratings,
                onRatingToggled = remember(state) {
                    { rating ->
                        val newRatings = if (state.ratings.contains(rating)) {
                            // Toggle rule: a rating already in the set is removed, otherwise it is
                            // added. From {5, 4}, toggling 4 gives {5} and toggling 3 gives {5, 4,
                            // 3}.
                            state.ratings - rating
                        } else {
                            state.ratings + rating
                        }
                        // Each callback here is remembered with state as a key, so it is rebuilt
                        // after every change and always copies the latest selection instead of one
                        // captured earlier.
                        state = state.copy(ratings = newRatings)
                    }
                },
                onHighHelpfulClicked = remember(onSearchClicked, state) {
                    {
                        // Both rows search the current local selection by helpfulness: this one the
                        // high-rated reviews, the other the low-rated ones.
                        val condition = ReviewRefineSearchSheetConditionService.toCondition(state, ReviCoConstants.SortType.HELPFUL, isGood = true)
                        // Fires the search straight from this row, without the footer button. The
                        // condition always carries HELPFUL as its sort, whatever initialSort is.
                        onSearchClicked(condition)
                    }
                },
                onLowHelpfulClicked = remember(onSearchClicked, state) {
                    {
                        // Same as the high-rated row except isGood = false; both also include
                        // every other filter currently selected in the form.
                        val condition = ReviewRefineSearchSheetConditionService.toCondition(state, ReviCoConstants.SortType.HELPFUL, isGood = false)
                        onSearchClicked(condition)
                    }
                },

                reviewerAttributes = filterItems.reviewerAttributes,
                selectedReviewerAttributes = state.reviewerAttributes,
                onReviewerAttributeToggled = remember(state) {
                    { attributeId, choiceId ->
                        val currentSelected = state.reviewerAttributes[attributeId] ?: emptySet()
                        // Choices are toggled per attribute id: a choice id already selected for
                        // this attribute is removed, otherwise it is added.
                        val newSelected = if (currentSelected.contains(choiceId)) {
                            currentSelected - choiceId
                        } else {
                            currentSelected + choiceId
                        }
                        // An attribute whose last choice was removed is dropped from the map, so
                        // the map never holds an empty set. Example: a map of a to {x}, with x
                        // toggled, becomes an empty map rather than a to {}.
                        val newAttributes = if (newSelected.isEmpty()) {
                            state.reviewerAttributes - attributeId
                        } else {
                            state.reviewerAttributes + (attributeId to newSelected)
                        }
                        state = state.copy(reviewerAttributes = newAttributes)
                    }
                },

                evaluationItems = filterItems.evaluationItems,
                selectedEvaluationItems = state.evaluationItems,
                onEvaluationItemToggled = remember(state) {
                    { itemId, choiceId ->
                        val currentSelected = state.evaluationItems[itemId] ?: emptySet()
                        // Same toggle rule as the reviewer attributes, keyed by evaluation item id
                        // and choice id.
                        val newSelected = if (currentSelected.contains(choiceId)) {
                            currentSelected - choiceId
                        } else {
                            currentSelected + choiceId
                        }
                        // An emptied item is removed from the map in the same way.
                        val newItems = if (newSelected.isEmpty()) {
                            state.evaluationItems - itemId
                        } else {
                            state.evaluationItems + (itemId to newSelected)
                        }
                        state = state.copy(evaluationItems = newItems)
                    }
                },

                staffReviewerAttributes = filterItems.staffReviewerAttributes,
                selectedStaffReviewerAttributes = state.staffReviewerAttributes,
                onStaffReviewerAttributeToggled = remember(state) {
                    { attributeId, choiceName ->
                        val currentSelected = state.staffReviewerAttributes[attributeId] ?: emptySet()
                        // Staff attributes are keyed by choice name, not id, matching
                        // DynamicStaffReviewerAttributeSection, which passes names through
                        // unchanged.
                        val newSelected = if (currentSelected.contains(choiceName)) {
                            currentSelected - choiceName
                        } else {
                            currentSelected + choiceName
                        }
                        // As above, an attribute left with no choices is removed instead of being
                        // kept with an empty set.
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
            onClearClicked = remember(state, onClearClicked) {
                {
                    // Clear resets the local form to a default ReviewRefineSearchSheetSelection
                    // before telling the caller, and sends no search condition. A later change of
                    // initialSelection replaces the reset through the remember key on state.
                    state = ReviewRefineSearchSheetSelection()
                    onClearClicked()
                }
            },
            onSearchClicked = remember(state, onSearchClicked, initialSort) {
                {
                    // Only this search path forwards initialSort into the condition; the two
                    // in-content search callbacks sort by helpfulness instead.
                    val condition = state.toFormCondition(initialSort)
                    // Unlike the two helpful rows, the footer search sorts by initialSort, so the
                    // sort the sheet opened with is kept.
                    onSearchClicked(condition)
                }
            },
        )
    }
}

// Navigation bar inset, at least 34.sdp, plus a fixed 16.sdp gap.
@Composable
private fun calculateBottomPadding(): Dp {
    val windowInset = WindowInsets.navigationBars
    val paddingValues = windowInset.asPaddingValues()
    val systemBottomPadding = paddingValues.calculateBottomPadding()
    // With 34.sdp taken as 34 dp, an inset of 48 dp gives 48 + 16 = 64 dp, and an inset of 0 is
    // raised to 34, giving 50 dp.
    val moduleBottomPadding = max(systemBottomPadding, 34.sdp)
    return moduleBottomPadding + 16.sdp
}

/**
 * Draws the centered title with 20.sdp above and below it, then a full-width 1.dp divider that has
 * 1.sdp of vertical padding on Android and none elsewhere.
 */
@Composable
private fun FormHeader() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 20.sdp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "レビュー絞り込み",
            fontFamily = MsAppTheme.typography.customFont.jp,
            color = MsAppTheme.colors.primitive.primary,
            fontSize = MsAppTheme.typography.fontSize.large2,
            fontWeight = FontWeight.W600,
            lineHeight = 27.ssp,
        )
    }

    HorizontalDivider(
        modifier = Modifier.fillMaxWidth().padding(vertical = if (Platform.os == OS.ANDROID) 1.sdp else 0.sdp),
        thickness = 1.dp,
        color = MsAppTheme.colors.primitive.gray035,
    )
}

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

    // Scrolls with the SHEET over-scroll type and refresh turned off. The 70.sdp bottom content
    // padding leaves room at the end of the scroll for the footer that overlays this area, and the
    // 16.sdp horizontal padding is joined to it with plus.
    MsScrollColumn(
        contentPadding = PaddingValues(
            bottom = 70.sdp,
        ) + PaddingValues(horizontal = 16.sdp),

        scrollState = rememberScrollState(),
        scrollType = TcOverScrollType.SHEET,
        canRefresh = false,
        isRefreshing = false,
        canScroll = true

    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Section order is fixed: the two helpful-search rows, display method, rating, then
            // one section for each reviewer attribute, evaluation item and staff reviewer
            // attribute, in the order filterItems lists them.
            DropDownSections(
                onHighHelpfulClicked = onHighHelpfulClicked,
                onLowHelpfulClicked = onLowHelpfulClicked,
            )

            Spacer(modifier = Modifier.height(20.sdp))

            DisplayMethodSection(
                selectedOption = selectedDisplayMethod,
                onOptionSelected = onDisplayMethodSelected
            )

            Spacer(modifier = Modifier.height(20.sdp))

            RatingSection(
                selectedRatings = selectedRatings,
                onRatingToggled = onRatingToggled
            )

            // Each dynamic section is preceded by a 20.sdp spacer, so an empty list adds no space;
            // an attribute with no entry in the selection map is drawn with nothing checked.
            reviewerAttributes.forEach { info ->
                Spacer(modifier = Modifier.height(20.sdp))
                val selectedChoices = selectedReviewerAttributes[info.id] ?: emptySet()
                // Binds info.id to the choice toggle. Keyed on the parent callback and on info,
                // the lambda is rebuilt whenever the parent hands down a new callback, and that
                // happens after every selection change because those callbacks are keyed on state.
                val onChoiceToggled = remember(onReviewerAttributeToggled, info) {
                    { choiceId: String ->
                        onReviewerAttributeToggled(
                            info.id,
                            choiceId
                        )
                    }
                }
                DynamicReviewerAttributeSection(
                    attribute = info,
                    selectedChoiceIds = selectedChoices,
                    onToggle = onChoiceToggled
                )

            }

            evaluationItems.forEach { info ->
                Spacer(modifier = Modifier.height(20.sdp))
                val selectedChoices = selectedEvaluationItems[info.id] ?: emptySet()
                // Same binding for evaluation items, by item id.
                val onChoiceToggled = remember(onEvaluationItemToggled, info) {
                    { choiceId: String ->
                        onEvaluationItemToggled(info.id,
                            choiceId)
                    }
                }
                DynamicEvaluationItemSection(
                    item = info,
                    selectedChoiceIds = selectedChoices,
                    onToggle = onChoiceToggled
                )
                }

            staffReviewerAttributes.forEach { info ->
                Spacer(modifier = Modifier.height(20.sdp))
                val selectedChoices = selectedStaffReviewerAttributes[info.id] ?: emptySet()
                // Staff sections bind the attribute id and forward choice names unchanged.
                val onChoiceToggled = remember(onStaffReviewerAttributeToggled, info) {
                    { choiceName: String ->
                        onStaffReviewerAttributeToggled(info.id, choiceName)
                    }
                }
                DynamicStaffReviewerAttributeSection(
                    attribute = info,
                    selectedChoiceNames = selectedChoices,
                    onToggle = onChoiceToggled
                )
        }

        }

    }
}

@Composable
private fun DropDownSections(
    onHighHelpfulClicked: () -> Unit,
    onLowHelpfulClicked: () -> Unit,
) {
    // Two rows in fixed order, high-rated first; each tap runs a search at once through its
    // callback.
    DropDownSection(
        "最も参考になった高評価レビューを表示",
        onHighHelpfulClicked
    )

    DropDownSection(
        "最も参考になった低評価レビューを表示",
        onLowHelpfulClicked
    )
}

@Composable
private fun DisplayMethodSection(
    selectedOption: String,
    onOptionSelected: (String) -> Unit,
) {
    // Each inner list is one row of radio options, so this is two rows of one option each. The
    // texts must equal what toDisplayMethod returns, or no option shows as selected.
    val options = listOf(
        listOf("全バリエーションのレビューを表示"),
        listOf("この商品のレビューを表示")
    )

    RadioSection(
        "表示方法",
        options,
        selectedOption,
        onOptionSelected
    )
}

@Composable
private fun RatingSection(
    selectedRatings: Set<Int>,
    onRatingToggled: (Int) -> Unit,
) {
    // Five stars down to one; only the count of filled stars is used, not the position in this
    // list.
    val options = listOf(
        "★★★★★",
        "★★★★☆",
        "★★★☆☆",
        "★★☆☆☆",
        "★☆☆☆☆"
    )

    // Ratings are shown as five-star strings; a toggled option maps back to its number of filled stars.
    val selectedOptions = selectedRatings.map { rating ->
        "★".repeat(rating) + "☆".repeat(5 - rating)
    }.toSet()

    // The number of ★ in the tapped label is the rating sent up: tapping ★★★☆☆ sends 3, and rating
    // 3 renders back as ★★★☆☆, so it shows checked. Ratings must lie in 0..5, since outside that
    // range repeat gets a negative count and throws; a rating of 0 gives ☆☆☆☆☆, which matches no
    // option.
    CheckboxSection(
        "評価",
        options,
        selectedOptions,
        { option ->
            onRatingToggled(option.count { it == '★' })
        }
    )
}

@Composable
private fun DynamicReviewerAttributeSection(
    attribute: ReviewerAttributeInfo,
    selectedChoiceIds: Set<String>,
    onToggle: (String) -> Unit,
) {
    // The checkbox rows compare names while the selection stores ids, so names are mapped back to
    // ids here. If two choices share a name, associateBy keeps the last one, so toggling that name
    // always sends the last choice's id.
    val choicesByName = attribute.choices.associateBy { it.name }
    // Selected ids that match no choice of this attribute are dropped by mapNotNull instead of
    // being drawn.
    val selectedOptions = selectedChoiceIds
        .mapNotNull { id -> attribute.choices.find { it.id == id }?.name }
        .toSet()

    CheckboxSection(
        attribute.displayName,
        attribute.choices.map { it.name },
        selectedOptions,
        { name ->
            choicesByName[name]?.id?.let { onToggle(it) }
        }
    )
}

@Composable
private fun DynamicEvaluationItemSection(
    item: EvaluationItemInfo,
    selectedChoiceIds: Set<String>,
    onToggle: (String) -> Unit,
) {
    // Same id and name mapping as the reviewer attribute section, with item.name as the section
    // title.
    val choicesByName = item.choices.associateBy { it.name }
    val selectedOptions = selectedChoiceIds
        .mapNotNull { id -> item.choices.find { it.id == id }?.name }
        .toSet()

    CheckboxSection(
        item.name,
        item.choices.map { it.name },
        selectedOptions,
        { name ->
            choicesByName[name]?.id?.let { onToggle(it) }
        }
    )
}

/**
 * A white full-width footer: a divider, then a 96.sdp clear button beside a search button that
 * takes the rest of the width. The white background covers whatever part of the form runs beneath
 * it.
 */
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
            MsOutlinedButton(
                Modifier.width(96.sdp),
                label = "クリア",
                onClick = onClearClicked,
            )
            // weight(1f) gives the search button all the width left after the clear button and the
            // 12.sdp gap.
            MsFilledButton(
                Modifier.weight(1f).fillMaxWidth(),
                label = "検索する",
                onClick = onSearchClicked
            )
        }
    }
}

/**
 * Staff choices are shown and selected by name directly, with no id mapping. This is the only call
 * that passes showDivider = false, so no divider is drawn below it.
 */
@Composable
private fun DynamicStaffReviewerAttributeSection(
    attribute: StaffReviewerAttributeInfo,
    selectedChoiceNames: Set<String>,
    onToggle: (String) -> Unit,
) {
    CheckboxSection(
        attribute.name,
        attribute.choices.map { staffReviewerAttributeChoiceInfo -> staffReviewerAttributeChoiceInfo.name },
        selectedChoiceNames,
        onToggle,
        false,
    )
}

/**
 * The condition a search sends for this selection, built by the same service that turns a
 * condition back into the sheet's selection.
 */
private fun ReviewRefineSearchSheetSelection.toFormCondition(
    sort: ReviCoConstants.SortType = ReviCoConstants.SortType.DATE,
): ReviewFilterCondition = ReviewRefineSearchSheetConditionService.toCondition(this, sort)

/**
 * Maps the stored flag to the label that DisplayMethodSection compares against; the reverse
 * mapping is the string check in the display-method callback of ReviewRefineSearchForm.
 */
private fun ReviewRefineSearchSheetSelection.toDisplayMethod(): String {
    return if (showAllVariations) {
        "全バリエーションのレビューを表示"
    } else {
        "この商品のレビューを表示"
    }
}

// A full-width clickable row with a title and a chevron, followed by a divider.
@Composable
private fun DropDownSection(
    title: String,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The click area covers the whole row, including its 16.sdp vertical padding, because
        // tcClickable comes before padding in the modifier chain.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .tcClickable(onClick = onClick)
                .padding(vertical = 16.sdp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets a long title wrap while the 16.sdp chevron keeps its place at the
            // end of the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.jp,
                lineHeight = 18.ssp,
            )

            TcIcon(
                Modifier.size(16.sdp),
                MsIcons.Arrow.Next.Black,
            )
        }

        // The divider gets a small vertical padding on Android only
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = (if (Platform.os == OS.ANDROID) 1 else 0).sdp),
            thickness = 1.dp,
            color = MsAppTheme.colors.primitive.gray035
        )
    }
}

// Draws one titled section of radio options, with an optional divider below it.
@Composable
private fun RadioSection(
    title: String,
    options: List<List<String>>,
    selectedOption: String,
    onOptionSelected: (String) -> Unit,
    showDivider: Boolean = true
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.sdp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.width(70.sdp),
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.jp,
                lineHeight = 18.ssp
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(12.sdp)
            ) {
                // Each inner list becomes one horizontal row with 24.sdp between options, and the
                // rows stack with 12.sdp between them, to the right of the 70.sdp title.
                options.forEach { rows ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(24.sdp),
                        verticalAlignment = Alignment.Top
                    ) {
                        rows.forEach { option ->
                            val isSelected = selectedOption == option
                            // Selection is plain string equality, so two options with the same
                            // text would both show as selected.
                            RadioOption(
                                text = option,
                                selected = isSelected,
                                onClick = { onOptionSelected(option) }
                            )
                        }

                    }
                }
            }
        }
        // The divider follows a 16.sdp spacer; with showDivider false, neither is drawn.
        if (showDivider) {
            Spacer(modifier = Modifier.height(16.sdp))
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical =
                            when (Platform.os) {
                                OS.ANDROID -> 1.sdp
                                else -> 0.sdp
                            }
                    ),
                thickness = 1.dp,
                color = MsAppTheme.colors.primitive.gray035
            )
        }

    }
}

// Lays out a section title, a wrapping row of option checkboxes, and an optional divider below them.
@Composable
private fun CheckboxSection(
    title: String,
    options: List<String>,
    selectedOptions: Set<String>,
    onOptionToggled: (String) -> Unit,
    showDivider: Boolean = true,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.sdp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.width(70.sdp),
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.jp,
                lineHeight = 18.ssp
            )

            // FlowRow wraps the options onto new lines when they do not fit in the width left
            // beside the 70.sdp title.
            FlowRow(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(24.sdp),
                verticalArrangement = Arrangement.spacedBy(12.sdp)
            ) {
                // Each option is checked when its text is in selectedOptions. Any toggle, from the
                // row or the box, reports only the option text.
                options.forEach { option ->
                    CheckboxOption(
                        text = option,
                        checked = option in selectedOptions,
                        onCheckedChange = { onOptionToggled(option) }
                    )
                }
            }
        }

        if (showDivider) {
            Spacer(modifier = Modifier.height(16.sdp))

            // This divider gets 2.sdp of vertical padding on Android, while the other dividers in
            // this file use 1.sdp; on other platforms it gets 0.
            val sdpAndroid = if(Platform.os == OS.ANDROID) {
                2.sdp
            } else {
                0.sdp
            }

            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = sdpAndroid),
                thickness = 1.dp,
                color = MsAppTheme.colors.primitive.gray035
            )
        }
    }
}
