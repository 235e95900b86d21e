/*
 * Function object that forwards a retry click to the component's retry handler.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

internal class RetryClickedReference(
    private val receiver: MyFavoriteItemComponent.Base,
) : () -> Unit {
    override fun invoke() {
        receiver.onRetryClicked()
    }
}
