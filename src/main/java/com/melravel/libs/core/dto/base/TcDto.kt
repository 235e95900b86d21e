package com.melravel.libs.core.dto.base

/**
 * DataTransferObject ベースマーカー
 */
interface TcDto
