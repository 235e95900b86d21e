package com.melravel.libs.core.repository.base

/**
 * TcRepository 는 Repository 의 "인터페이스" 이다
 */
interface TcRepository {

}
