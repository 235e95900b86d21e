/*
 * Holds fixed composable lambdas for the review refine-search sheet: one that draws nothing, and
 * one that renders the current modal child. The renderer reads the instance from a created slot
 * child and, for the Error case, draws ErrorContent with that child's component.
 */
package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsReviewRefineSearchSheetContent {
    val lambda_1372298130: @Composable () -> Unit =
        @Composable { }

    val modalContent: @Composable (
        Child.Created<TcGuardConfig.Modal, ReviewRefineSearchSheetChild.Modal>,
    ) -> Unit =
        @Composable { childCreated ->
            val modalChild = childCreated.instance
            // Error is the only Modal subtype shown, so any new Modal subtype needs its own branch
            // here.
            when (modalChild) {
                is ReviewRefineSearchSheetChild.Modal.Error -> {
                    ErrorContent(modalChild.component)
                }
            }
        }
}
