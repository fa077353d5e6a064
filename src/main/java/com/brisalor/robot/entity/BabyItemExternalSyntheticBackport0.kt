/*
 * Declares an empty class with no fields or behaviour.
 */
package com.brisalor.robot.entity

class BabyItemExternalSyntheticBackport0
