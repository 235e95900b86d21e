package com.melravel.libs.core.constants

/**
 * SDKML使用するすべての定数のInterface
 */
sealed interface TcConstant
