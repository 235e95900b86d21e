package com.melravel.libs.core.config

/**
 * すべてのライブラリSDKの設定をまとめるInterface
 */
interface TcConfig
