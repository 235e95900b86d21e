/*
 * Declares TcRequestItem as a marker interface with no members.
 */
package com.melravel.libs.core.requestItem

interface TcRequestItem
