/*
 * Holds fixed composable lambdas for the weather page: one draws the shared background, and two
 * draw whichever modal or sheet child is active. Each child renderer reads the child's `instance`,
 * checks its concrete subtype, and passes that subtype's `component` to the matching content
 * composable. Each `when` has one branch per child type it can draw.
 */
package com.melravel.app.ui.components.page.weatherPage

import androidx.compose.runtime.Composable

import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.areaSetting.AreaSettingContent
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModal
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModal
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.components.sheet.areaSheet.AreaSheetContent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetContent
import com.melravel.app.ui.components.sheet.municipalitySheet.MunicipalitySheetContent
import com.melravel.app.ui.components.sheet.prefecturesSheet.PrefecturesSheetContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * The lambdas are stored as `val`s on an object, so each is created once when the object is
 * initialized and the same instance is handed out on every use.
 */
object ComposableSingletonsWeatherPageContentKt {

    /**
     * Takes no arguments and only draws `MsCommonBackground`.
     */
    internal val background: @Composable () -> Unit = {
        MsCommonBackground()
    }

    // Renders the content for the active modal child.
    internal val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, WeatherPageChild.Modal>) -> Unit = {
        when (val instance = it.instance) {
            is WeatherPageChild.Modal.AddCart -> AddCartModal(instance.component)
            is WeatherPageChild.Modal.AreaSetting -> AreaSettingContent(instance.component)
            is WeatherPageChild.Modal.RequireLogin -> RequireLoginModal(instance.component)
            is WeatherPageChild.Modal.Error -> ErrorContent(instance.component)
        }
    }

    // Renders the content for the active sheet child.
    internal val sheetContent: @Composable (Child.Created<TcGuardConfig.Sheet, WeatherPageChild.Sheet>) -> Unit = {
        when (val instance = it.instance) {
            is WeatherPageChild.Sheet.Area -> AreaSheetContent(instance.component)
            is WeatherPageChild.Sheet.Prefecture -> PrefecturesSheetContent(instance.component)
            is WeatherPageChild.Sheet.Municipality -> MunicipalitySheetContent(instance.component)
            is WeatherPageChild.Sheet.ColorSizePiker -> ColorAndSizeSelectionSheetContent(instance.component)
        }
    }
}
