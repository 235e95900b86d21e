package com.melravel.libs.core.dataSource.base

/**
 * データソースのクラスのインターフェース
 */
interface TcDataSource
