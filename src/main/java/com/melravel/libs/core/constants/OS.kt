/*
 * Lists platforms, each carrying its lowercase string value.
 */
package com.melravel.libs.core.constants

/** パラメータ定数 */
enum class OS(val value: String) : TcConstant {
    ANDROID("android"),
    IOS("ios"),

    @Suppress("unused")
    OTHER(""),
    ;
}
