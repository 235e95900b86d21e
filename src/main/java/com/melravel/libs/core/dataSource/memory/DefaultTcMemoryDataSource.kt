/*
 * Exposes the optional-update confirmation flag by forwarding both calls to an injected
 * DefaultTcUpdateStatusManager, which holds the actual state.
 */
package com.melravel.libs.core.dataSource.memory

import com.melravel.libs.core.dataSource.memory.updateStatus.DefaultTcUpdateStatusManager
import org.koin.core.annotation.Factory

/**
 * [org.koin.core.annotation.Factory] TcCoreMemoryDataSourceのデータソースクラス。
 * 実態は DefaultTcUpdateStatusManager のラッパー。
 *
 * オプショナルアップデートの確認済み情報は、本クラスにて実装。
 */
@Factory
class DefaultTcMemoryDataSource(
    private val updateStatusManager: DefaultTcUpdateStatusManager
): TcCoreMemoryDataSource {

	override fun isConfirmedOptionalUpdate(): Boolean {
		return updateStatusManager.isConfirmedOptionalUpdate()
	}

	/**
	 * Every instance shares the single manager, so confirming here is seen by all instances.
	 */
	override fun confirmOptionalUpdate() {
		updateStatusManager.confirmOptionalUpdate()
	}
}
