/*
 * Lists the three phases that both reaction buttons pass to ReviewReactionButton.
 */
package com.melravel.app.ui.components.screen.productDetails.reviewSection.parts

enum class ReviewReactionButtonPhase { Idle, Activated, Thanks }
