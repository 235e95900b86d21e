/*
 * Holds the default message text for Required and Pattern, visible only within this module.
 */
package com.melravel.app.ui.common.form.validation

public object ValidationError {
    internal val required: String
        get() = "\u5fc5\u9808\u9805\u76ee\u3067\u3059"

    internal val pattern: String
        get() = "\u203b\u5f62\u5f0f\u304c\u7570\u306a\u308a\u307e\u3059"
}
