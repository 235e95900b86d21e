/*
 * Pairs one created stack child with its animation direction and Compose enter/exit transition
 * state, plus an optional animator.
 */
package com.melravel.libs.ui.navigation.utils

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.TransitionState
import com.arkivanov.decompose.Child
import com.arkivanov.decompose.ExperimentalDecomposeApi
import com.arkivanov.decompose.extensions.compose.experimental.stack.animation.StackAnimator
import com.arkivanov.decompose.extensions.compose.stack.animation.Direction

/**
 * The opt-in is needed because StackAnimator belongs to Decompose's experimental API, and the
 * animator defaults to null.
 */
@OptIn(ExperimentalDecomposeApi::class)
private data class AnimationItem<C : Any, T : Any>(
    val child: Child.Created<out C, out T>,
    val direction: Direction,
    val transitionState: TransitionState<EnterExitState>,
    val animator: StackAnimator? = null,
)
