package com.melravel.libs.core.parameter

/**
 * An empty marker interface that EmitDeepLinkParams and TcEmptyParameter implement, so both share
 * one type.
 */
interface TcParameter
