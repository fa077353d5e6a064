/*
 * Detection-area data made of pcnt plus a list of Rect entries, each an x/y point.
 */
package com.cyrero.framework.param

data class Perms (var pcnt :Int, var rect : List<Rect>)

/** 检测区域的一个点 */
data class Rect(var x: Int, var y: Int)
