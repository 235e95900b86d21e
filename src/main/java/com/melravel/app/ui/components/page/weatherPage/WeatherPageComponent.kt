/*
 * Declares the weather page component as four role interfaces (UI, Sheet, Modal, State) that all
 * share the `state` and `event` flows and the `onRefresh`/`onRetry` calls. `Base` joins all four
 * roles into one abstract class on top of TcGuardComponent, which is configured with the page's
 * modal and sheet config classes. A single implementation therefore serves screen callbacks, sheet
 * and modal navigation and retry handling together.
 */
package com.melravel.app.ui.components.page.weatherPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.stateMachine.feature.weather.weatherPage.WeatherPageEvent
import com.melravel.app.stateMachine.feature.weather.weatherPage.WeatherPageState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponent
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.navigation.guard.TcGuardSheetComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Marks the type as stable for Compose, so composables that receive it can skip recomposition when
 * it has not changed.
 */
@Stable
sealed interface WeatherPageComponent : TcComponent {

    val state: StateFlow<WeatherPageState>
    /**
     * Elements are nullable, so collectors must handle a null event.
     */
    val event: Flow<WeatherPageEvent?>

    fun onRefresh()
    fun onRetry()

    /**
     * UI and State both extend the same state-management interface with the same state and event
     * types.
     */
    sealed interface UI : TcStateManagementComponent<WeatherPageState, WeatherPageEvent>, WeatherPageComponent {
        fun onFavoriteToggle(productId: String)
        fun onProductClicked(productId: String, primaryImgUrl: String, uniqueTransitionKey: String)
        fun onCoordinateFavoriteClicked(coordinateCode: String)
        fun onSeeMoreProductClicked(searchCondition: ProductSearchCondition)
        fun onCoordinateClicked(coordinateCode: String, uniqueCoordinateTransitionKey: String)
        fun onSeeMoreCoordinateClicked(coordinateSearchTagName: String?)
        fun onLinkClicked(link: TcLinkType)

        fun onAreaSettingClicked()
    }

    sealed interface Sheet : TcGuardSheetComponent<WeatherPageChild.Sheet>, WeatherPageComponent {
        fun onOpenAreaSheet()
        /**
         * Takes the area chosen in the area sheet, and `onOpenMunicipality` likewise takes the
         * chosen prefecture.
         */
        fun onOpenPrefectures(selectedArea: String)
        fun onOpenMunicipality(selectedPrefecture: String)
    }

    sealed interface Modal : TcGuardModalComponent<WeatherPageChild.Modal>, WeatherPageComponent {
        fun onErrorClicked(exception: AppException)
        fun onAreaSelected(selectedArea: String)
    }

    sealed interface State : TcStateManagementComponent<WeatherPageState, WeatherPageEvent>, WeatherPageComponent {
        fun onRetryClicked()
    }

    /**
     * The builder lambda sets only the modal and sheet config classes, tying this guard to
     * WeatherPageConfig.
     */
    abstract class Base :
        TcGuardComponent<WeatherPageConfig>({
            modalClass = WeatherPageConfig.Modal::class
            sheetClass = WeatherPageConfig.Sheet::class
        }),
        UI, State, Sheet, Modal {

        // Every concrete subclass must supply this key.
        abstract val screenUniqueKey : String

        @Composable
        override fun eventHandler() {
            // `super<UI>` names the supertype path explicitly, so this override runs the handler
            // reached through UI.
            super<UI>.eventHandler()
        }
    }

}
