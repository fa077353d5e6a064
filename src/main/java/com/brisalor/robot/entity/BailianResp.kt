/*
 * Holds a response whose single field is a non-null Output value.
 */
package com.brisalor.robot.entity

data class BailianResp(
    val output: Output
)
