/*
 * Wraps URL strings as TcDeepLink values in a buffered channel; with receiveAsFlow each queued
 * link reaches only one collector.
 */
package com.melravel.libs.core.dataSource.system.deepLink

import com.melravel.libs.core.responseItem.TcDeepLink
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.core.annotation.Single

@Single
internal class DefaultTcDeepLinkCenter: TcDeepLinkCenter {

    private val deepLinkChannel = Channel<TcDeepLink>(Channel.BUFFERED)

    override fun emit(url: String) {
        // trySend never suspends, so emit works from non-coroutine code.
        deepLinkChannel.trySend(element = TcDeepLink(url = url))
    }

    override fun observe(): Flow<TcDeepLink> =
        deepLinkChannel.receiveAsFlow()
}
