/*
 * Builds a text link: a row of leading icon, text and trailing icon placed inside Link, so a click
 * anywhere in the row hands the link to onClick. Both icons share one iconSize, and borderColor
 * defaults to whatever textColor the caller passed, because a default value may read an earlier
 * parameter.
 */
package com.melravel.libs.ui.component.link

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.bottomBorder.tcBottomBorder

@Composable
fun TcTextLink(
    text: String,
    link: String?,
    iconSize: Dp = 24.sdp,
    leadingIcon: TcIconSource = TcIconSource.Null,
    trailingIcon: TcIconSource = TcIconSource.Null,
    textColor: Color = Color.Blue,
    borderThickNess: Dp = 0.5.dp,
    borderColor: Color = textColor,
    textStyle: TextStyle = defaultTcTextStyle(),
    onClick: (link: String?) -> Unit = {},
) {
    Link(link = link, onClick = onClick) {
        // The border modifier is on the Row, so it spans both icons as well as the text.
        Row(
            modifier = Modifier.tcBottomBorder(borderThickNess, borderColor),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The order of the children sets the layout from start to end: leading icon, text,
            // then trailing icon.
            TcIcon(
                modifier = Modifier.size(iconSize),
                icon = leadingIcon
            )
            Text(
                text = text,
                color = textColor,
                style = textStyle
            )
            TcIcon(
                modifier = Modifier.size(iconSize),
                icon = trailingIcon
            )
        }
    }
}
