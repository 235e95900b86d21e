/*
 * Turns a TcState into Compose UI, drawing only MyFavoriteShopState.Stable. For that state it
 * derives a refreshing flag and then chooses between two layouts: a refreshable lazy list of shops
 * when any exist, and otherwise a non-refreshable scroll column showing the empty content. Both
 * layouts build their scroll-to-top, bounce and refresh callbacks from the shared scope, action
 * and component. Each callback is wrapped in remember, so the same instance is reused across
 * recompositions until those keys change.
 */
package com.melravel.app.ui.components.screen.myFavorite.shop

import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import com.melravel.app.ui.common.scrollView.MsLazyColumn
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.stateManagement.TcState
import com.melravel.libs.ui.utils.layout.padding.plus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Renders the stable favorite-shop state as a shop list, or as an empty screen when there are no shops.
class MyFavoriteShopStateRender(
    private val paddingValues: PaddingValues,
    private val component: MyFavoriteShopComponent.Base,
    private val scope: CoroutineScope,
    private val action: TcScaffoldAction,
) {

    /**
     * The operator lets an instance be called like a composable function, as render(state).
     */
    @Composable
    operator fun invoke(it: TcState) {
        // This `when` matches only the Stable case, so any other TcState emits nothing here.
        when(it) {
            is MyFavoriteShopState.Stable -> {
                // The `by` delegate reads the derived value, which both layouts then receive as
                // isRefreshing.
                val isRefreshing by derivedStateOf(MyFavoriteShopIsRefreshing(it))

                // The list state is remembered before the branch is chosen, so its scroll position
                // persists for as long as this composition stays Stable.
                val listState = rememberLazyListState()

                listState.onScrollTop(
                    block = remember(scope, action) { ListStateShowAction(scope, action) }
                )

                when {
                    // A list with at least one shop takes this branch, while an empty list falls
                    // to the empty layout.
                    it.shops.any() -> {
                        // The screen padding is added to the inner spacing, so the list clears the
                        // scaffold and still keeps its own margins, with a wider space7 at the
                        // bottom.
                        MsLazyColumn(
                            contentPadding = paddingValues.plus(
                                PaddingValues(
                                    start = MsAppTheme.spaces.space6,
                                    top = MsAppTheme.spaces.space6,
                                    end = MsAppTheme.spaces.space6,
                                    bottom = MsAppTheme.spaces.space7
                                )
                            ),
                            listState = listState,
                            isRefreshing = isRefreshing,
                            canRefresh = true,
                            onRefresh = remember(component) { OnRefreshReference(component) },
                            onBounce = remember(scope, action) { LaunchShowAction(scope, action) },
                            content = ShopsLazyListContent(it, component)
                        )
                    }

                    else -> {
                        // The empty layout gets its own scroll state and top callback, because the
                        // list state above drives nothing here.
                        val scrollState = rememberScrollState()

                        scrollState.onScrollTop(
                            block = remember(scope, action) { ScrollStateShowAction(scope, action) }
                        )

                        // Only the scaffold's top padding is used here. canRefresh is false, so
                        // the empty screen does not offer refresh even though an onRefresh
                        // callback is supplied.
                        MsScrollColumn(
                            contentPadding = PaddingValues(
                                start = MsAppTheme.spaces.space6,
                                top = paddingValues.calculateTopPadding(),
                                end = MsAppTheme.spaces.space6,
                                bottom = MsAppTheme.spaces.space17
                            ),
                            scrollState = scrollState,
                            isRefreshing = isRefreshing,
                            canRefresh = false,
                            onRefresh = remember(component) { OnRefreshReference(component) },
                            onBounce = remember(scope, action) { LaunchAction(scope, action) },
                            content = {
                                ShopEmptyContent(component)
                            }
                        )
                    }
                }
            }
        }
    }
}
