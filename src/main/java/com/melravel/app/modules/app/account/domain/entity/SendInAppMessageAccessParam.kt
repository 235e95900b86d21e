/*
 * Parameter carrying a document code and an optional URL, as a TcParameter.
 */
package com.melravel.app.modules.app.account.domain.entity

import com.melravel.libs.core.parameter.TcParameter

data class SendInAppMessageAccessParam(
    internal val documentCode: String,
    internal val url: String? = null
) : TcParameter
