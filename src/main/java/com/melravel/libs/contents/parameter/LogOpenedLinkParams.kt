/*
 * Pairs a contents code with a link, both visible only within this module.
 */
package com.melravel.libs.contents.parameter

import com.melravel.libs.core.parameter.TcParameter

data class LogOpenedLinkParams(
    internal val code: String,
    internal val link: String
): TcParameter
