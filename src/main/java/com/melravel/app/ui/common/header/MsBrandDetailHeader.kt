/*
 * Draws a brand-detail header: a rounded search bar on the left, notification and cart icons on
 * the right, and an optional suggestion and history panel below. None of these composables holds
 * state of its own. Every value shown and every callback fired comes from the
 * MsHeaderType.BrandDetail passed in, so the caller must supply a new object for text, focus or
 * panel visibility to change on screen. MsBrandDetailHeader stacks the rows, SearchInputLayout
 * builds the bar, and SearchKeywordInputField sends the keyboard search action to the same
 * callback as the search icon.
 */
package com.melravel.app.ui.common.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction

import com.melravel.app.ui.common.form.fields.MsHeaderSearchIconWithSpacing
import com.melravel.app.ui.common.form.fields.MsHeaderSearchTextField
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.keywordSearch.SearchSuggestAndHistoryLayout
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.header.TcHeaderLayout
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun MsBrandDetailHeader(
    type: MsHeaderType.BrandDetail
) {
    // The transparent background lets whatever sits behind the header show through both the bar
    // row and the panel.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The start padding is smaller than the end padding, so the search bar sits closer to the
        // left edge than the icons sit to the right edge.
        TcHeaderLayout(
            contentPadding = PaddingValues(
                start = MsAppTheme.spaces.space1,
                top = 10.sdp,
                end = MsAppTheme.spaces.space6,
                bottom = MsAppTheme.spaces.space3
            ),
            leadingContent = {
                SearchInputLayout(type)
            },
            trailingContent = {

                Row(
                    modifier = Modifier.height(50.sdp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,

                ) {
                    // The header's onNewsClicked is passed here as the notification click handler.
                    MsHeaderNotificationAndCartIcons(
                        notificationBadgeCount = type.notificationBadgeCount,
                        cartBadgeCount = type.cartBadgeCount,
                        onNotificationClicked = type.onNewsClicked,
                        onCartClicked = type.onCartClicked,
                        cartIconPadding = MsAppTheme.spaces.space3
                    )
                }

            }
        )

        // The panel is only composed while this flag is true, so hiding it drops it from the
        // layout entirely.
        if (type.showSearchSuggestAndHistory) {
            // PaddingValues() with no arguments means zero padding on every side.
            SearchSuggestAndHistoryLayout(
                paddingValues = PaddingValues(
                ),
                searchText = type.searchText,
                searchSuggestions = type.searchSuggestions,
                searchHistory = type.searchHistory,
                onSuggestionClick = type.onSuggestionClick,
                onSearchHistoryAllClearClick = type.onSearchHistoryAllClearClick,
                onSearchHistoryClearClick = type.onSearchHistoryClearClick,
                onSearchHistoryClick = type.onSearchHistoryClick
            )
        }

    }
}


/**
 * Builds a 50.sdp-tall pill, since the 25.sdp corner radius is half the height. The row holds the
 * search icon, the text field and, only when there is text, a clear button.
 */
@Composable
private fun SearchInputLayout(
    detail: MsHeaderType.BrandDetail
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.sdp)
            .msShadow(
                shape = RoundedCornerShape(25.sdp),
                backgroundColor = MsAppTheme.colors.primitive.white
            )
            .padding(horizontal = MsAppTheme.spaces.space6),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This click path and the keyboard's Search action both call onSearchClicked.
        MsHeaderSearchIconWithSpacing(onClick = detail.onSearchClicked)

        SearchKeywordInputField(detail = detail)

        // For an empty string no spacer or cross icon is composed, so the field keeps the space
        // they would take.
        if (detail.searchText.isNotEmpty()) {
            Spacer(modifier = Modifier.width(MsAppTheme.spaces.space3))

            // Tapping the cross reports an empty string through onSearchTextChanged. Like typing,
            // it relies on the caller to update searchText.
            TcIcon(
                icon = MsIcons.Cross.White,
                modifier = Modifier
                    .size(16.sdp)
                    .clip(CircleShape)
                    .tcClickable(
                        onClick = {
                            detail.onSearchTextChanged.invoke("")
                        }
                    )
            )

        }
    }
}

/**
 * Declared on RowScope, so it can only be called from inside a Row such as the one in
 * SearchInputLayout.
 */
@Composable
private fun RowScope.SearchKeywordInputField(
    detail: MsHeaderType.BrandDetail,
) {

    val focusManager = LocalFocusManager.current

    MsHeaderSearchTextField(
        value = detail.searchText,
        onValueChanged = detail.onSearchTextChanged,
        onFocusChanged = detail.onSearchFocusChanged,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(
            onSearch = {
                focusManager.clearFocus(true)
                detail.onSearchClicked.invoke()
            }
        )
    )
}
