/*
 * Attaches the application error IDs to MGReApplicationErrorCase as read-only extension
 * properties. JvmName fixes the Java facade class name, so Java reaches them as static getters
 * that take the object as their argument.
 */
@file:JvmName("MGReApplicationErrorCaseKt")

package jp.tallevel.core.error.application

/**
 * Each getter builds a new ID on every access; equal ordinals still compare equal.
 */
val MGReApplicationErrorCase.UNDECODABLE: MGReApplicationErrorID get() = MGReApplicationErrorID(1)

val MGReApplicationErrorCase.INVALID_STATE: MGReApplicationErrorID get() = MGReApplicationErrorID(2)

val MGReApplicationErrorCase.UNSPECIFIED: MGReApplicationErrorID get() = MGReApplicationErrorID(3)

val MGReApplicationErrorCase.UNKNOWN: MGReApplicationErrorID get() = MGReApplicationErrorID(4)

val MGReApplicationErrorCase.IO_ERROR: MGReApplicationErrorID get() = MGReApplicationErrorID(10)

val MGReApplicationErrorCase.ALERT_ERROR: MGReApplicationErrorID get() = MGReApplicationErrorID(100)
