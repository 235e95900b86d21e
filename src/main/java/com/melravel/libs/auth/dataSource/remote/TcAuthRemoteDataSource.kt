/*
 * Auth remote data source contract; it declares no operations beyond TcDataSource.
 */
package com.melravel.libs.auth.dataSource.remote

import com.melravel.libs.core.dataSource.base.TcDataSource

interface TcAuthRemoteDataSource : TcDataSource {

}
