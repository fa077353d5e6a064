/*
 * Camera connection guide screen with a visible title and two routes. One opens WifiSelectActivity
 * and the other opens BleSelectActivity. Unlike the neighbouring guide screens, it does not enable
 * immersive mode or pad the toolbar.
 */
package com.brisalor.robot.ui.add.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseBindActivity
import com.brisalor.robot.databinding.ActivityAddDeviceGlide3Binding

class AddDeviceGlideThreeActivity :
    BaseBindActivity<ActivityAddDeviceGlide3Binding>() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, AddDeviceGlideThreeActivity::class.java)
            context.startActivity(intent)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_add_device_glide_3
    }

    override fun onCreateData(bundle: Bundle?) {

        mBinding?.toolBar?.rlBack?.setOnClickListener { finish() }
        mBinding?.toolBar?.textTitle?.text = "摄像头连接引导"
        mBinding?.toolBar?.textTitle?.visibility = View.VISIBLE
        // Neither click handler finishes this activity, so going back from either selector lands
        // here again.
        mBinding?.rlScanVideoDevice?.setOnClickListener {
            val intent = Intent(this, WifiSelectActivity::class.java)
            startActivity(intent)
        }
        mBinding?.rlScanBleDevice?.setOnClickListener {
            BleSelectActivity.startActivity(this)
        }
    }


}
