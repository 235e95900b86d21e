package com.melravel.libs.ui.navigation.utils

import com.arkivanov.decompose.router.children.ChildNavState
import com.arkivanov.decompose.router.pages.Pages

/**
 * childPages 의 pageStatus
 * - 선택된 페이지만 RESUMED, 나머지 페이지는 CREATED 로 유지하여 페이지를 오가도 상태가 사라지지 않습니다.
 */
fun getCustomPageStatus(index: Int, pages: Pages<*>): ChildNavState.Status =
    if (index == pages.selectedIndex) ChildNavState.Status.RESUMED else ChildNavState.Status.CREATED
