/*
 * Pairs a color code with its name, both internal to the module.
 */
package com.melravel.app.modules.fcl.item.domain.entity

data class FclItemColor(
    internal val colorCode: String,
    internal val colorName: String,
)
