/*
 * Draws the header of the product search results screen from a single MsHeaderType.Search.Result
 * value, which supplies both the data to show and the callbacks to fire.
 * MsSearchProductsResultHeader places the pill-shaped search bar beside the notification and cart
 * icons, then picks one of two lower sections: the suggestion and history list, or the filter,
 * result-count, layout-switch and sort rows. The search bar has two forms: a plain text field, or
 * a horizontally scrolling row of removable brand and category tags followed by the field. User
 * input leaves only through the Result callbacks, so a change appears on screen only when the
 * caller composes the header again with a new Result.
 */
package com.melravel.app.ui.common.header

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melravel.app.modules.growthVerse.search.uiObject.ProductGridColumnType
import com.melravel.app.ui.common.zalvinix.MsZalvinixScreenEffect
import com.melravel.app.ui.common.button.base.MsFilterButton
import com.melravel.app.ui.common.button.tag.MsGrayTagButton
import com.melravel.app.ui.common.form.fields.MsHeaderSearchIconWithSpacing
import com.melravel.app.ui.common.form.fields.MsHeaderSearchTextField
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.keywordSearch.SearchSuggestAndHistoryLayout
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.core.extensions.kotlin.formatWithThousandSeparator
import com.melravel.libs.ui.component.header.TcHeaderLayout
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun MsSearchProductsResultHeader(type: MsHeaderType.Search.Result) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MsZalvinixScreenEffect("test_screen_id")

        // The trailing Row is fixed at 50.sdp, the same height as the search bar, so the icons
        // centre vertically against it.
        TcHeaderLayout(
            contentPadding = PaddingValues(
                start = MsAppTheme.spaces.space2,
                top = 10.sdp,
                end = MsAppTheme.spaces.space6,
                bottom = MsAppTheme.spaces.space4
            ),
            leadingContent = { SearchInputLayout(type) },
            trailingContent = {
                Row(
                    modifier = Modifier.height(50.sdp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Notification taps go to onNewsClicked. Both badge counts are passed straight
                    // through from type.
                    MsHeaderNotificationAndCartIcons(
                        notificationBadgeCount = type.notificationBadgeCount,
                        cartBadgeCount = type.cartBadgeCount,
                        onNotificationClicked = type.onNewsClicked,
                        onCartClicked = type.onCartClicked,
                        cartIconPadding = 8.sdp
                    )
                }
            }
        )
        // The two lower sections are mutually exclusive: while suggestions and history are
        // showing, the filter, count and sort controls are not composed at all.
        if (type.showSearchSuggestAndHistory) {
            // Zero padding lets the suggestion list use the full width of the header column.
            SearchSuggestAndHistoryLayout(
                paddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                searchText = type.searchText,
                searchSuggestions = type.searchSuggestions,
                searchHistory = type.searchHistory,
                onSuggestionClick = type.onSuggestionClick,
                onSearchHistoryAllClearClick = type.onSearchHistoryAllClearClick,
                onSearchHistoryClearClick = type.onSearchHistoryClearClick,
                onSearchHistoryClick = type.onSearchHistoryClick
            )
        } else {
            FilterAndResultLayout(type)
        }
    }
}

/**
 * A corner radius of 25.sdp on a 50.sdp-tall bar is half its height, which makes both ends fully
 * round. The children run left to right: search icon, input, then an optional clear icon.
 */
@Composable
private fun SearchInputLayout(
    result: MsHeaderType.Search.Result
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.sdp)
            .msShadow(
                shape = RoundedCornerShape(25.sdp),
                backgroundColor = MsAppTheme.colors.primitive.white
            )
            .padding(
                horizontal = MsAppTheme.spaces.space6
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        MsHeaderSearchIconWithSpacing(
            onClick = result.onSearchClicked
        )
        SearchKeywordInputField(rowScope = this, result = result)
        // The clear icon only calls onClearClicked and never empties the text itself. It
        // disappears once the caller supplies a Result whose searchText is empty.
        if (result.searchText.isNotEmpty()) {
            Spacer(Modifier.width(MsAppTheme.spaces.space3))
            // clip comes before tcClickable, so anything the click modifier draws is bounded by
            // the 16.sdp circle.
            TcIcon(
                modifier = Modifier
                    .size(16.sdp)
                    .clip(CircleShape)
                    .tcClickable(
                        onClick = result.onClearClicked
                    ),
                icon = MsIcons.Cross.White
            )
        }
    }
}

/**
 * The RowScope is passed in explicitly because weight() exists only inside a RowScope, and this
 * function is called from within SearchInputLayout's Row.
 */
@Composable
private fun SearchKeywordInputField(
    rowScope: RowScope,
    result: MsHeaderType.Search.Result,
) {
    val manager = LocalFocusManager.current
    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)

    // The KeyboardActions is rebuilt whenever manager or result differs from the previous
    // composition, so the IME Search key never calls a stale onSearchClicked. Focus is cleared
    // with force = true before the callback runs, which also dismisses the keyboard.
    val onSearch = remember(manager, result) {
        KeyboardActions(
            onSearch = {
                manager.clearFocus(force = true)
                result.onSearchClicked()
            }
        )
    }

    // With no tags, the field takes all the width left after the icons and shows its placeholder.
    // Once any tag exists, the placeholder is turned off so it does not sit after the tags.
    if (result.currentSearchBrands.isEmpty() && result.currentSearchCategories.isEmpty()) {
        rowScope.MsHeaderSearchTextField(
            value = result.searchText,
            onValueChanged = result.onSearchTextChanged,
            modifier = rowScope.run {
                Modifier.weight(
                    weight = 1f
                )
            },
            onFocusChanged = result.onSearchFocusChanged,
            showPlaceholder = true,
            keyboardOptions = keyboardOptions,
            keyboardActions = onSearch
        )
    } else {
        // Selected brand/category tags scroll together with the text field
        Row(
            modifier = rowScope.run {
                // The weight is applied to the outer scrolling Row, so it claims the space between
                // the search icon and the clear icon. The tags and the field then scroll within
                // that space.
                Modifier.weight(
                    weight = 1f
                )
            }.horizontalScroll(
                state = rememberScrollState()
            ),
            horizontalArrangement = Arrangement.spacedBy(space = MsAppTheme.spaces.space2),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CurrentSearchTags(result)
            // This call resolves against the inner Row's scope, not rowScope. The 80.sdp minimum
            // width keeps room to type after many tags; when content overflows, the row scrolls to
            // reach the field.
            MsHeaderSearchTextField(
                value = result.searchText,
                onValueChanged = result.onSearchTextChanged,
                modifier = Modifier.widthIn(min = 80.sdp),
                onFocusChanged = result.onSearchFocusChanged,
                showPlaceholder = false,
                keyboardOptions = keyboardOptions,
                keyboardActions = onSearch
            )
        }
    }
}

/**
 * Emits brand tags first, then category tags, each in list order. For example, brands ["A", "B"]
 * and categories ["C"] give the tags A, B, C, followed by the text field.
 */
@Composable
private fun CurrentSearchTags(result: MsHeaderType.Search.Result) {

    // Each remove lambda is remembered per result and keyword and passes the keyword string back
    // to its callback. If a keyword appears twice, both tags send the same string, and the caller
    // decides which entry to remove.
    result.currentSearchBrands.forEach { keyword ->
        val onRemove = remember(result, keyword) {
            { result.onRemoveCurrentBrand(keyword) }
        }
        MsGrayTagButton(
            text = keyword,
            onRemove = onRemove
        )
    }
    result.currentSearchCategories.forEach { keyword ->
        val onRemove = remember(result, keyword) {
            { result.onRemoveCurrentCategory(keyword) }
        }
        MsGrayTagButton(
            text = keyword,
            onRemove = onRemove
        )
    }
}

/**
 * The first row uses SpaceBetween, which pushes the optional refine button to the far end. The
 * second row gives leftover width to the count box and ends with the display and sort actions.
 */
@Composable
private fun FilterAndResultLayout(
    result: MsHeaderType.Search.Result
) {
    Column(
        modifier = Modifier
            .background(Color.Transparent)
            .padding(
                start = MsAppTheme.spaces.space5,
                end = MsAppTheme.spaces.space5,
                bottom = MsAppTheme.spaces.space3,
            ),
        verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space2),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            FilterButtonsRow(result)
            if (result.showRefineButton) {
                RefineButton(result)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted Box keeps its space even when the count is hidden, so
            // SearchResultActions stays at the end of the row.
            Box(
                contentAlignment = Alignment.CenterStart,
                modifier = Modifier.run {
                    // weight() resolves here because this lambda runs inside the Row's RowScope.
                    weight(
                        weight = 1f
                    )
                }
            ) {
                if (result.showSearchResultCount) {
                    SearchResultCount(result)
                }
            }
            SearchResultActions(result)
        }
    }
}

@Composable
private fun FilterButtonsRow(result: MsHeaderType.Search.Result) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
        verticalAlignment = Alignment.Top
    ) {
        // Both labels are fixed literals, brand first, and each button only forwards its click to
        // its own callback.
        MsFilterButton(
            label = "ブランド",
            onClick = result.onSearchByBrandClicked
        )
        MsFilterButton(
            label = "カテゴリー",
            onClick = result.onSearchByCategoryClicked
        )
    }
}

@Composable
private fun RefineButton(result: MsHeaderType.Search.Result) {
    // The circle is sized in dp, while the icon inside uses sdp. Only the 24.sdp icon is
    // clickable, so a tap on the gray ring around it does nothing.
    Box(
        modifier = Modifier
            .size(40.dp)
            .background(MsAppTheme.colors.primitive.gray800, CircleShape)
            .padding(MsAppTheme.spaces.space3),
        contentAlignment = Alignment.Center
    ) {
        // The padding comes after tcClickable, so the click area is the full 24.sdp while the icon
        // is drawn inset by space2.
        TcIcon(
            modifier = Modifier
                .size(24.sdp)
                .tcClickable(onClick = result.onRefineSearchClicked)
                .padding(MsAppTheme.spaces.space2),
            icon = MsIcons.Refine.White,
        )
    }
}

/**
 * All three Texts align by baseline, so the label, the number and the unit share one baseline
 * despite different sizes (small4 and small3) and fonts. The 1.sdp spacer adds a small gap before
 * the unit.
 */
@Composable
private fun SearchResultCount(result: MsHeaderType.Search.Result) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = "検索結果：",
            modifier = Modifier.alignByBaseline(),
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.small4,
                fontWeight = FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                letterSpacing = 0.4.sp,
                lineHeight = 14.ssp
            )
        )
        Text(
            text = result.searchResultCount.formatWithThousandSeparator(),
            modifier = Modifier.alignByBaseline(),
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.small3,
                fontWeight = FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.jostRegular,
                lineHeight = 12.1.ssp,
            )
        )

        Spacer(Modifier.width(1.sdp))

        Text(
            text = "件",
            modifier = Modifier.alignByBaseline(),
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.small4,
                fontWeight = FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                letterSpacing = 0.4.sp,
                lineHeight = 14.ssp
            )
        )
    }
}

/**
 * The display switch always comes before sort. Both are wrapped content at the end of the second
 * row.
 */
@Composable
private fun SearchResultActions(result: MsHeaderType.Search.Result) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        DisplaySwitchButton(result)
        SortButton(result)
    }
}

/**
 * The when has no else branch, so adding a ProductGridColumnType value fails to compile here until
 * it gets an icon. Under the current mapping, TwoColumn shows OneTow, OneTwoColumn shows Four, and
 * FourColumn shows Tow.
 */
@Composable
private fun DisplaySwitchButton(result: MsHeaderType.Search.Result) {
    // The icon shows the layout that a tap switches to
    val icon = when (result.columnType) {
        ProductGridColumnType.TwoColumn -> MsIcons.ColumnIcon.OneTow
        ProductGridColumnType.OneTwoColumn -> MsIcons.ColumnIcon.Four
        ProductGridColumnType.FourColumn -> MsIcons.ColumnIcon.Tow
    }

    // The padding is applied before tcClickable, so the space3 margin sits outside the tap target.
    // A tap only calls onDisplaySwitchingClicked; the caller changes columnType.
    Row(
        modifier = Modifier.padding(MsAppTheme.spaces.space3).tcClickable(
            onClick = result.onDisplaySwitchingClicked
        ),
        horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space1),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TcIcon(
            modifier = Modifier.size(24.sdp),
            icon = icon
        )
        Text(
            text = "表示切替",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                letterSpacing = 0.48.sp,
                textAlign = TextAlign.Center,
                lineHeight = 16.8.ssp
            )
        )
    }
}

/**
 * Only the label changes here, since it comes from sortLabel; the icon stays the same. As with the
 * display switch, the space3 padding lies outside the clickable area.
 */
@Composable
private fun SortButton(result: MsHeaderType.Search.Result) {
    Row(
        modifier = Modifier.padding(MsAppTheme.spaces.space3).tcClickable(
            onClick = result.onSortClicked
        ),
        horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space1),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TcIcon(
            modifier = Modifier.size(24.sdp),
            icon = MsIcons.Arrow.Turn.Black
        )
        Text(
            text = result.sortLabel,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                letterSpacing = 0.48.sp,
                textAlign = TextAlign.Center,
                lineHeight = 16.8.ssp
            )
        )
    }
}
