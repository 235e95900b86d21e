/*
 * Lists the platforms, each with an internal string value.
 */
package com.melravel.app.util.platform

enum class OS(internal val value: String) {
    ANDROID("android"),
    IOS("ios"),
    OTHER("")
}
