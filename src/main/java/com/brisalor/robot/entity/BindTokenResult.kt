/*
 * Holds one mutable BindToken string, which is null until assigned.
 */
package com.brisalor.robot.entity

class BindTokenResult {
    var BindToken: String? = null
}
