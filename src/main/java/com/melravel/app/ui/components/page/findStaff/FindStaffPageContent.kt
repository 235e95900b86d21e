package com.melravel.app.ui.components.page.findStaff

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.common.listItem.common.MsNoItem
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * Exhaustive over the modal child types, so adding a new modal type breaks the build until it is
 * handled here.
 */
internal val FindStaffErrorModalContent: @Composable (Child.Created<TcGuardConfig.Modal, FindStaffPageChild.Modal>) -> Unit =
    {
        when (val instance = it.instance) {
            is FindStaffPageChild.Modal.Error -> ErrorContent(instance.component)
        }
    }

internal val FindStaffCommonBackgroundContent: @Composable () -> Unit = {
    MsCommonBackground()
}

/**
 * Placeholder for an empty result list, drawn inside a column with top spacing.
 */
internal val FindStaffNoItemContent: @Composable ColumnScope.() -> Unit = {
    MsNoItem(
        paddingValues = PaddingValues(
            top = MsAppTheme.spaces.space15,
        ),
        title = "スタッフが見つかりませんでした",
        message = "絞り込み条件を変更して再度お試しください。",
    )
}
