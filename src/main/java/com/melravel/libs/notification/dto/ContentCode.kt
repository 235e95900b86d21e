package com.melravel.libs.notification.dto

/**
 * お知らせ詳細のコード、もしくはQuestionnaireのSlug
 */
typealias ContentCode = String
