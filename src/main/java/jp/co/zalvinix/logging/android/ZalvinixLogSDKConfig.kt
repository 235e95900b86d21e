package jp.co.zalvinix.logging.android

/**
 * SDKの設定を保持するデータクラス
 * @property apiKey APIキー
 * @property tenantId テナントID
 * @property batchInterval バッチ処理の間隔
 * @property maxLogCount ログの最大件数
 */
data class ZalvinixLogSDKConfig(
    val apiKey: String,
    val tenantId: String,
    var batchInterval: Int = 20,
    var maxLogCount: Int = 50
)
