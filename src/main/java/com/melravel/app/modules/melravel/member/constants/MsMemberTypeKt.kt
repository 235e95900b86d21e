/*
 * Maps each member kind to a user type: NONE and APP_GUEST become GUEST, both EC kinds become
 * MEMBER.
 */
@file:JvmName("MsMemberTypeKt")

package com.melravel.app.modules.melravel.member.constants

val MsMemberType.userType: UserType
    get() = when (this) {
        MsMemberType.NONE -> UserType.GUEST
        MsMemberType.APP_GUEST -> UserType.GUEST
        MsMemberType.EC_MEMBER -> UserType.MEMBER
        MsMemberType.EC_MEMBER_REGISTERED -> UserType.MEMBER
    }
