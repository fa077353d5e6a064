/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.brisalor.robot.entity

class ActionExternalSyntheticBackport0
