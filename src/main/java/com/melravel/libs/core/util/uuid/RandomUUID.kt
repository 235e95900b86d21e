package com.melravel.libs.core.util.uuid

import java.util.UUID

/**
 * A new random (version 4) UUID in its 36-character text form.
 */
fun randomUUID(): String = UUID.randomUUID().toString()
