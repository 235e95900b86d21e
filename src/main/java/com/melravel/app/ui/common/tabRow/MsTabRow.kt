/*
 * Draws a pill-shaped tab bar of fixed size, centered in whatever space it is given, where the
 * selected tab sits on a dark rounded highlight with white text. The caller owns the selection: it
 * passes the index in and updates it from onTabSelected, as the preview does with remembered
 * state. The highlight is drawn in the TabRow indicator slot behind the tabs, and the default
 * divider is removed.
 */
package com.melravel.app.ui.common.tabRow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * MsTabRow
 * 
 * [items] 탭 메뉴 아이템 리스트
 * [selectedTabIndex] 현재 선택된 탭의 인덱스
 * [onTabSelected] 탭 선택 시 호출되는 콜백
 */
@Composable
fun MsTabRow(
    items: List<String>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // 색상 변수
    val colorPrimary = MsAppTheme.colors.primitive.gray950
    // colorPrimary serves as both the highlight fill and the unselected text color, so the
    // selected label switches to white to stay readable on the highlight.
    val colorBg = MsAppTheme.colors.primitive.gray025

    // The outer box fills its bounds and centers a 358 by 44 sdp track, and the 2 sdp padding
    // keeps the tabs and highlight inside the track's rounded edge.
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // 탭 메뉴를 감싸는 컨테이너
        Box(
            modifier = Modifier
                .width(358.sdp)
                .height(44.sdp)
                .background(
                    color = colorBg,
                    shape = RoundedCornerShape(1000.sdp)
                )
                .padding(2.sdp),
            contentAlignment = Alignment.TopStart
        ) {

            // Transparent container and content colors let the track background show through, and
            // TabRow gives each item an equal share of the width.
            TabRow(
                selectedTabIndex = selectedTabIndex,
                modifier = Modifier.fillMaxSize(),
                containerColor = Color.Transparent,
                contentColor = Color.Transparent,
                indicator = { tabPositions ->
                    if(tabPositions.isNotEmpty() && selectedTabIndex < tabPositions.size){

                        // The guard skips the highlight when there are no tabs or the index is out
                        // of range, for example index 3 with three items, so
                        // tabPositions[selectedTabIndex] cannot throw.
                        Box(
                            modifier = with(TabRowDefaults) {
                                // The offset sets the box to the selected tab's left edge and
                                // width, and fillMaxSize then gives it the full height, so it
                                // fills the tab instead of acting as an underline. Its zIndex of
                                // -1 against the tabs' 1 keeps it behind the labels.
                                Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex])
                            }
                                .fillMaxSize()
                                .background(
                                    color = colorPrimary,
                                    shape = RoundedCornerShape(24.sdp)
                                )
                                .zIndex(-1f)
                        )

                    }
                },
                divider = {},
                tabs = {
                    items.forEachIndexed { index, item ->
                        Tab(
                            selected = selectedTabIndex == index,
                            onClick = { onTabSelected(index) },
                            modifier = Modifier.zIndex(1f)
                        ) {
                            // The color test uses the same equality as selected, so only the
                            // highlighted tab gets white text.
                            Text(
                                text = item,
                                modifier = Modifier.padding(vertical = 8.sdp),
                                color = if(selectedTabIndex == index) Color.White else colorPrimary,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            )
        }

    }

}

@Preview
@Composable
fun MsTabRowPreview() {
    // The preview holds the selection in remembered state, and each tap writes its index back,
    // which recomposes MsTabRow and moves the highlight. Starting at 0 highlights "NEW ARRIVAL".
    var selectedIndex by remember { mutableStateOf(0) }
    val items = listOf("NEW ARRIVAL", "FOR YOU", "COORDINATE")

    MsTabRow(
        items = items,
        selectedTabIndex = selectedIndex,
        onTabSelected = { selectedIndex = it }
    )
}
