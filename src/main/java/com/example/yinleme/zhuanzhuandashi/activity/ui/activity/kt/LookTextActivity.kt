/*
 * Shows a fixed text page chosen by the "title" extra. The title is shown as the header and
 * compared with three labels to pick the user agreement, privacy policy or cancellation agreement
 * string.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.os.Bundle

import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils

import kotlinx.android.synthetic.main.activity_look_text.*

class LookTextActivity : BaseActivity<BasePresent>() {
    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_look_text)
        layout_status_height.layoutParams.height = MyUtils.getStatusBarHeight(this)

        acitvity_look_text_back.setOnClickListener {
            finish()
        }

        // A missing extra gives null, and an unknown title matches no branch; either way the
        // content keeps its layout default. The labels must equal those sent by AboutActivity and
        // LogOutActivity.
        val title = intent.getStringExtra("title")
        acitvity_look_text_title.text = title
        if (title == "用户协议") {
            acitvity_look_text_content.text = getString(R.string.xieyi)
        } else if (title == "隐私政策") {
            acitvity_look_text_content.text = getString(R.string.zhengce)
        }else if (title == "注销协议") {
            acitvity_look_text_content.text = getString(R.string.logout)
        }
    }
}
