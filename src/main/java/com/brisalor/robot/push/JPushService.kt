package com.brisalor.robot.push

import cn.jpush.android.service.JCommonService

/**
 * 极光推送 Service。
 */
class JPushService : JCommonService()
