package com.melravel.app.modules.benent.staff.response
