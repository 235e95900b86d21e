package com.melravel.libs.ui.navigation.guard

import kotlin.reflect.KClass

/**
 * [TcGuardComponent]가 다루는 config 종류를 등록합니다.
 * 등록되지 않은(null) 종류의 config로는 이동하지 않습니다.
 */
class TcGuardComponentConfigBuilder {
    var stackClass: KClass<out TcGuardConfig.Stack>? = null
    var tabClass: KClass<out TcGuardConfig.Tab>? = null
    var modalClass: KClass<out TcGuardConfig.Modal>? = null
    var sheetClass: KClass<out TcGuardConfig.Sheet>? = null
    var drawerClass: KClass<out TcGuardConfig.Drawer>? = null
}
