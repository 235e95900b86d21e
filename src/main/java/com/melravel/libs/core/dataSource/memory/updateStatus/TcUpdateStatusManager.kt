package com.melravel.libs.core.dataSource.memory.updateStatus

/**
 * アップデートの状態を管理するマネージャーです。
 * 実装例は以下の通りです
 *
 * - アップデートを見たかの確認フラグ(アプリ終了時にfalseに初期化される)
 */
interface TcUpdateStatusManager {

	/**
	 * オプショナルアップデートの確認状態を取得します。
	 * @return 確認済みの場合はtrue、未確認の場合はfalse
	 */
	fun isConfirmedOptionalUpdate(): Boolean

	/**
	 * オプショナルアップデートを確認済みとマークします。
	 */
	fun confirmOptionalUpdate()
}
