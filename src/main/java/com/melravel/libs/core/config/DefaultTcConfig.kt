package com.melravel.libs.core.config

/**
 * Teco Coreの設定用クラス
 * @property staticDomain 静的ファイル（画像など）のDoain(ex)：cdn.example.com
 * @property domain APIのDoain(ex)：api.example.com
 * @property s3Domain s3の画像などをAPIで取得する場合、使用
 * @property corporationCode ポータル、どこの企業向けの構成かを決めるためのもの
 */
data class DefaultTcConfig(
    override val domain: String = "",
    @Deprecated("Melravel API統合予定")
    override val staticDomain: String = "",
    @Deprecated("Melravel API統合予定")
    override val s3Domain: String = "",
    override val corporationCode: String = "",
) : TcCoreConfig {
    /** ロギングを行うかどうか */
    override val isLoggingEnabled: Boolean get() = super.isLoggingEnabled
}
