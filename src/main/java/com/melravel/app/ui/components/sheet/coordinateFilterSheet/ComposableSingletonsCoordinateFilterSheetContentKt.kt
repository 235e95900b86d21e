/*
 * Renders the children of a coordinate filter sheet's two navigation channels through two shared
 * composable lambdas: one for modal children and one for stacked pages. Each lambda takes a
 * created Decompose child, reads its instance and chooses the screen composable that matches the
 * instance's subtype, passing on that child's component. The stack lambda wraps every page in a
 * full-size white box anchored top-start, so each page draws over an opaque background. The modal
 * lambda adds no container around its content.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.bodyTypeFilter.CoordinateFilterSheetBodyTypeSelectionContent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.brandFilter.CoordinateFilterSheetBrandSelectionContent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.heightFilter.CoordinateFilterSheetHeightSelectionContent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.sortFilter.CoordinateFilterSheetSortSelectionContent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.staffFilter.CoordinateFilterSheetStaffSelectionContent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.top.CoordinateFilterSheetTopContent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * Both lambdas capture nothing from outside, so each is built once and shared by every caller
 * (the compiler makes each a composable lambda; a second wrapper around it fails when called).
 */
object ComposableSingletonsCoordinateFilterSheetContentKt {

  // 람다0: Modal 채널 콘텐츠
  internal val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, CoordinateFilterSheetChild.Modal>) -> Unit =
    @Composable { it: Child.Created<TcGuardConfig.Modal, CoordinateFilterSheetChild.Modal> ->
        when (val instance = it.instance) {
          is CoordinateFilterSheetChild.Modal.Error -> {
            // The error modal reuses the shared error content and is driven only by the component
            // this child carries.
            ErrorContent(
              component = instance.component
            )
          }
        }
      }

  // 람다1: Stack 채널 콘텐츠
  internal val stackContent: @Composable AnimatedVisibilityScope.(Child.Created<TcGuardConfig.Stack, CoordinateFilterSheetChild.Stack>) -> Unit =
    @Composable { it: Child.Created<TcGuardConfig.Stack, CoordinateFilterSheetChild.Stack> ->
        Box(
          modifier = Modifier
            .fillMaxSize()
            .background(color = MsAppTheme.colors.primitive.white),
          contentAlignment = Alignment.TopStart
        ) {
          // The instance is read once into a val so each branch gets a smart cast and hands the
          // matching component type to its page.
          when (val instance = it.instance) {
            is CoordinateFilterSheetChild.Stack.Top -> {
              // The top page is the sheet's first screen and sits at the start of the stack, under
              // any filter pages pushed later.
              CoordinateFilterSheetTopContent(
                component = instance.component
              )
            }

            is CoordinateFilterSheetChild.Stack.BrandFilter -> {
              // Each filter page below renders inside the same white box, so pages pushed over the
              // top page cover it fully.
              CoordinateFilterSheetBrandSelectionContent(
                component = instance.component
              )
            }

            is CoordinateFilterSheetChild.Stack.HeightFilter -> {
              CoordinateFilterSheetHeightSelectionContent(
                component = instance.component
              )
            }

            is CoordinateFilterSheetChild.Stack.BodyTypeFilter -> {
              CoordinateFilterSheetBodyTypeSelectionContent(
                component = instance.component
              )
            }

            is CoordinateFilterSheetChild.Stack.SortFilter -> {
              CoordinateFilterSheetSortSelectionContent(
                component = instance.component
              )
            }

            is CoordinateFilterSheetChild.Stack.StaffFilter -> {
              // The staff filter is the last matched stack case.
              CoordinateFilterSheetStaffSelectionContent(
                component = instance.component
              )
            }
          }
        }
      }
}
