/*
 * Contract for the in-memory source of the optional-update confirmation flag.
 */
package com.melravel.libs.core.dataSource.memory

import com.melravel.libs.core.dataSource.base.TcDataSource

interface TcCoreMemoryDataSource: TcDataSource {
	fun isConfirmedOptionalUpdate(): Boolean

	fun confirmOptionalUpdate()
}
