/*
 * Declares one empty marker interface, with no members to implement.
 */
package com.melravel.libs.ui.stateManagement

interface TcAction
