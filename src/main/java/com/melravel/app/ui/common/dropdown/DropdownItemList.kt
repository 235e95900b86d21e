/*
 * Renders one dropdown row, picking its layout by the item's subtype. An option becomes a
 * full-width clickable row. Tapping it reports the option through onItemSelected and then calls
 * onHideRequest. A green check shows only when the option's id equals selectedItemId, and a
 * divider follows the row. A header is plain semi-bold text with no click handling. Selection
 * state is not held here, so the caller must pass a new selectedItemId for the check to move.
 */
package com.melravel.app.ui.common.dropdown

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * 1つのドロップダウン項目を描画します。
 * - Option: 選択可能な項目（選択状態に応じた緑のチェックアイコンを表示）。
 * - Header: 非選択のグループヘッダーを表示。
 *
 * @param item ドロップダウンに表示する項目
 * @param selectedItemId 現在選択されている項目のID
 * @param onItemSelected 項目が選択された際のコールバック
 * @param onHideRequest 非表示をリクエストするコールバック
 */
@Composable
fun DropdownItemList(
    item: DropdownItem,
    selectedItemId: String,
    onItemSelected: (DropdownItem.Option) -> Unit = {},
    onHideRequest: () -> Unit = {},
    ) {
    when (item) {
        is DropdownItem.Option -> {
            // Selection is reported before the hide request, so the caller can record the choice
            // before the list closes.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .tcClickable { onItemSelected(item); onHideRequest() }
                    .padding(vertical = MsAppTheme.spaces.space4),
                horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            ) {
                // Weight 1f gives the text the remaining width, so long text wraps and the check
                // slot stays at the row's end.
                Text(
                    modifier = Modifier.weight(1f),
                    text = item.text,
                    style = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.gray950,
                        fontSize = MsAppTheme.typography.fontSize.large1,
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        lineHeight = 22.4.ssp,
                    )
                )
                // The 36 sdp box is laid out even when no check is drawn, so the text width is the
                // same for selected and unselected rows.
                Box(
                    modifier = Modifier.size(36.sdp),
                    contentAlignment = androidx.compose.ui.Alignment.Center
                ) {
                    // Matching is by id only, so two options sharing an id would both show the
                    // check.
                    if (item.id == selectedItemId) {
                        TcIcon(
                            modifier = Modifier.size(24.sdp),
                            icon = MsIcons.Check.Green
                        )
                    }
                }
            }
            // Every option gets its own divider, including the last one in a list.
            HorizontalDivider(
                thickness = 1.sdp,
                color = MsAppTheme.colors.primitive.gray050,
            )
        }

        is DropdownItem.Header -> {
            // Headers get no click modifier, so tapping one neither selects anything nor hides the
            // list.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MsAppTheme.spaces.space8, bottom = MsAppTheme.spaces.space3),
                text = item.title,
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.gray950,
                    fontSize = MsAppTheme.typography.fontSize.large1,
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                    letterSpacing = 0.64.ssp,
                    lineHeight = 22.4.ssp,
                )
            )
        }
    }
}
