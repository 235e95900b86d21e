package com.melravel.libs.ui.component.scrollView
