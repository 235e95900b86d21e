/*
 * Reports the current platform, which is always OS.ANDROID here.
 */
package com.melravel.libs.core.util.platform

import com.melravel.libs.core.constants.OS

object TcPlatform {
    val os: OS
        get() = OS.ANDROID
}
