/*
 * Builds the child component for each bottom sheet the weather page can show, and turns each
 * sheet's events into calls on the callbacks the parent passes in. typedFactory switches on the
 * sheet config and hands off to one private builder per sheet kind. Each location builder reads
 * the current selection through getSelection only when the sheet is created, so the sheet starts
 * from whatever the parent holds at that moment. Selection events report the chosen value before
 * calling onClose, and sign-out events lead to no call in all three location sheets. The color and
 * size picker also forwards favorite changes, and it closes itself before asking the parent for a
 * modal.
 */
package com.melravel.app.ui.components.page.weatherPage

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.sheet.areaSheet.AreaSheetComponent
import com.melravel.app.ui.components.sheet.areaSheet.AreaSheetComponentEvent
import com.melravel.app.ui.components.sheet.areaSheet.DefaultAreaSheetComponent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetComponent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetEvent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.DefaultColorAndSizeSelectionSheetComponent
import com.melravel.app.ui.components.sheet.municipalitySheet.DefaultMunicipalitySheetComponent
import com.melravel.app.ui.components.sheet.municipalitySheet.MunicipalitySheetComponent
import com.melravel.app.ui.components.sheet.municipalitySheet.MunicipalitySheetComponentEvent
import com.melravel.app.ui.components.sheet.prefecturesSheet.DefaultPrefecturesSheetComponent
import com.melravel.app.ui.components.sheet.prefecturesSheet.PrefecturesSheetComponent
import com.melravel.app.ui.components.sheet.prefecturesSheet.PrefecturesSheetComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardSheetSubComponent

/**
 * Keeps no state of its own: the selection and all navigation live with the parent and are reached
 * only through these constructor callbacks.
 */
internal class DefaultSheetSubComponent(
    private val onClose: () -> Unit,
    private val getSelection: () -> WeatherSelection,
    private val onSelectArea: (String) -> Unit,
    private val onSelectPrefecture: (String) -> Unit,
    private val onSelectMunicipality: (id: String, name: String) -> Unit,
    private val onShowAddCartModal: (productId: String, variationId: String) -> Unit,
    private val onShowRequireLoginModal: () -> Unit,
    private val onRefreshProductFavorites: () -> Unit,
    private val onFavoriteChanged: (
        productId: String,
        variationId: String,
        isGlobalFavorite: Boolean,
        isProductFavorite: Boolean
    ) -> Unit,
) : TcGuardSheetSubComponent<WeatherPageConfig.Sheet, WeatherPageChild.Sheet> {

    /**
     * This when is an expression with no else branch, so the compiler requires these four cases to
     * cover every Sheet config; adding a config type breaks the build until a branch and builder
     * are added here.
     */
    override fun typedFactory(config: WeatherPageConfig.Sheet, context: ComponentContext): WeatherPageChild.Sheet =
        when (config) {
            is WeatherPageConfig.Sheet.Area -> {
                WeatherPageChild.Sheet.Area(areaSheetComponent(context, config))
            }

            is WeatherPageConfig.Sheet.Prefecture -> {
                WeatherPageChild.Sheet.Prefecture(prefectureSheetComponent(context, config))
            }

            is WeatherPageConfig.Sheet.Municipality -> {
                WeatherPageChild.Sheet.Municipality(municipalitySheetComponent(context, config))
            }

            is WeatherPageConfig.Sheet.ColorSizePiker -> {
                WeatherPageChild.Sheet.ColorSizePiker(colorSizePikerComponent(context, config))
            }
        }

    /**
     * The area sheet highlights getSelection().area at creation; choosing an area passes its
     * string up and then closes the sheet.
     */
    private fun areaSheetComponent(
        context: ComponentContext,
        config: WeatherPageConfig.Sheet.Area,
    ): AreaSheetComponent.Base =
        DefaultAreaSheetComponent(
            context = context, selectedArea = getSelection().area,
            onEmit = { event ->
                when (event) {
                    is AreaSheetComponentEvent.System.Close -> {
                        onClose()
                    }

                    is AreaSheetComponentEvent.System.SignOut -> Unit
                    is AreaSheetComponentEvent.SelectArea -> {
                        onSelectArea(event.area)
                        onClose()
                    }
                }

            },
        )

    /**
     * The list is scoped by config.selectedArea, which is fixed when the config was pushed, while
     * the highlighted prefecture comes from the selection read at creation.
     */
    private fun prefectureSheetComponent(
        context: ComponentContext,
        config: WeatherPageConfig.Sheet.Prefecture,
    ): PrefecturesSheetComponent.Base =
        DefaultPrefecturesSheetComponent(
            context = context, selectedArea = config.selectedArea,
            selectedPrefecture = getSelection().prefecture,
            onEmit = { event ->
                when (event) {
                    is PrefecturesSheetComponentEvent.System.Close -> {
                        onClose()
                    }

                    is PrefecturesSheetComponentEvent.System.SignOut -> {

                    }

                    is PrefecturesSheetComponentEvent.Selected -> {
                        // Only the prefecture's code goes to the parent, not the whole prefecture
                        // object.
                        onSelectPrefecture(event.prefecture.code)
                        onClose()
                    }

                    // Clear and Search events produce no parent call here.
                    PrefecturesSheetComponentEvent.Clear, PrefecturesSheetComponentEvent.Search -> {

                    }
                }
            },
        )

    /**
     * Scoped by config.selectedPrefecture and preselecting getSelection().municipalityId.
     */
    private fun municipalitySheetComponent(
        context: ComponentContext,
        config: WeatherPageConfig.Sheet.Municipality,
    ): MunicipalitySheetComponent.Base =
        DefaultMunicipalitySheetComponent(
            context = context, selectedPrefecture = config.selectedPrefecture,
            selectedMunicipality = getSelection().municipalityId,
            onEmit = { event ->
                when (event) {
                    is MunicipalitySheetComponentEvent.System.Close -> {
                        onClose()
                    }

                    is MunicipalitySheetComponentEvent.System.SignOut -> Unit
                    is MunicipalitySheetComponentEvent.SelectedAddress -> {
                        // Both the id and the display name are passed up, so the parent receives
                        // the name along with the id.
                        onSelectMunicipality(event.id, event.name)
                        onClose()
                    }

                }
            },
        )

    private fun colorSizePikerComponent(
        context: ComponentContext,
        config: WeatherPageConfig.Sheet.ColorSizePiker,
    ): ColorAndSizeSelectionSheetComponent =
        DefaultColorAndSizeSelectionSheetComponent(
            context, config.productId, onEmit = { event ->
                when (event) {
                    is ColorAndSizeSelectionSheetEvent.System.Close -> {
                        // The sheet is closed first, and then the favorites are refreshed so the
                        // page reflects any favorite toggles made inside the picker.
                        onClose()
                        onRefreshProductFavorites()
                    }

                    is ColorAndSizeSelectionSheetEvent.FavoriteChanged -> {
                        // Arguments are positional: event.isFavorite fills isGlobalFavorite and
                        // event.isProductFavorite fills isProductFavorite. Both are Booleans, so
                        // swapping them would still compile.
                        onFavoriteChanged(
                            event.productId,
                            event.variationId,
                            event.isFavorite,
                            event.isProductFavorite
                        )
                    }

                    is ColorAndSizeSelectionSheetEvent.Modal.ShowAddCartModal -> {
                        // Closes the picker before requesting the add-to-cart modal for the chosen
                        // product and variation.
                        onClose()
                        onShowAddCartModal(event.productId, event.variationId)
                    }

                    is ColorAndSizeSelectionSheetEvent.Modal.ShowRequireLoginModal -> {
                        // The same order applies here: the sheet is closed first, then the
                        // login-required modal is requested.
                        onClose()
                        onShowRequireLoginModal()
                    }
                }
            })
}
