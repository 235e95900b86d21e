/*
 * Holds two composable lambdas as shared single values: one draws a created modal child of this
 * screen, and the other draws the common background.
 */
package com.melravel.app.ui.components.screen.initialFavoriteBrand

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlin.NoWhenBranchMatchedException

@Suppress("ObjectLiteralToLambda", "ObjectPropertyName", "ObjectPrivatePropertyName")
object ComposableSingletonsInitialFavoriteBrandContentKt {
	internal val modalContent: @Composable() (Child.Created<out TcGuardConfig.Modal, out InitialFavoriteBrandChild.Modal>) -> Unit = @Composable { modalState ->
		val instance = modalState.instance
		when {
			// Only the Error.Default modal is drawn, through ErrorContent with its component; any
			// other instance throws NoWhenBranchMatchedException, so a new Modal subtype needs its
			// own branch here.
			instance is InitialFavoriteBrandChild.Modal.Error.Default -> {
				val component = instance.component
				ErrorContent(component)
			}
			else -> throw NoWhenBranchMatchedException()
		}
	}

	internal val background: @Composable() () -> Unit = @Composable {
		MsCommonBackground()
	}
}
