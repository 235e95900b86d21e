/*
 * Contract for publishing deep-link URLs and observing them as a flow of TcDeepLink values.
 */
package com.melravel.libs.core.dataSource.system.deepLink

import com.melravel.libs.core.responseItem.TcDeepLink
import kotlinx.coroutines.flow.Flow

interface TcDeepLinkCenter {
    fun emit(url: String)
    fun observe(): Flow<TcDeepLink>
}
