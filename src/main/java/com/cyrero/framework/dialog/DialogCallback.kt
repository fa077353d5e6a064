package com.cyrero.framework.dialog

/**
 * Dialog 回调接口
 * <p>
 * 用于从 Dialog 中向外部传递回调，支持两种方式：
 * 1. 接口回调：通过接口方法传递
 * 2. Lambda 回调：通过 Lambda 表达式传递
 * </p>
 *
 * @see BaseDialogFragment
 */
interface DialogCallback {
    /**
     * 结果回调
     *
     * @param type 回调类型，可用于区分不同的操作（如 "confirm"、"cancel" 等）
     * @param data 回调数据，可以是任意类型，需要根据 type 进行转换
     */
    fun onResult(type: String, data: Any? = null)
}
