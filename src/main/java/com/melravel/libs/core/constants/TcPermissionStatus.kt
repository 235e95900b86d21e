/*
 * Three-state permission result, where isGranted is false for both DENIED and UNDEFINED.
 */
package com.melravel.libs.core.constants

enum class TcPermissionStatus {
    /**
     * 許可されているステータス
     */
    GRANTED,

    /**
     * 拒否されているステータス
     */
    DENIED,

    /**
     * 許可でも拒否でもない未設定ステータス
     */
    UNDEFINED,
    ;

    /**
     * 許可されている場合のみTrueを返す
     */
    val isGranted: Boolean get() = this == GRANTED
}
