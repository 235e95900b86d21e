/*
 * Declares the children an account overview can host: two pages, each wrapping its page
 * component's Base type, so navigation code can match on them.
 */
package com.melravel.app.ui.components.overview.accountOverview

import com.melravel.app.ui.components.page.account.AccountPageComponent
import com.melravel.app.ui.components.page.weatherPage.WeatherPageComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.page.TcPageChild

public sealed interface AccountOverviewChild : TcChild {
    public sealed interface Page : AccountOverviewChild, TcPageChild {
        public data class MyPage(override val component: AccountPageComponent.Base) : Page
        public data class Weather(override val component: WeatherPageComponent.Base) : Page
    }
}
