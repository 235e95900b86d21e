/*
 * Passes the image URL at the pager's current page to the callback; an index outside the list
 * reports nothing.
 */
package com.melravel.app.ui.components.screen.coordinateDetail.parts

import com.melravel.libs.ui.component.pager.TcPagerState

import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.reportCurrentImageUrl(
    topImageUrlList: List<String>,
    pagerState: TcPagerState,
    onCurrentImageUrlChanged: (String) -> Unit
) {
    topImageUrlList.getOrNull(pagerState.getCurrentIndex())?.let(onCurrentImageUrlChanged)
}
