/*
 * A Required rule whose check is a caller-supplied predicate, keeping the default required
 * message.
 */
package com.melravel.app.ui.common.form.validation

public class MsRequiredPredicate<T>(internal val predicate: (value: T) -> Boolean) : Required<T>() {

    override fun isValid(input: T): Boolean = predicate(input)

}
