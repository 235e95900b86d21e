/*
 * Runs a weather page by connecting a state machine to a Decompose sheet slot and a modal slot,
 * and hands navigation that leaves the page to the parent through onEmit. UI callbacks either send
 * an action to the machine or launch a coroutine that pushes a sheet or modal config. The sheet
 * and modal sub-components read the current area, prefecture and municipality selection from the
 * machine's state and write changes back by sending update actions. Every resume either starts the
 * machine, while it is Idle, or refreshes product favorites.
 */
package com.melravel.app.ui.components.page.weatherPage

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.stateMachine.feature.weather.weatherPage.WeatherPageAction
import com.melravel.app.stateMachine.feature.weather.weatherPage.WeatherPageEvent
import com.melravel.app.stateMachine.feature.weather.weatherPage.WeatherPageState
import com.melravel.app.stateMachine.feature.weather.weatherPage.WeatherPageStateMachine
import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.app.util.web.MsUrls
import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * onEmit receives the page's outward requests: login, web links, coordinate and product details,
 * and see-more lists.
 */
class DefaultWeatherPageComponent(
    componentContext: ComponentContext,
    override val screenUniqueKey: String,
    private val onEmit: (WeatherPageComponentEvent) -> Unit,
) : WeatherPageComponent.Base(), ComponentContext by componentContext {

    /**
     * Essenty's coroutineScope cancels this scope when the component's lifecycle is destroyed, and
     * SupervisorJob keeps one failed launch from cancelling the other pushes and collectors
     * running in it.
     */
    private val scope = coroutineScope(
        Dispatchers.IO + SupervisorJob()
    )

    // ==== [ StateMachine ] =================================================================

    private val machine = WeatherPageStateMachine(scope)

    /**
     * Both streams are the machine's own flows, exposed without mapping, so the UI observes
     * exactly what the machine emits.
     */
    override val state: StateFlow<WeatherPageState> = machine.stateFlow
    override val event: Flow<WeatherPageEvent> = machine.eventFlow

    /**
     * Eagerly starts collecting at construction, so value is current even before the modal
     * subscribes; it holds "" only until the first state is mapped, and as a StateFlow it skips
     * repeats of an unchanged area.
     */
    private val selectedAreaFlow: StateFlow<String> =
        machine.stateFlow
            .map { it.selectedArea }
            .stateIn(scope, SharingStarted.Eagerly, "")

    /**
     * Same pattern as the area flow, for the prefecture field alone.
     */
    private val selectedPrefectureFlow: StateFlow<String> =
        machine.stateFlow
            .map { it.selectedPrefecture }
            .stateIn(scope, SharingStarted.Eagerly, "")

    /**
     * Same pattern as the area flow, for the municipality id.
     */
    private val selectedMunicipalityIdFlow: StateFlow<String> =
        machine.stateFlow
            .map { it.selectedMunicipalityId }
            .stateIn(scope, SharingStarted.Eagerly, "")

    /**
     * Same pattern as the area flow, for the municipality name; the modal gets one live flow per
     * field.
     */
    private val selectedMunicipalityNameFlow: StateFlow<String> =
        machine.stateFlow
            .map { it.selectedMunicipalityName }
            .stateIn(scope, SharingStarted.Eagerly, "")

    /**
     * Declared before sheetSlot because childSlot binds sheetChild::factory during initialization,
     * and property initializers run top to bottom. getSelection reads stateFlow.value anew on each
     * call instead of holding a copy, and the favorite callback forwards only the product id and
     * the new flag.
     */
    private val sheetChild = DefaultSheetSubComponent(
        onClose = sheetNavigation::dismiss,
        getSelection = {
            WeatherSelection(
                area = machine.stateFlow.value.selectedArea,
                prefecture = machine.stateFlow.value.selectedPrefecture,
                municipalityId = machine.stateFlow.value.selectedMunicipalityId,
                municipalityName = machine.stateFlow.value.selectedMunicipalityName,
            )
        },
        onSelectArea = { area -> machine.send(WeatherPageAction.UpdateSelectedArea(area)) },
        onSelectPrefecture = { prefecture -> machine.send(WeatherPageAction.UpdateSelectedPrefecture(prefecture)) },
        onSelectMunicipality = { municipalityId, municipalityName ->
            machine.send(
                WeatherPageAction.UpdateSelectedMunicipality(
                    municipalityId = municipalityId,
                    municipalityName = municipalityName,
                )
            )
        },
        onShowAddCartModal = { productId, variationId -> onShowAddCartModal(productId, variationId) },
        onShowRequireLoginModal = { scope.launch { push(WeatherPageConfig.Modal.RequireLogin()) } },
        onRefreshProductFavorites = { machine.send(WeatherPageAction.RefreshProductFavorites) },
        onFavoriteChanged = { productId, _, _, isFavorite ->
            machine.send(
                WeatherPageAction.ApplyFavoriteFromSheet(
                    productId = productId,
                    isProductFavorite = isFavorite,
                )
            )
        },
    )

    /**
     * A null serializer means the open sheet's config is not saved with the component's state, and
     * handleBackButton lets back dismiss an open sheet.
     */
    override val sheetSlot: Value<ChildSlot<TcGuardConfig.Sheet, WeatherPageChild.Sheet>> =
        childSlot(
            source = sheetNavigation,
            serializer = null,
            key = sheetSlotKey,
            handleBackButton = true,
            childFactory = sheetChild::factory,
        )


    /**
     * Unlike the sheet, the modal is given the four derived flows, so it can observe the selection
     * as it changes. onDisplayWeather passes all four selected values in one FetchWeatherByAddress
     * action.
     */
    private val modalChild = DefaultModalSubComponent(
        onClose = { modalNavigation.dismiss() },
        onLogin = { onEmit(WeatherPageComponentEvent.System.Login) },
        onSeeCart = {
            onEmit(WeatherPageComponentEvent.System.Link(TcLinkType.WebView(MsUrls.Header.Cart.url)))
        },
        onOpenAreaSheet = { onOpenAreaSheet() },
        onOpenPrefectures = { area -> onOpenPrefectures(area) },
        onOpenMunicipality = { prefecture -> onOpenMunicipality(prefecture) },
        selectedArea = selectedAreaFlow,
        selectedPrefecture = selectedPrefectureFlow,
        selectedMunicipalityId = selectedMunicipalityIdFlow,
        selectedMunicipalityName = selectedMunicipalityNameFlow,
        onSelectArea = { machine.send(WeatherPageAction.UpdateSelectedArea(it)) },
        onSelectPrefecture = { machine.send(WeatherPageAction.UpdateSelectedPrefecture(it)) },
        onSelectMunicipality = { code, name ->
            machine.send(
                WeatherPageAction.UpdateSelectedMunicipality(
                    municipalityId = code,
                    municipalityName = name
                )
            )
        },
        onDisplayWeather = { area, pref, muniCode, muniName ->
            machine.send(
                WeatherPageAction.FetchWeatherByAddress(
                    area = area,
                    prefecture = pref,
                    municipalityId = muniCode,
                    municipalityName = muniName
                )
            )
        },
        onCurrentLocation = { machine.send(WeatherPageAction.FetchWeatherByCurrentLocation) },
    )

    /**
     * Uses modalSlotKey, separate from sheetSlotKey, because two child slots in the same
     * ComponentContext need distinct keys.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, WeatherPageChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory
        )


    /**
     * The callback is registered once at construction and runs on every resume of this component.
     */
    init {
        lifecycle.subscribe(
            object : Lifecycle.Callbacks {
                override fun onResume() {
                    // First resume: the state is Idle, so Initialize loads the page. Returning
                    // from a product detail: the state is no longer Idle, so only favorites are
                    // refreshed, since they may have changed on the other screen.
                    if (state.value is WeatherPageState.Idle) {
                        machine.send(WeatherPageAction.Initialize)
                    } else {
                        machine.send(WeatherPageAction.RefreshProductFavorites)
                    }
                }
            }
        )
    }

    /**
     * Both calls only forward an action; loading and error states come back through state.
     */
    override fun onRefresh() = machine.send(WeatherPageAction.Refresh)
    override fun onRetry() = machine.send(WeatherPageAction.Retry)

    // ==== [ Child Component Navigation ] ===================================================

    override fun onAreaSettingClicked() {
        // push runs inside scope.launch, so this method returns before the modal is pushed.
        scope.launch {
            push(
                WeatherPageConfig.Modal.AreaSetting()
            )
        }
    }

    /**
     * Shares the Retry action with onRetry, so the button and any other retry path behave the
     * same.
     */
    override fun onRetryClicked() = onRetry()

    // ==== [ Child Component Weather ] ===================================================

    override fun onCoordinateClicked(
        coordinateCode: String,
        uniqueCoordinateTransitionKey: String
    ) {
        // The transition key is passed through unchanged for the parent's use.
        onEmit(
            WeatherPageComponentEvent.Feature.CoordinateDetail(
                coordinateCode = coordinateCode,
                uniqueCoordinateTransitionKey = uniqueCoordinateTransitionKey,
            )
        )
    }

    override fun onCoordinateFavoriteClicked(coordinateCode: String) {
        // The toggle is handled by the machine, which keeps this component free of favorite state.
        machine.send(WeatherPageAction.ToggleCoordinateFavoriteState(coordinateCode))
    }

    override fun onSeeMoreCoordinateClicked(coordinateSearchTagName: String?) {
        onEmit(
            WeatherPageComponentEvent.Feature.SeeMoreCoordinates(coordinateSearchTagName)
        )
    }

    // ==== [ Child Component Product ] ===================================================

    override fun onProductClicked(
        productId: String,
        primaryImgUrl: String,
        uniqueTransitionKey: String
    ) {
        // The tap is sent to the machine before the detail event is emitted, so the tracking
        // action is queued before the page navigates away.
        machine.send(WeatherPageAction.TrackRecommendProductTap(productId))
        onEmit(
            WeatherPageComponentEvent.Feature.ProductDetail(
                productId = productId,
                primaryImgUrl = primaryImgUrl,
                uniqueTransitionKey = uniqueTransitionKey,
            )
        )
    }

    override fun onFavoriteToggle(productId: String) {
        // checkMember is called inside the launched coroutine. Members get the ColorSizePiker
        // sheet for this product, and everyone else gets the RequireLogin modal.
        scope.launch {
            if (
                AuthorizationGuard.checkMember()
            ) {
                push(
                    WeatherPageConfig.Sheet.ColorSizePiker(productId)
                )
            } else {
                push(
                    WeatherPageConfig.Modal.RequireLogin()
                )
            }
        }
    }

    override fun onSeeMoreProductClicked(searchCondition: ProductSearchCondition) {
        onEmit(
            WeatherPageComponentEvent.Feature.SeeMoreProducts(searchCondition)
        )
    }

    override fun onLinkClicked(link: TcLinkType) {
        onEmit(
            WeatherPageComponentEvent.System.Link(link)
        )
    }

    // ==== [ Private ] ===================================================

    /**
     * 상품 장바구니 모달 표시
     * @param productId 상품 ID
     * @param variationId 상품 변형 ID
     */
    private fun onShowAddCartModal(
        productId: String,
        variationId: String,
    ) {
        // Called from the sheet's onShowAddCartModal, so add-to-cart always opens as a modal above
        // the page, not in the sheet slot.
        scope.launch {
            push(WeatherPageConfig.Modal.AddCart(productId, variationId))
        }
    }

    override fun onOpenAreaSheet() {
        scope.launch {
            // Pushing into the sheet slot replaces any sheet already shown.
            push(WeatherPageConfig.Sheet.Area())
        }
    }

    override fun onOpenPrefectures(selectedArea: String) {
        scope.launch {
            // The config carries the chosen area, so the prefecture sheet is built for that area.
            push(WeatherPageConfig.Sheet.Prefecture(selectedArea))
        }
    }

    override fun onOpenMunicipality(selectedPrefecture: String) {
        scope.launch {
            // The config carries the chosen prefecture, so the municipality sheet is built for
            // that prefecture.
            push(WeatherPageConfig.Sheet.Municipality(selectedPrefecture))
        }
    }

    override fun onErrorClicked(exception: AppException) {
        // Only SETTING_LOCATION errors react to a click. For example, a location-setting error
        // opens the error modal, and any other type does nothing.
        when (exception.type) {
            TcErrorActionType.SETTING_LOCATION -> {
                scope.launch {
                    push(
                        WeatherPageConfig.Modal.Error(exception)
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * Sends the same action as the sheet's onSelectArea, so either path updates the one
     * selectedArea in the state.
     */
    override fun onAreaSelected(selectedArea: String) {
        machine.send(WeatherPageAction.UpdateSelectedArea(selectedArea))
    }

}
