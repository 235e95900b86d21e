/*
 * Turns the search filter sheet's created children into their Compose screens, with one lambda for
 * modal children and one for stack children. Each lambda reads the child's instance and switches
 * on its sealed subtype to pick the matching content composable, passing on that child's
 * component. The stack lambda places every screen inside a full-size box with a white background
 * aligned to the top start, while the modal lambda draws the error content with no wrapper.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.brandFilter.SearchFilterSheetBrandSelectionContent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.categoryFilter.SearchFilterSheetCategorySelectionContent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.colorFilter.SearchFilterSheetColorSelectionContent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.top.SearchFilterSheetTopContent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * Error is the only modal case handled, so a new modal child type needs its own branch here before
 * it can be drawn.
 */
@Suppress("ktlint:standard:max-line-length", "ktlint:standard:property-naming")
internal val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, SearchFilterSheetChild.Modal>) -> Unit =
    { child ->
        when (val instance = child.instance) {
            is SearchFilterSheetChild.Modal.Error -> ErrorContent(
                component = instance.component
            )
        }
    }

/**
 * The animation scope argument is ignored, so no per-screen animation is applied here; only the
 * box's size, white background and top-start alignment are shared by all four screens.
 */
@Suppress("ktlint:standard:max-line-length", "ktlint:standard:property-naming")
internal val stackContent: @Composable (AnimatedVisibilityScope, Child.Created<TcGuardConfig.Stack, SearchFilterSheetChild.Stack>) -> Unit =
    { _, child ->

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MsAppTheme.colors.primitive.white),
            contentAlignment = Alignment.TopStart
        ) {
            // Top, BrandFilter, CategoryFilter and ColorFilter each map one-to-one to their own
            // content composable.
            when (val instance = child.instance) {
                is SearchFilterSheetChild.Stack.Top -> SearchFilterSheetTopContent(
                    component = instance.component
                )

                is SearchFilterSheetChild.Stack.BrandFilter -> SearchFilterSheetBrandSelectionContent(
                    component = instance.component
                )

                is SearchFilterSheetChild.Stack.CategoryFilter -> SearchFilterSheetCategorySelectionContent(
                    component = instance.component
                )

                is SearchFilterSheetChild.Stack.ColorFilter -> SearchFilterSheetColorSelectionContent(
                    component = instance.component
                )
            }
        }
    }
