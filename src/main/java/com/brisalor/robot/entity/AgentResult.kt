/*
 * Immutable pair joining one BailianResp with one ImageSource so both travel together.
 */
package com.brisalor.robot.entity

data class AgentResult(val bailian_resp: BailianResp, val image_source: ImageSource)
