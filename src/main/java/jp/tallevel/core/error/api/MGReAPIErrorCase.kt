/*
 * An empty singleton object that declares no error cases of its own.
 */
package jp.tallevel.core.error.api

object MGReAPIErrorCase
