/*
 * A stateless, module-internal singleton TcParameter that carries no data.
 */
package com.melravel.libs.core.parameter

internal object TcEmptyParameter : TcParameter
