/*
 * Confirms that the user wants to cancel their account before sending them on. It bolds the two
 * headings and links to the cancellation agreement in LookTextActivity. It opens
 * LogOutSuccessActivity only when both confirmation checkboxes are ticked.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle

import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.utils.MyToastUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils

import kotlinx.android.synthetic.main.activity_log_out.*

class LogOutActivity : BaseActivity<BasePresent>() {
    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_out)
        layout_status_height.layoutParams.height = MyUtils.getStatusBarHeight(this)

        activity_logout_back.setOnClickListener {
            finish()
        }


        // Assigning flags replaces every paint flag, including anti-aliasing, which is why
        // anti-aliasing is turned back on right after.
        activity_logout_title2.paint.flags = Paint.FAKE_BOLD_TEXT_FLAG //加粗
        activity_logout_title2.paint.isAntiAlias = true

        activity_logout_title1.paint.flags = Paint.FAKE_BOLD_TEXT_FLAG //加粗
        activity_logout_title1.paint.isAntiAlias = true

        activity_logout_xieyi.setOnClickListener {
            val intent = Intent(this, LookTextActivity::class.java)
            intent.putExtra("title", "注销协议")
            startActivity(intent)
        }

        activity_logout_ok.setOnClickListener {
            // Both boxes are required, and a single tick only shows the toast.
            if(activity_logout_ck1.isChecked&&activity_logout_ck2.isChecked){
                val intent = Intent(this, LogOutSuccessActivity::class.java)
                startActivity(intent)
                // Finishing here means the back button from the next screen does not return to
                // this confirmation.
                finish()
            }else{
                MyToastUtils.showToast("请先确认上述条件是否满足")
            }
        }
    }
}
