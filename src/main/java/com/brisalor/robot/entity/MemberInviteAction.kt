/*
 * Integer codes for answering a member invitation: 1 accepts, 2 rejects.
 */
package com.brisalor.robot.entity

object MemberInviteAction {
    /** 同意邀请 */
    const val AGREE = 1

    /** 拒绝邀请 */
    const val REJECT = 2
}
