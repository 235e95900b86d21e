/*
 * Renders a tree of Menu<T> entries as a nested list. Entries without children become tappable
 * rows that forward their data. Entries with children become accordions whose header toggles
 * expansion and whose body renders each child one level deeper. MenuItemTitle draws every row, and
 * nesting depth sets its indent. The caller's onClick passes unchanged down the recursion, so only
 * leaf rows ever call it.
 */
package com.melravel.app.ui.components.app.feature.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.menu.Menu
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.accordion.TcAccordion
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun <T> MenuItem(
    modifier: Modifier = Modifier,
    menu: Menu<T>,
    level: Int = 0,
    onClick: (T) -> Unit,
) {
    // A menu with an empty children list is treated as a leaf, whatever its data.
    if(menu.children.isEmpty()) {
        MenuItemTitle(
            modifier = modifier,
            level = level,
            menu = menu,
            // Leaf items only forward non-null data
            onClick = { data -> data?.let { onClick(it) } },
        )
    } else {
        // A parent's header click only calls onSwitch, so a parent's own data is never delivered
        // to onClick.
        TcAccordion(
            header = { isExpanded, onSwitch ->
                MenuItemTitle(
                    level = level,
                    menu = menu,
                    icons =
                        if(isExpanded) MsIcons.Chevron.Up
                        else MsIcons.Chevron.Down,
                    onClick = { onSwitch() },
                )
            },
            content = {
                Column {
                    menu.children.forEach {
                        // The modifier is not passed down, so children use the default Modifier,
                        // and each level adds one to the indent.
                        MenuItem(
                            menu = it,
                            level = level + 1,
                            onClick = onClick,
                        )
                    }
                }
            }
        )
    }
}

@Composable
private fun <T> MenuItemTitle(
    modifier: Modifier = Modifier,
    level: Int = 0,
    menu: Menu<T>,
    icons: MsIcons? = null,
    onClick: (T?) -> Unit,
) {
    // The caller's modifier reaches only leaf rows, because parent headers are built without it.
    Column(modifier = modifier.fillMaxWidth()) {
        // The clickable comes before the padding, so the indent is also tappable. The start
        // padding is level times 16 dp, so level 2 gives 32 dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .tcClickable { onClick(menu.data) }
                .padding(start = (level*16).dp, top = 20.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = menu.title,
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.textPrimary,
                    fontSize = MsAppTheme.typography.fontSize.small2,
                    fontFamily = MsAppTheme.typography.customFont.interRegular,
                    letterSpacing = 0.48.ssp,
                    lineHeight = 18.0.ssp,
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Proportional,
                        trim = LineHeightStyle.Trim.None
                    )
                ),
            )
            // Only parent headers pass a chevron, so leaf rows show no icon.
            icons?.let {
                TcIcon(icon = it)
            }
        }
        // The divider sits outside the padded Row, so it spans the full width without the indent.
        HorizontalDivider(
            thickness = 1.dp,
            color = MsAppTheme.colors.primitive.horizontalDivider
        )
    }
}
