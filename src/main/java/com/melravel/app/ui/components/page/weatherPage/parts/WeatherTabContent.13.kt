package com.melravel.app.ui.components.page.weatherPage.parts
