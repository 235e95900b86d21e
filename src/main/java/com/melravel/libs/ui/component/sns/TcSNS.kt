/*
 * Describes an SNS entry as an icon paired with its URL.
 */
package com.melravel.libs.ui.component.sns

import com.melravel.libs.ui.component.icon.TcIconSource

interface TcSNS {
    val icon: TcIconSource
    val url: String
}
