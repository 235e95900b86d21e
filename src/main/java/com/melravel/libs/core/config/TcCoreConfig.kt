package com.melravel.libs.core.config

/**
 * Teco Coreを使用するうえで、以下のパラーメーターが必要です
 * @property s3Domain
 * @property domain
 * @property corporationCode
 *
 * parameters to initialize KoinApplication.melravelCoreConfig:
 * @see [refer DefaultTcConfig]
 */
interface TcCoreConfig : TcConfig {
    /**
     * 静的ファイル（画像など）のDoain(ex)：cdn.example.com
     */
    @Deprecated("Melravel API統合予定")
    val staticDomain: String

    /**
     * APIのDoain(ex)：api.example.com
     */
    val domain: String

    /**
     * s3の画像などをAPIで取得する場合、使用
     */
    @Deprecated("Melravel API統合予定")
    val s3Domain: String

    /**
     * ポータル、どこの企業向けの構成かを決めるためのもの
     */
    val corporationCode: String

    /** ロギングを行うかどうか */
    val isLoggingEnabled: Boolean get() = false
}
