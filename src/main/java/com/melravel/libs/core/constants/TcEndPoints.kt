package com.melravel.libs.core.constants

/**
 * EndPoint用定数
 */
interface TcEndPoints : TcConstant
