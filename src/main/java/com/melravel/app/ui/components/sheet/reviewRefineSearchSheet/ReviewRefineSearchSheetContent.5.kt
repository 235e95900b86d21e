package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import androidx.compose.runtime.Composable
import com.melravel.app.modules.revico.domain.EvaluationItemInfo
import com.melravel.app.modules.revico.domain.ReviewerAttributeInfo

@Composable
private fun DropDownSections(
    onHighHelpfulClicked: () -> Unit,
    onLowHelpfulClicked: () -> Unit,
) {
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
    // Ratings must lie in 0..5, since repeat throws on a negative count; 0 builds a string
    // matching no option.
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

    // The toggled option's filled stars give the rating, e.g. "★★★☆☆" reports 3.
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
    // Options are keyed by name, so choices sharing a name collapse to the last one, and toggling
    // that name reports only its id.
    val choicesByName = attribute.choices.associateBy { it.name }
    // Selected ids with no matching choice are dropped from the checked set.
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
    // Same name-keyed mapping as the reviewer attribute section: duplicate names keep the last
    // choice, unknown ids are dropped.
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
