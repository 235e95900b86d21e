/*
 * Koin creates a new auth remote data source per injection.
 */
package com.melravel.libs.auth.dataSource.remote

import org.koin.core.annotation.Factory

@Factory
internal class DefaultTcAuthRemoteDataSource : TcAuthRemoteDataSource
