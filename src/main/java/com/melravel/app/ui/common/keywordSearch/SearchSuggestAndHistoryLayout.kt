/*
 * Shows one of two panels on a white, full-width column: search suggestions while the search text
 * is non-empty, and search history otherwise. Both panels follow the same pattern: a title row,
 * then one item and a 1-sdp gray divider for each string in the given list, in list order. Every
 * tap passes the tapped string back through the caller's lambdas. Nothing is stored here, so after
 * a clear the caller must recompose with the updated list. Title rows share one padding value and
 * one text style, both defined at file level.
 */
package com.melravel.app.ui.common.keywordSearch

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.link.TcTextLink
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.padding.plus
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * Start uses space6 and end uses space5, so the side insets are not symmetric. The value is not
 * private, so code outside this file can use the same insets.
 */
val suggestSidePadding = PaddingValues(
    start = MsAppTheme.spaces.space6,
    end = MsAppTheme.spaces.space5,
)

/**
 * Title rows combine the side insets with space6 above and below, using the plus operator from the
 * padding utilities.
 */
private val suggestTitlePadding = suggestSidePadding + PaddingValues(
    vertical = MsAppTheme.spaces.space6,
)

/** 検索テキストがあれば検索候補、なければ検索履歴を表示するレイアウト */
@Composable
fun SearchSuggestAndHistoryLayout(
    paddingValues: PaddingValues,
    searchText: String,
    searchSuggestions: List<String>,
    searchHistory: List<String>,
    onSuggestionClick: (String) -> Unit,
    onSearchHistoryAllClearClick: () -> Unit,
    onSearchHistoryClearClick: (String) -> Unit,
    onSearchHistoryClick: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MsAppTheme.colors.primitive.white)
    ) {
        // Any non-empty text switches to suggestions, including a single space. With an empty
        // suggestion list, only the title is shown.
        if (searchText.isNotEmpty()) {
            SearchSuggestion(
                searchSuggestions = searchSuggestions,
                onSuggestionClick = onSuggestionClick
            )
        } else {
            SearchHistory(
                searchHistory = searchHistory,
                onSearchHistoryAllClearClick = onSearchHistoryAllClearClick,
                onSearchHistoryClearClick = onSearchHistoryClearClick,
                onSearchHistoryClick = onSearchHistoryClick
            )
        }
    }
}

/**
 * Each row's click lambda captures its own suggestion, so the callback receives exactly the string
 * that row displays. Duplicate strings produce duplicate rows, and the caller cannot tell them
 * apart.
 */
@Composable
private fun SearchSuggestion(
    searchSuggestions: List<String>,
    onSuggestionClick: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(suggestTitlePadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,

        ) {
            Text(
                text = "検索候補",
                style = sectionTitleStyle
            )
        }

        searchSuggestions.forEach { suggestion ->
            SearchSuggestionItem(
                onItemClick = {
                    onSuggestionClick(suggestion)
                },
                suggestion = suggestion
            )
            HorizontalDivider(
                thickness = 1.sdp,
                color = MsAppTheme.colors.primitive.gray035
            )
        }
    }
}

/**
 * The title Row and the list or placeholder are emitted as siblings without a wrapping Column.
 * They are stacked by the caller's Column in SearchSuggestAndHistoryLayout, so calling this from a
 * different layout would change how they are arranged.
 */
@Composable
private fun SearchHistory(
    searchHistory: List<String>,
    onSearchHistoryAllClearClick: () -> Unit,
    onSearchHistoryClearClick: (String) -> Unit,
    onSearchHistoryClick: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(suggestTitlePadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = "検索履歴",
            style = sectionTitleStyle
        )

        // The all-clear link appears only when there is at least one entry. SpaceBetween keeps the
        // title at the start and pushes the link to the end of the row.
        if (searchHistory.isNotEmpty()) {
            TcTextLink(
                "クリア",
                "",
                textColor = MsAppTheme.colors.primitive.primary,
                borderThickNess = 1.dp,
                borderColor = MsAppTheme.colors.primitive.primary,
                textStyle = defaultTcTextStyle(
                    fontWeight = FontWeight(400),
                    fontSize = MsAppTheme.typography.fontSize.small2,
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                    color = MsAppTheme.colors.primitive.primary,
                    lineHeight = 18.ssp
                ),
                onClick = { onSearchHistoryAllClearClick() }
            )
        }
    }

    // An empty history shows a centered hint followed by a space8 spacer, instead of rows.
    if (searchHistory.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "検索履歴がある場合はこちらに表示されます",
                style = defaultTcTextStyle(
                    fontSize = MsAppTheme.typography.fontSize.small4,
                    fontWeight = FontWeight(400),
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                    color = MsAppTheme.colors.primitive.charcoal600,
                    lineHeight = 14.ssp
                )
            )
        }

        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))
    } else {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The tap and delete callbacks both receive only the entry's string. If the history
            // contains the same keyword twice, a delete request identifies both entries equally.
            searchHistory.forEach { history ->
                SearchHistoryItem(
                    keyword = history,
                    onItemClick = {
                        onSearchHistoryClick(history)
                    },
                    onDeleteClick = {
                        onSearchHistoryClearClick(history)
                    }
                )

                HorizontalDivider(
                    thickness = 1.sdp,
                    color = MsAppTheme.colors.primitive.gray035
                )
            }
        }
    }
}

private val sectionTitleStyle
    @Composable
    get() = defaultTcTextStyle(
        fontSize = MsAppTheme.typography.fontSize.large2,
        fontWeight = FontWeight(600),
        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
        color = MsAppTheme.colors.primitive.primary,
        lineHeight = 27.ssp
    )
