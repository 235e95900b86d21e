/*
 * Fixed facts for this build: os is ANDROID and isDebug is false.
 */
package com.melravel.app.util.platform

object Platform {
    val os = OS.ANDROID

    internal val isDebug = false
}
