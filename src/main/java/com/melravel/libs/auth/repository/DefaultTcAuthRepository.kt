/*
 * Koin creates a new auth repository per injection request.
 */
package com.melravel.libs.auth.repository

import org.koin.core.annotation.Factory

@Factory
internal class DefaultTcAuthRepository : TcAuthRepository
