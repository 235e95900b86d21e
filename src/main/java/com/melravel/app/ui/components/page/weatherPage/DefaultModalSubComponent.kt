/*
 * Builds the modal child for each weather-page modal config and routes that child's events to
 * callbacks supplied by the page. `typedFactory` picks a builder by config subtype. Each builder
 * creates the default component on the given context with an event lambda that turns events into
 * calls on the constructor callbacks, usually ending with `onClose`. The area-setting builder also
 * gets the four selection `StateFlow`s and the selection callbacks, so its modal reads and changes
 * the page's current area, prefecture and municipality. The order of closing and acting differs by
 * modal.
 */
package com.melravel.app.ui.components.page.weatherPage

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.areaSetting.AreaSettingComponent
import com.melravel.app.ui.components.modal.areaSetting.AreaSettingComponentEvent
import com.melravel.app.ui.components.modal.areaSetting.DefaultAreaSettingComponent
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModalComponent
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModalComponentEvent
import com.melravel.app.ui.components.modal.cvAction.addCart.DefaultAddCartModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.DefaultRequireLoginModal
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalEvent
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.app.util.openSettings.openSettings
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

import kotlinx.coroutines.flow.StateFlow

// Creates the modal children of the weather page and routes their events.
internal class DefaultModalSubComponent(
    private val onClose: () -> Unit,
    private val onLogin: () -> Unit,
    private val onSeeCart: () -> Unit,
    private val onOpenAreaSheet: () -> Unit,
    private val onOpenPrefectures: (String) -> Unit,
    private val onOpenMunicipality: (String) -> Unit,
    private val selectedArea: StateFlow<String>,
    private val selectedPrefecture: StateFlow<String>,
    private val selectedMunicipalityId: StateFlow<String>,
    private val selectedMunicipalityName: StateFlow<String>,
    private val onSelectArea: (String) -> Unit,
    private val onSelectPrefecture: (String) -> Unit,
    private val onSelectMunicipality: (String, String) -> Unit,
    private val onDisplayWeather: (String, String, String, String) -> Unit,
    private val onCurrentLocation: () -> Unit,
) : TcGuardModalSubComponent<WeatherPageConfig.Modal, WeatherPageChild.Modal> {

    /**
     * Each config subtype maps to the child wrapper of the same name. The `Error` config supplies
     * the title, message and type that the error modal shows.
     */
    override fun typedFactory(config: WeatherPageConfig.Modal, context: ComponentContext): WeatherPageChild.Modal =
        when (config) {
            is WeatherPageConfig.Modal.AddCart ->
                WeatherPageChild.Modal.AddCart(context.addCartModalComponent(config))
            is WeatherPageConfig.Modal.AreaSetting ->
                WeatherPageChild.Modal.AreaSetting(
                    context.areaSettingComponent(config, onOpenAreaSheet, onOpenPrefectures, onOpenMunicipality)
                )
            is WeatherPageConfig.Modal.RequireLogin ->
                WeatherPageChild.Modal.RequireLogin(context.requireLoginModalComponent())
            is WeatherPageConfig.Modal.Error ->
                WeatherPageChild.Modal.Error(context.errorComponent(config))
        }

    /**
     * `SeeCart` closes the modal and then shows the cart; `Cancel` only closes it.
     */
    private fun ComponentContext.addCartModalComponent(
        config: WeatherPageConfig.Modal.AddCart,
    ): AddCartModalComponent =
        DefaultAddCartModalComponent(this) {
            when (it) {
                is AddCartModalComponentEvent.SeeCart -> {
                    // `onClose` runs before `onSeeCart`, so the modal is dismissed before the cart
                    // callback fires.
                    onClose()
                    onSeeCart()
                }
                is AddCartModalComponentEvent.Cancel -> onClose()
            }
        }

    /**
     * The three sheet-opening parameters share names with the constructor properties and shadow
     * them inside this builder, so the event lambda uses the values passed in by `typedFactory`.
     */
    private fun ComponentContext.areaSettingComponent(
        config: WeatherPageConfig.Modal.AreaSetting,
        onOpenAreaSheet: () -> Unit,
        onOpenPrefectures: (String) -> Unit,
        onOpenMunicipality: (String) -> Unit,
    ): AreaSettingComponent =
        DefaultAreaSettingComponent(
            this,
            selectedArea,
            selectedPrefecture,
            selectedMunicipalityId,
            selectedMunicipalityName,
            onSelectArea,
            onSelectPrefecture,
            onSelectMunicipality,
        ) {
            // System events close the modal or do nothing. `DisplayWeather` and `CurrentLocation`
            // act first and then close. `OpenSheet` events open a sheet without closing the modal.
            when (it) {
                is AreaSettingComponentEvent.System.Close -> onClose()
                // `OK` is accepted but triggers no callback here.
                AreaSettingComponentEvent.System.OK -> Unit
                AreaSettingComponentEvent.System.CurrentLocation -> {
                    // The location callback is called while the modal is still open; `onClose`
                    // follows it.
                    onCurrentLocation()
                    onClose()
                }
                is AreaSettingComponentEvent.DisplayWeather -> {
                    // The four values are passed positionally as area, prefecture, municipality id
                    // and municipality name, matching the four `String` parameters of
                    // `onDisplayWeather`.
                    onDisplayWeather(it.area, it.prefecture, it.municipalityId, it.municipalityName)
                    onClose()
                }
                // The prefecture sheet is opened for the event's `selectedArea` and the
                // municipality sheet for its `selectedPrefecture`, so each list is narrowed by the
                // level above it.
                AreaSettingComponentEvent.OpenSheet.Area -> onOpenAreaSheet()
                is AreaSettingComponentEvent.OpenSheet.Prefectures -> onOpenPrefectures(it.selectedArea)
                is AreaSettingComponentEvent.OpenSheet.Municipality -> onOpenMunicipality(it.selectedPrefecture)
            }
        }

    /**
     * `Cancel` only closes the modal; `LoginOrMemberRegistration` closes it and then calls
     * `onLogin`.
     */
    private fun ComponentContext.requireLoginModalComponent(): RequireLoginModalComponent =
        DefaultRequireLoginModal(this) {
            when (it) {
                is RequireLoginModalEvent.Cancel -> onClose()
                is RequireLoginModalEvent.LoginOrMemberRegistration -> {
                    onClose()
                    // `onLogin` runs after `onClose`, so the login flow starts with the modal
                    // already dismissed.
                    onLogin()
                }
            }
        }

    /**
     * The error modal shows the config's title and message, and receives its type.
     */
    private fun ComponentContext.errorComponent(config: WeatherPageConfig.Modal.Error): ErrorComponent =
        DefaultErrorComponent(this, config.title, config.message, config.type) {
            // Only `Close` and `Setting` do anything. `SignOut`, and any event matched by `else`,
            // is ignored.
            when (it) {
                is ErrorComponentEvent.System.Close -> onClose()
                is ErrorComponentEvent.System.SignOut -> Unit
                is ErrorComponentEvent.System.Setting -> {
                    onClose()
                    // Settings are opened for the event's own `type`, after the modal has been
                    // closed.
                    openSettings(it.type)
                }
                else -> Unit
            }
        }
}
