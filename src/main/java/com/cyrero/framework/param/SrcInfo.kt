/*
 * Immutable pair of String fields that, unlike the parameter classes, extends nothing.
 */
package com.cyrero.framework.param

data class SrcInfo(
    val Session: String,
    val SvrId: String
)
