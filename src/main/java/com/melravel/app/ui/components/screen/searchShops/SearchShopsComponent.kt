/*
 * Splits the search-shops screen's contract into three roles. UI holds the click callbacks, State
 * covers the state machine's state and events plus name and filter edits, and Sheet opens the
 * brand, prefecture and shop-category sheets. Base joins all three with TcGuardComponent, whose
 * configuration block names the sheet config class, and fixes which eventHandler runs.
 */
package com.melravel.app.ui.components.screen.searchShops

import androidx.compose.runtime.Composable
import com.melravel.app.modules.melravel.shop.uiObject.MsSearchShopForm
import com.melravel.app.stateMachine.feature.search.searchShops.SearchShopsEvent
import com.melravel.app.stateMachine.feature.search.searchShops.SearchShopsState
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardSheetComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface SearchShopsComponent {
    interface UI : SearchShopsComponent {
        fun onBackClicked()
        fun onSearchShopsClicked(condition : MsSearchShopForm.Input.Name)
        fun onSearchShopsClicked(condition : MsSearchShopForm.Input.Filter)
        fun onSearchShopsOnMapClicked()
        fun onCartClicked()
        fun onNotificationClicked()
    }
    
    interface State : TcStateManagementComponent<SearchShopsState, SearchShopsEvent>, SearchShopsComponent {
        fun onUpdateShopName(name : String)
        fun onClearFilterCondition()
    }
    
    interface Sheet : TcGuardSheetComponent<SearchShopsChild.Sheet>, SearchShopsComponent {
        fun onOpenBrandSheet(selectedCodes : List<String>)
        
        fun onOpenPrefectureSheet(
            selectedBrandCodes : List<String>,
            selectedPrefectureCodes : List<String>
        )
        
        fun onOpenShopCategorySheet(selectedCodes : List<String>?)
    }
    
    abstract class Base :
        SearchShopsComponent,
        SearchShopsComponent.UI,
        SearchShopsComponent.State,
        SearchShopsComponent.Sheet,
        TcGuardComponent<SearchShopsConfig>(
            {
                /**
                 * Gives the guard component SearchShopsConfig.Sheet as its sheet config type.
                 */
                sheetClass = SearchShopsConfig.Sheet::class
            }
        ) {
        
        @Composable
        override fun eventHandler() {
            // The qualified call runs State's eventHandler, so event handling comes from the
            // state-management side.
            super<State>.eventHandler()
        }
    }
}
