package com.melravel.app.ui.common.menu

/**
 * In the shown menus, group entries fill children and leave data null; leaf entries set data.
 */
data class Menu<T>(
    val key: String,
    val title: String,
    val data: T? = null, // 특별한 메뉴에 대해서만 선택적으로 사용
    val children: List<Menu<T>> = emptyList()
)
