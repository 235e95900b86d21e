package jp.tallevel.app.account

/**
 * ログイン / ログアウト を通知するイベントクラス
 *
 * @param isLogin true: ログイン, false: ログアウト, null: DB読み込み完了時
 */
data class LoginEvent(
    val isLogin: Boolean? = null
)
