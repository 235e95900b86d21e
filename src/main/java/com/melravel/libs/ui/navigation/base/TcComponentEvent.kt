/*
 * Empty marker interface; implementers gain no members by extending it.
 */
package com.melravel.libs.ui.navigation.base

interface TcComponentEvent
