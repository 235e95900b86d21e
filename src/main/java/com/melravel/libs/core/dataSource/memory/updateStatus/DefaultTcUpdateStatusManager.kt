/*
 * Keeps the optional-update confirmation flag in memory: false at start, set true by
 * confirmOptionalUpdate, never reset here.
 */
package com.melravel.libs.core.dataSource.memory.updateStatus

import androidx.compose.runtime.mutableStateOf
import org.koin.core.annotation.Single

/**
 * [org.koin.core.annotation.Single] TcUpdateStatusManagerのデフォルト実装クラス。
 */
@Single
class DefaultTcUpdateStatusManager: TcUpdateStatusManager {

	/**
	 * Compose snapshot state, so compositions that read the flag recompose when it changes.
	 */
	private val isConfirmedState = mutableStateOf(false)

	private var isConfirmed: Boolean
		get() = isConfirmedState.value
		set(value) {
			isConfirmedState.value = value
		}

	override fun isConfirmedOptionalUpdate(): Boolean {
		return isConfirmed
	}

	override fun confirmOptionalUpdate() {
		isConfirmed = true
	}
}
