/*
 * Declares an empty open class that other classes may extend.
 */
package com.brisalor.robot.entity

open class BaseParamArray
