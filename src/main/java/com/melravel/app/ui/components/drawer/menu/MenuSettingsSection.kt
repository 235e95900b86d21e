/*
 * Builds the settings block of the drawer menu. Invoking it inside a Compose column emits its rows
 * in fixed order. The two system-setting rows forward a SettingType to the shared
 * MenuComponent.Base through onSettingClicked.
 */
package com.melravel.app.ui.components.drawer.menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.melravel.app.ui.common.listItem.menu.MsMenuItem
import com.melravel.app.util.openSettings.SettingType

/**
 * MenuContent の設定セクション。
 *
 * 3 項目:
 *  - プッシュ通知設定 → SettingType.NOTIFICATION へ onSettingClicked
 *  - 位置情報設定 → SettingType.LOCATION へ onSettingClicked
 *  - お気に入りブランド → タップしても何もしない
 */
internal class MenuSettingsSection(
    private val component: MenuComponent.Base,
) {

    /**
     * Unlike the help section, these rows pass a SettingType enum to onSettingClicked instead of a
     * TcLinkType link.
     */
    @Composable
    operator fun invoke(menuSection: ColumnScope) {
        // プッシュ通知設定
        MsMenuItem(
            label = "プッシュ通知設定",
            onClick = {
                component.onSettingClicked(SettingType.NOTIFICATION)
            },
        )

        // 位置情報設定
        MsMenuItem(
            label = "位置情報設定",
            onClick = {
                component.onSettingClicked(SettingType.LOCATION)
            },
        )

        // お気に入りブランド
        MsMenuItem(
            label = "お気に入りブランド",
            onClick = {},
        )
    }
}
