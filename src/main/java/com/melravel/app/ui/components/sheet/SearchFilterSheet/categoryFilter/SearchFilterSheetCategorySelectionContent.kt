/*
 * Shows the category selection step of the search filter sheet by collecting the component's state
 * and choosing the UI for the current CategoryFilterState. Idle and Loading both show a
 * full-screen loading indicator. Error shows a message with a retry button that calls
 * onRetryClicked. Stable passes the category groups and the component's initial type, category and
 * parent category ids to TypeCategorySelectionPanel. Both of the panel's apply callbacks go back
 * into component.onApply, and applying only a type sends null parent and sub category ids.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.categoryFilter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melravel.app.stateMachine.feature.categoryFilter.CategoryFilterState
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.components.sheet.SearchFilterSheet.categoryFilter.parts.TypeCategorySelectionPanel
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.stateManagement.TcContent

/**
 * [SearchFilterSheetCategorySelectionComponent] 에 연결한다.
 * - Compose UI 를 [TcContent] 로 감싸 컴포넌트의 상태 변화를 관찰하고 이벤트를 전달한다.
 */
@Composable
fun SearchFilterSheetCategorySelectionContent(
  component: SearchFilterSheetCategorySelectionComponent.Base,
) {
  // collectAsState recomposes this function on every new emission, and .value gives the current
  // snapshot that TcContent matches against the render blocks below.
  val viewState = component.state.collectAsState().value

  TcContent(
    state = viewState,
  ) {
    // MARK: - Idle 또는 Loading 상태
    render<CategoryFilterState.Idle> {
      MsScreenLoading()
    }
    // Loading reuses the Idle indicator, so the user sees the same screen before a fetch starts
    // and while it runs.
    render<CategoryFilterState.Loading> {
      MsScreenLoading()
    }

    // MARK: - Error 상태
    render<CategoryFilterState.Error> { _ ->
      Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        // The message and button labels are fixed Japanese strings, styled with the theme's medium
        // size and Japanese font.
        Text(
          text = "エラーが発生しました",
          fontSize = MsAppTheme.typography.fontSize.medium,
          fontFamily = MsAppTheme.typography.customFont.jp,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The retry button only forwards the click; the screen leaves Error only when the
        // component emits a different state.
        Button(
          onClick = component::onRetryClicked,
        ) {
          Text(
            text = "再試行",
            fontSize = MsAppTheme.typography.fontSize.medium,
            fontFamily = MsAppTheme.typography.customFont.jp,
          )
        }
      }
    }

    // MARK: - Stable 상태
    // 카테고리 목록을 `TypeCategorySelectionPanel` 로 전달한다.
    render<CategoryFilterState.Stable> { secondState ->
      TypeCategorySelectionPanel(
        categoryGroups = secondState.categoryGroups,
        initialSelectedTypeId = component.initialTypeId,
        initialSelectedCategoryId = component.initialCategoryId,
        initialSelectedParentCategoryId = component.initialParentCategoryId,
        canBack = true,
        onBackClick = { component.onBackClicked() },
        onApplyClicked = { typeId, categoryId, subCategoryId, displayLabel ->
          component.onApply(
            selectedTypeId = typeId,
            parentCategoryId = categoryId,
            subCategoryId = subCategoryId,
            selectedCategoryDisplayText = displayLabel,
          )
        },
        onApplyTypeClicked = { typeId, categoryDisplayText ->
          component.onApply(
            selectedTypeId = typeId,
            parentCategoryId = null,
            subCategoryId = null,
            selectedCategoryDisplayText = categoryDisplayText,
          )
        },
      )
    }
  }
}
