/*
 * Builds the top header of the product search screen from one MsHeaderType.Search.Top value, which
 * supplies both what is shown (search text, suggestions, history, hot words, badge counts) and
 * every callback. MsSearchProductsTopHeader stacks the keyword search bar over a second area
 * chosen by showKeywordSearchLayout: the suggestion-and-history layout when true, otherwise the
 * hot-word carousel. The header keeps no state of its own. Text edits, focus changes, searches and
 * clicks are only forwarded to the type's callbacks, so the caller must pass updated values back
 * in for the field and lists to change.
 */
package com.melravel.app.ui.common.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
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
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.melravel.app.modules.growthVerse.search.uiObject.GvSearchTop
import com.melravel.app.ui.common.button.bubble.ArrowDirection
import com.melravel.app.ui.common.button.bubble.BubbleShape
import com.melravel.app.ui.common.button.tag.MsGrayTagButton
import com.melravel.app.ui.common.form.fields.MsHeaderSearchIconWithSpacing
import com.melravel.app.ui.common.form.fields.MsHeaderSearchTextField
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.keywordSearch.SearchSuggestAndHistoryLayout
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.header.TcHeaderLayout
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * 상품 검색 화면 상단 헤더
 * */
@Composable
fun MsSearchProductsTopHeader(
    type: MsHeaderType.Search.Top
) {

    // Vertical padding wraps both rows together, so the bottom space7 falls after whichever lower
    // area is shown.
    Column(
        modifier = Modifier.padding(top = 10.sdp, bottom = MsAppTheme.spaces.space7),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // 상단 키워드 검색 (& 돋보기, 뉴스, 장바구니 아이콘)
        MsKeywordSearchTopHeaderLayout(type)


        // The space5 gap stays in both branches, so it remains even when the hot-word carousel
        // draws nothing.
        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space5))

        // 키워드 검색 레이아웃 표시 시 추천 검색어 및 검색 기록, 아니면 인기 검색어 표시
        if (type.showKeywordSearchLayout) {
            // 추천 검색어 및 검색 기록
            SearchSuggestAndHistoryLayout(
                paddingValues = PaddingValues(0.dp, 0.dp),
                searchText = type.searchText,
                searchSuggestions = type.searchSuggestions,
                searchHistory = type.searchHistory,
                onSuggestionClick = type.onSuggestionClick,
                onSearchHistoryAllClearClick = type.onSearchHistoryAllClearClick,
                onSearchHistoryClearClick = type.onSearchHistoryClearClick,
                onSearchHistoryClick = type.onSearchHistoryClick
            )

        } else {
            // Only the hot words and their click callback are passed here. With an empty list the
            // carousel emits nothing below the spacer.
            HotWordsCarousel(type.hotWordList, type.onHotWordClicked)
        }
    }
}


/**
 * 상단 키워드 검색 (& 돋보기, 뉴스, 장바구니 아이콘)
 * */
@Composable
fun MsKeywordSearchTopHeaderLayout(
    type: MsHeaderType.Search.Top
) {
    // The search box fills the leading slot and the icons the trailing slot. The type's
    // onNewsClicked is wired to the notification icon's click, and the cart icon gets 8.sdp
    // padding.
    TcHeaderLayout(
        contentPadding = PaddingValues(
            start = MsAppTheme.spaces.space2,
            end = MsAppTheme.spaces.space6
        ),
        leadingContent = {
            // 상단 검색창
            KeywordInputBox(
                text = type.searchText,
                onSearchTextChanged = type.onSearchTextChanged,
                onSearchClicked = type.onSearchClicked,
                onSearchFocusChanged = type.onSearchFocusChanged,
                onClearClicked = type.onClearClicked
            )
        },
        trailingContent = {
            Row(
                modifier = Modifier.height(50.sdp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 뉴스 아이콘 및 장바구니 아이콘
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
}


/**
 * A stateless field: it shows exactly the given text and sends every edit out through
 * onSearchTextChanged without keeping it.
 */
@Composable
private fun KeywordInputBox(
    text: String,
    onSearchTextChanged: (String) -> Unit,
    onSearchClicked: () -> Unit,
    onSearchFocusChanged: (Boolean) -> Unit,
    onClearClicked: () -> Unit
) {
    // Despite its name, this holds the focus manager, used only to drop focus before a
    // keyboard-triggered search.
    val keyboardController = LocalFocusManager.current

    // A height of 50.sdp with a 25.sdp corner radius makes the ends fully round, since the radius
    // is half the height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.sdp)
            .msShadow(
                shape = RoundedCornerShape(25.sdp),
                backgroundColor = MsAppTheme.colors.primitive.white
            )
            .padding(horizontal = 16.sdp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 아이콘
        MsHeaderSearchIconWithSpacing(
            onClick = onSearchClicked
        )

        // ImeAction.Search gives the keyboard a search key whose press runs the onSearch lambda
        // below. The search icon before the field calls onSearchClicked directly, without clearing
        // focus.
        MsHeaderSearchTextField(
            value = text,
            onValueChanged = onSearchTextChanged,
            onFocusChanged = onSearchFocusChanged,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onSearch = remember(keyboardController, onSearchClicked) {
                    {
                        // Focus is cleared first, with force set to true, and only then does the
                        // search callback run. The lambda is remembered with keys on both captured
                        // values, so it is rebuilt only when one of them changes.
                        keyboardController.clearFocus(true)
                        onSearchClicked()
                    }
                }
            )
        )

        // With empty text, neither the 8.sdp spacer nor the clear icon takes width, leaving the
        // whole row to the field.
        if (text.isNotEmpty()) {
            Spacer(modifier = Modifier.width(8.sdp))

            // The 16.sdp icon is clipped to a circle before tcClickable is applied. A tap only
            // calls onClearClicked; emptying the text is left to the caller.
            TcIcon(
                modifier = Modifier
                    .size(16.sdp)
                    .clip(CircleShape)
                    .tcClickable(onClick = onClearClicked),
                icon = MsIcons.Cross.White
            )
        }
    }
}

/**
 * Shows the hot words as a horizontally scrolling row of tags inside a speech-bubble-shaped card.
 * An empty list renders nothing.
 */
@Composable
private fun HotWordsCarousel(
    hotWordList: List<GvSearchTop.HotWord>,
    onHotWordClicked: (GvSearchTop.HotWord) -> Unit
) {
    // 인기 검색어 목록
    if (hotWordList.isNotEmpty()) {
        Column(
            modifier = Modifier
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // These values shape the bubble, with the arrow pointing up. bubbleHeight is passed as
            // the corner radius and bubbleRoundness as the arrow position.
            val bubbleArrowWidth = 12.sdp
            val bubbleArrowHeight = 8.sdp
            val bubbleHeight = 6.sdp
            val bubbleRoundness = 0.075f
            val arrowDirection = ArrowDirection.UP

            // The horizontal padding comes before msShadow, so both the bubble and its shadow are
            // inset by space6 on each side.
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = MsAppTheme.spaces.space6)
                    .msShadow(
                        shape = BubbleShape(
                            cornerRadius = bubbleHeight,
                            arrowWidth = bubbleArrowWidth,
                            arrowHeight = bubbleArrowHeight,
                            arrowPosition = bubbleRoundness,
                            arrowDirection = arrowDirection
                        ),
                        backgroundColor = MsAppTheme.colors.primitive.white
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // The bottom padding is space3 minus bubbleHeight (6.sdp), the same value used as
                // the bubble's corner radius.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = MsAppTheme.spaces.space3, bottom = MsAppTheme.spaces.space3 - bubbleHeight),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // TitleLabel emits its icon and text without a container of its own, so this
                    // Row lays them out side by side ahead of the tags.
                    TitleLabel()

                    // Only the tags scroll. The title label stays fixed at the start of the row.
                    LazyRow(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each tag shows the keyword and passes the same HotWord object back to
                        // onHotWordClicked.
                        items(hotWordList) { hotWord ->
                            MsGrayTagButton(
                                text = hotWord.keyword,
                                onClick = { onHotWordClicked(hotWord) }
                            )
                            // The spacer follows every tag, including the last, so the row ends
                            // with a space2 gap.
                            Spacer(modifier = Modifier.width(MsAppTheme.spaces.space2))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the fire icon and the title text as two sibling elements, leaving their arrangement to the
 * caller's layout.
 */
@Composable
private fun TitleLabel() {
    // 상단 인기검색어 아이콘
    TcIcon(
        modifier = Modifier
            .padding(start = MsAppTheme.spaces.space5)
            .padding(vertical = MsAppTheme.spaces.space3),
        icon = MsIcons.Illust.Fire
    )
    // The label is a fixed string literal and does not come from the header type.
    Text(
        modifier = Modifier.padding(end = MsAppTheme.spaces.space3),
        text = "急上昇",
        textAlign = TextAlign.Center,
        style = defaultTcTextStyle(
            fontSize = MsAppTheme.typography.fontSize.small2,
            fontWeight = FontWeight.SemiBold,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            lineHeight = 18.ssp
        )
    )
}
