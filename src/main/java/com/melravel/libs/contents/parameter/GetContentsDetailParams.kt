/*
 * Holds one contents code, visible only within this module.
 */
package com.melravel.libs.contents.parameter

import com.melravel.libs.core.parameter.TcParameter

data class GetContentsDetailParams(
    internal val code: String
): TcParameter
