package com.melravel.libs.core.constants

/**
 * SDKML使用するすべての定数のInterface
 */
interface TcConstant
