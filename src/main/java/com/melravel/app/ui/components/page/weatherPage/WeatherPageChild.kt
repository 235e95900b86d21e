/*
 * Defines the closed set of children that the weather page can show as overlays, split into modals
 * and sheets, each of which wraps exactly one child component. Because both levels are sealed, a
 * `when` over a `Modal` or a `Sheet` can be exhaustive without an `else` branch.
 */
package com.melravel.app.ui.components.page.weatherPage

import com.melravel.app.ui.components.modal.areaSetting.AreaSettingComponent
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.sheet.areaSheet.AreaSheetComponent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetComponent
import com.melravel.app.ui.components.sheet.municipalitySheet.MunicipalitySheetComponent
import com.melravel.app.ui.components.sheet.prefecturesSheet.PrefecturesSheetComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.sheet.TcSheetChild

sealed interface WeatherPageChild : TcChild {

    /**
     * Each modal case also implements TcModalChild, so it can be handled as a modal child as well
     * as a page child.
     */
    sealed interface Modal : WeatherPageChild, TcModalChild {

        /**
         * As data classes, two cases are equal exactly when they wrap equal components.
         */
        data class AddCart(override val component: AddCartModalComponent) : Modal
        data class RequireLogin(override val component: RequireLoginModalComponent) : Modal
        data class Error(override val component: ErrorComponent) : Modal
        data class AreaSetting(override val component: AreaSettingComponent) : Modal
    }

    /**
     * Each sheet case also implements TcSheetChild, mirroring `Modal` for sheet overlays.
     */
    sealed interface Sheet : WeatherPageChild, TcSheetChild {
        data class ColorSizePiker(override val component: ColorAndSizeSelectionSheetComponent) : Sheet

        /**
         * These three cases hold the concrete `Base` types rather than the component interfaces,
         * unlike `ColorSizePiker`.
         */
        data class Area(override val component: AreaSheetComponent.Base) : Sheet
        data class Prefecture(override val component: PrefecturesSheetComponent.Base) : Sheet
        data class Municipality(override val component: MunicipalitySheetComponent.Base) : Sheet
    }
}
