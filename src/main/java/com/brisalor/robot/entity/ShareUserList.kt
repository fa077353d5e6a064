/*
 * Mutable holder for a nullable list of strings, null until assigned.
 */
package com.brisalor.robot.entity

public class ShareUserList {
    // 用户账号
    var UserList: List<String>? = null
}
