/*
 * Wraps a list of product codes as one immutable TcParameter value.
 */
package com.melravel.app.modules.revico.parameter

import com.melravel.libs.core.parameter.TcParameter

data class GetReviewRatingParameter(
    val productCodes: List<String>,
): TcParameter
