/*
 * Broad user categories that member kinds are mapped onto.
 */
package com.melravel.app.modules.melravel.member.constants

enum class UserType {

    GUEST,

    MEMBER,

    UNKNOWN

}
