package com.melravel.app.ui.common.form.sample

import com.melravel.app.ui.common.form.interfaces.IFormField

/**
 * Represents a list of the class properties that we want to have a field
 */
sealed interface SampleFormField : IFormField {
    /**
     * Keys for Sample's fields map, one per validated property.
     */
    data object Address : SampleFormField
    data object Username : SampleFormField
}
