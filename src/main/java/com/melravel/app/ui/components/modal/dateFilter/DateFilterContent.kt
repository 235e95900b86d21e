/*
 * Shows a modal list of year-month entries taken from a DateFilterComponent, checking the selected
 * entry, or MsDate.thisMonth when none is selected, and scrolling it into view each time the modal
 * opens. Tapping a row hands the entry to the component's onSelected in a coroutine, then closes
 * the modal through onDismiss and the modal's hideRequest. Cancelling only launches onDismiss. The
 * list state and the coroutine scope are created once per composition and shared by the scroll
 * effect and the row handlers.
 */
package com.melravel.app.ui.components.modal.dateFilter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melravel.app.modules.melravel.gacha.uiObject.MsDate
import com.melravel.app.ui.common.scrollView.MsLazyColumnWithScrollbar
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.modal.component.TcModal
import com.melravel.libs.ui.component.modal.component.TcModalUIConfig
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable
import kotlinx.coroutines.launch

//region [ Compose ]
@Composable
internal fun DateFilterContent(
    showModal: Boolean,
    onDismiss: () -> Unit,
    component: DateFilterComponent
) {
    // The scope is tied to this composable's lifetime in composition, so work launched from it
    // ends when the composable leaves composition.
    val scope = rememberCoroutineScope()

    // Rows are matched against this value by equality, so at most the entries equal to it get the
    // check mark.
    val selectedDate = component.selectedYearMonth ?: MsDate.thisMonth
    val monthList = component.yearMonthDateList

    // LazyListState を作成
    val listState = rememberLazyListState()

    // 表示時に選択中の項目までスクロール
    val selectedIndex = remember(selectedDate, monthList) {
        // indexOf returns -1 when the selected value is not in the list, and the clamp turns that
        // into 0, so the list then opens at its top instead.
        monthList.indexOf(selectedDate).coerceAtLeast(0)
    }
    // Keyed on showModal, the effect runs again each time the modal goes from hidden to shown and
    // scrolls to the selected index remembered at that moment.
    LaunchedEffect(showModal) {
        if (showModal) {
            if (selectedIndex >= 0) {
                listState.scrollToItem(selectedIndex)
            }
        }
    }

    if (showModal) {
        // Nothing is composed while showModal is false, so the list and its rows exist only while
        // the modal is open.
        TcModal(
            config = TcModalUIConfig.Confirm(),
            onCancel = { scope.launch { onDismiss() } }
        ) { hideRequest ->

            Box(
                modifier = Modifier
                    .size(width = 358.sdp, height = 240.sdp)
                    .background(
                        color = MsAppTheme.colors.primitive.white,
                        shape = MsAppTheme.shapes.xLarge
                    )
            ) {
                // スクロール可能なリスト
                MsLazyColumnWithScrollbar(
                    modifier = Modifier.clip(MsAppTheme.shapes.xLarge),
                    contentPadding = PaddingValues(horizontal = 16.sdp),
                    listState = listState,
                ) {
                    // The list index is ignored; each row is identified only by its MsDate value.
                    itemsIndexed(items = monthList) { _, monthData ->
                        val isSelected = monthData == selectedDate
                        // The label is built from the year and month values as they are, with 年
                        // after the year and 月 after the month.
                        val text = "${monthData.year}年${monthData.month}月"
                        // A divider is drawn above every row, including the first, so each entry
                        // starts with a line.
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 1.sdp,
                            color = MsAppTheme.colors.primitive.gray035
                        )
                        YearMonthItem(
                            label = text,
                            isSelected = isSelected,
                            onClick = {
                                scope.launch {  // suspend関数呼び出しのため
                                    // Because this call is launched rather than awaited, onDismiss
                                    // and hideRequest run at once without waiting for onSelected
                                    // to finish.
                                    component.onSelected(monthData)
                                }
                                onDismiss()
                                hideRequest()
                            }
                        )
                    }
                }
            }
        }
    }
}
//endregion

//region [ Private ]
@Composable
private fun YearMonthItem(
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // tcClickable comes before padding in the modifier chain, so the vertical padding is part of
    // the tappable area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .tcClickable { onClick() }
            .padding(vertical = MsAppTheme.spaces.space7),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            style = MsAppTheme.typography.run {
                // Inside run, fontSize on the right-hand side is the typography's member, and the
                // local val only shadows it for the call below.
                val fontSize = fontSize.small2
                val fontFamily = customFont.poppinsRegular
                defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.textPrimary,
                    fontSize = fontSize,
                    fontFamily = fontFamily,
                    letterSpacing = 0.48.ssp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.8.ssp
                )
            }
        )

        // チェックマーク
        if (isSelected) {
            // SpaceBetween places this icon at the row's end, and it is composed only for the
            // selected row.
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = "選択中",
                modifier = Modifier.size(24.dp),
                tint = MsAppTheme.colors.primitive.accentPink
            )
        }
    }
}
//endregion
