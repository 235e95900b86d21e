/*
 * Mutable holder that lets a Boolean be shared and changed by reference.
 */
package com.melravel.app.ui.common.transition

class BooleanRef(
    var value: Boolean,
)
