package com.melravel.libs.core.service.base

/**
 * Marker interface for core service components.
 */
interface TcService
