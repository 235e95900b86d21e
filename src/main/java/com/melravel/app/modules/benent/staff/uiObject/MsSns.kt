/*
 * Bundles the Instagram details and the x value into one object.
 */
package com.melravel.app.modules.benent.staff.uiObject

data class MsSns(
    internal val instagram: Instagram,
    internal val x: X
)
