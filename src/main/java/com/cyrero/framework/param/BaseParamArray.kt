/*
 * Empty open base type with no members; DevParamArray extends it.
 */
package com.cyrero.framework.param

open class BaseParamArray {
}
