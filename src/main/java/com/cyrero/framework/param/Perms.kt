package com.cyrero.framework.param

/**
 * pcnt is stored separately from rect, so nothing here keeps it equal to rect.size.
 */
data class Perms (var pcnt :Int, var rect : List<Rect>)
