/*
 * Renders the shop search flow's children. Two composable lambdas are created once in an object.
 * Each takes a created Decompose child, checks the type of its instance, and calls the matching
 * Content composable with that child's component. One lambda handles modal children keyed by
 * TcGuardConfig.Modal. The other handles stack children and runs inside an
 * AnimatedVisibilityScope.
 */
package com.melravel.app.ui.components.flow.shopSearch

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.components.screen.searchShops.SearchShopsContent
import com.melravel.app.ui.components.screen.searchShopsOnMap.SearchShopsOnMapContent
import com.melravel.app.ui.components.screen.searchShopsResult.SearchShopsResultContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * [ShopSearchFlowContentSingletons] ShopSearchFlow 화면별 UI 렌더링
 *
 * ### 주요 역할
 * - 화면별 UI 렌더링
 *
 * @see ShopSearchFlowContent : ShopSearchFlow 화면 구성 Component.
 */
internal object ShopSearchFlowContentSingletons {
    /**
     * Because this is a val in an object, every caller gets the same lambda instance.
     */
    val shopSearchModalLambda: @Composable (Child.Created<TcGuardConfig.Modal, ShopSearchFlowChild.Modal>) -> Unit = {
        val child = it.instance

        when (child) {
            // 에러 모달
            is ShopSearchFlowChild.Modal.Error -> ErrorContent(
                component = child.component
            )
        }
    }

    /**
     * The caller supplies the AnimatedVisibilityScope receiver. None of the branches below use it.
     */
    val shopSearchStackLambda: @Composable AnimatedVisibilityScope.(Child.Created<TcGuardConfig.Stack, ShopSearchFlowChild.Stack>) -> Unit = {
        val child: ShopSearchFlowChild.Stack = it.instance

        when (child) {
            is ShopSearchFlowChild.Stack.SearchShops -> {
                // Each branch passes only the child's component to its screen and never reads the
                // config.
                SearchShopsContent(
                    component = child.component
                )
            }
            is ShopSearchFlowChild.Stack.SearchShopsResult -> {
                SearchShopsResultContent(
                    component = child.component
                )
            }
            is ShopSearchFlowChild.Stack.SearchShopsOnMap -> {
                SearchShopsOnMapContent(
                    component = child.component
                )
            }
        }
    }
}
