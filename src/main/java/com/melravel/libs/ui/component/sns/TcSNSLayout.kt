/*
 * Lays out a list of SNS entries as one full-width, vertically centered row of icons; each icon is
 * clickable and reports its entry's URL to the caller's callback.
 */
package com.melravel.libs.ui.component.sns

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * The arrangement and padding go straight to the Row; an empty snsList gives an empty row, and the
 * default onClick ignores clicks.
 */
@Composable
fun TcSNSLayout(
    contentPadding: PaddingValues = PaddingValues(),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    snsList: List<TcSNS>,
    onClick: (String) -> Unit = {}
) {

    //SNS 아이템 화면 구성
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(contentPadding),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Icons are drawn in list order, and each gets its own click modifier.
        snsList.forEach { item ->
            //SNS 아이템 Icon 클릭 모디파이어 설정
            val itemModifier = Modifier.tcClickable {
                onClick(item.url)
            }

            //SNS Icon 배치
            TcIcon(modifier = itemModifier, item.icon)
        }
    }
}
