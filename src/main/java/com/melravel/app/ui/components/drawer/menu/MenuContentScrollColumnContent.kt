/*
 * Lays out the scrolling body of the drawer menu inside a ColumnScope. It starts with a top row
 * that holds a state-driven area beside a store card. Below that come sections for top items,
 * settings, support, SNS and the footer, separated by equal spacers, and it ends with a centered
 * version line. The state holder's current value drives the top row, and the footer receives the
 * holder itself. Every section except the top items receives the component.
 */
package com.melravel.app.ui.components.drawer.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.stateMachine._archive.menu.MenuEvent
import com.melravel.app.stateMachine._archive.menu.MenuState
import com.melravel.app.ui.common.card.menu.MsMenuIconCard
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.section.menu.MsMenuSection
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

@Composable
fun ColumnScope.MenuContentScrollColumnContent(
    appVersion: String,
    component: MenuComponent.Base,
    state: State<MenuState>,
) {
    // Children are spaced by space5 and top-aligned, so the card's top lines up with the state
    // area even when their heights differ.
    Row(
        horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space5),
        verticalAlignment = Alignment.Top,
    ) {
        TcContent(
            state = state.value,
        ) {
            // Sign-out and error events go to shared handlers, and each handler rechecks the event
            // type before calling the component.
            on<MenuEvent.SignedOut> { handleSignedOut(it, component) }
            on<MenuEvent.Error> { handleError(it, component) }
            // Only Loading gets a renderer here, and the MenuContentRender function shows the
            // screen loading indicator for it.
            render<MenuState.Loading> { MenuContentRender(it) }
        }
        // weight(1f) gives the card the row's width left over after the state area.
        MsMenuIconCard(
            modifier = Modifier.weight(1f),
            icon = MsIcons.Store,
            label = "お気に入り\n店舗",
            onClick = {},
        )
    }

    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))
    MsMenuSection {
        MenuContentTopItems()
    }
    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))
    // The labelled sections share a vertical content padding of space2, while the unlabelled
    // sections keep MsMenuSection's defaults.
    MsMenuSection(
        label = "設定",
        contentPadding = PaddingValues(vertical = MsAppTheme.spaces.space2),
    ) {
        MenuContentSettingsItems(
            component = component,
        )
    }
    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))
    MsMenuSection(
        label = "サポート",
        contentPadding = PaddingValues(vertical = MsAppTheme.spaces.space2),
    ) {
        MenuContentSupportItems(
            component = component,
        )
    }
    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))
    MsMenuSection(
        label = "SNS",
        contentPadding = PaddingValues(vertical = MsAppTheme.spaces.space2),
    ) {
        MenuContentSnsItems(
            component = component,
        )
    }
    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))
    MsMenuSection {
        MenuContentFooterItems(
            component = component,
            state = state,
        )
    }
    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))
    // fillMaxWidth lets TextAlign.Center centre the version across the whole column.
    Text(
        text = "バージョン $appVersion",
        modifier = Modifier.fillMaxWidth(),
        style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.gray950,
            fontSize = MsAppTheme.typography.fontSize.small2,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            textAlign = TextAlign.Center,
            lineHeight = 15.6.ssp,
        )
    )
}
