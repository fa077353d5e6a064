/*
 * Immutable device parameter with three Int fields: item type, progress and status.
 */
package com.cyrero.framework.param

data class UpgradeStatusParam(
    val upgrade_item_type: Int,
    val upgrade_progress: Int,
    val upgrade_status: Int
) : BaseDeviceParam()
