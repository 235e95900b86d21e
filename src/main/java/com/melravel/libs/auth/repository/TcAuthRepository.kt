/*
 * Auth repository contract; it currently declares no members at all.
 */
package com.melravel.libs.auth.repository

interface TcAuthRepository {

}
