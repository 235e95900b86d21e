/*
 * Pairs a stamp code with a stamp issue code as one TcParameter value.
 */
package com.melravel.app.modules.melravel.stamp.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsGetStampDetailParams (
    internal val stampCode : String,
    internal val stampIssueCode : String,
) : TcParameter
