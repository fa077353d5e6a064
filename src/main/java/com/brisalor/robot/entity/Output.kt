/*
 * Holds an action, an advice text and an emotion, all as strings.
 */
package com.brisalor.robot.entity

data class Output(
    val action: String,
    val advice: String, //建议
    val emotion: String
)
