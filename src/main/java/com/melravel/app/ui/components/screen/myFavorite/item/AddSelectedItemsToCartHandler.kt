/*
 * Turns the AddSelectedItemsToCart action in Stable.Idle into a call on the machine, which decides
 * the resulting state change.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class AddSelectedItemsToCartHandler(private val machine: MyFavoriteItemStateMachine) :
    suspend (MyFavoriteItemAction.AddSelectedItemsToCart, State<MyFavoriteItemState.Stable.Idle>) -> ChangedState<out MyFavoriteItemState> {
    /**
     * The action's contents are ignored; only the current state is forwarded.
     */
    override suspend fun invoke(
        action: MyFavoriteItemAction.AddSelectedItemsToCart,
        state: State<MyFavoriteItemState.Stable.Idle>
    ): ChangedState<out MyFavoriteItemState> =
        machine.addSelectedItemsToCart(state)
}
