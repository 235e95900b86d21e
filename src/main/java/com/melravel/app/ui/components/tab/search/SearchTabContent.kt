package com.melravel.app.ui.components.tab.search

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.arkivanov.decompose.Child
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModal
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

@Composable
fun SearchTabContent(component: SearchTabComponent, modifier: Modifier = Modifier) {
    // The modifier is passed to each child screen rather than to Children, which always fills the
    // whole available size.
    Children(stack = component.stack, modifier = Modifier.fillMaxSize()) { child ->
        when (val instance = child.instance) {
            is SearchTabChild.Root -> SearchTabRootContent(instance.component, modifier = modifier)
            is SearchTabChild.Blog -> BlogContent(instance.component, modifier = modifier)
            is SearchTabChild.Detail -> DetailContent(instance.component, modifier = modifier)
            is SearchTabChild.Profile -> ProfileContent(instance.component)
            is SearchTabChild.Guard -> SearchTabGuardContent(
                component = instance.component,
                modifier = modifier
            )
        }
    }
}

/**
 * Each created modal child is matched to its composable by instance type, so every
 * SearchTabChild.Modal type needs a branch here.
 */
private val modalContent: @Composable (child: Child.Created<TcGuardConfig.Modal, SearchTabChild.Modal>) -> Unit =
    { child ->
        when (val modalInstance = child.instance) {
            is SearchTabChild.Modal.RequireLogin -> RequireLoginModal(modalInstance.component)
            is SearchTabChild.Modal.Error -> ErrorContent(modalInstance.component)
        }
    }
