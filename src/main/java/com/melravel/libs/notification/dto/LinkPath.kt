package com.melravel.libs.notification.dto

/**
 * お知らせのリンク
 */
typealias LinkPath = String
