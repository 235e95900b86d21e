/*
 * Renders the brand filter sheet by collecting the component's state and registering one renderer
 * per BrandFilterState class in TcContent's rendererMap. Idle and Loading show the same
 * full-screen loader. Error shows a centered message with a retry button. Stable passes the loaded
 * brand groups to TypeBrandSelectionPanel. The component owns all state and handles every user
 * action; this composable only reads state and forwards clicks back to it.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.brandFilter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melravel.app.stateMachine.feature.search.brandFilter.BrandFilterState
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.components.sheet.SearchFilterSheet.brandFilter.parts.TypeBrandSelectionPanel
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.stateManagement.TcContent

/**
 *  상태 분기
 * */
@Composable
fun SearchFilterSheetBrandSelectionContent(
    component: SearchFilterSheetBrandSelectionComponent.Base
){
    // collectAsState with no initial value means component.state is a StateFlow, so its current
    // value is available at once and each new emission recomposes the tree below.
    val state by component.state.collectAsState()

    // Each renderer repeats an is-check on its state, which smart-casts it so type-specific fields
    // such as brandGroups can be read inside the lambda.
    TcContent(
        state = state,
        content = {
            this.rendererMap.put(BrandFilterState.Idle::class) { state ->
                if(state is BrandFilterState.Idle) {
                    // Idle has no content of its own and reuses the loader, so the sheet looks the
                    // same before and during the fetch.
                    MsScreenLoading()

                }
            }

            this.rendererMap.put(BrandFilterState.Loading::class) { state ->
                if(state is BrandFilterState.Loading){
                    MsScreenLoading()
                }
            }

            this.rendererMap.put(BrandFilterState.Error::class) { state ->
                if(state is BrandFilterState.Error){
                    // The column fills the sheet and centers the message and the retry button on
                    // both axes.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "エラーが発生しました",
                            fontSize = MsAppTheme.typography.fontSize.medium,
                            fontFamily = MsAppTheme.typography.customFont.jp
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // Retry only notifies the component; any new Loading or Stable state
                        // arrives through the collected flow.
                        Button(
                            onClick = component::onRetryClicked
                        ) {
                            Text("再試行")
                        }
                    }
                }
            }

            this.rendererMap.put(BrandFilterState.Stable::class) { state ->
                if(state is BrandFilterState.Stable){

                    // Selections are seeded from the component's initial values, not from the
                    // Stable state, so a re-emitted Stable keeps the same preselection. The panel
                    // always shows the back arrow.
                    TypeBrandSelectionPanel(
                        brandGroupTypes = state.brandGroups,
                        initialSelectedBrands = component.initialSelectedBrands,
                        initialSelectedTypeId = component.initialTypeId,
                        canBack = true,
                        rightButtonText = "決定",
                        onBackClick = component::onBackClicked,
                        onTypeSelected = component::onTypeSelected,
                        onApplyClicked = { brands, typeId -> component.onApply(brands, typeId) }
                        )

                }
            }
        }
    )
}
