/*
 * Mutable holder for an optional Param list that stays null until assigned.
 */
package com.brisalor.robot.entity

class VoicePlayParam {
    var VoiceList: List<Param>? = null

}
