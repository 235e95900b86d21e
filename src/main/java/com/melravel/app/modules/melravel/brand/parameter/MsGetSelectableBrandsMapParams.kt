/*
 * Carries the already-selected brand codes; as a Set, duplicate codes collapse.
 */
package com.melravel.app.modules.melravel.brand.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsGetSelectableBrandsMapParams(
    internal val selectedCodes: Set<String>,
) : TcParameter
