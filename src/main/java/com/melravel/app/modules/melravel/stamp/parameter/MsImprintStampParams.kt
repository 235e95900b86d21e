/*
 * Carries a stamp issue code, a stamp code and a QR code string as one TcParameter.
 */
package com.melravel.app.modules.melravel.stamp.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsImprintStampParams (
    internal val stampIssueCode : String,
    internal val stampCode : String,
    internal val qrCode : String,
) : TcParameter
