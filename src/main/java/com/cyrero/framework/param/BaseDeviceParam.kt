/*
 * Empty open base type giving every device parameter class one common supertype.
 */
package com.cyrero.framework.param

open class BaseDeviceParam {
}
