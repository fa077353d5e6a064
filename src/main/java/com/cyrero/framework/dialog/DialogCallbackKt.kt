package com.cyrero.framework.dialog
