/*
 * Shows the app's about screen. It sizes a top spacer to the status-bar height and prints the
 * installed version name. It also opens LookTextActivity with a "title" extra, which that screen
 * uses to pick the user agreement or the privacy policy text.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.AppUtils
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils

import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity<BasePresent>(){
    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        // The spacer view takes the status bar's height, so the content below starts under it.
        layout_status_height.layoutParams.height = MyUtils.getStatusBarHeight(this)

        activity_about_back.setOnClickListener {
            finish()
        }

        // The text is built as "V " plus the version name, for example "V 1.2.0".
        activity_about_version.text = "V "+AppUtils.getAppVersionName()

        activity_about_xieyi.setOnClickListener {
            val intent = Intent(this, LookTextActivity::class.java)
            // The title must match LookTextActivity's label exactly, or no content text is loaded.
            intent.putExtra("title", "用户协议")
            startActivity(intent)
        }

        activity_about_zhengce.setOnClickListener {
            val intent = Intent(this, LookTextActivity::class.java)
            intent.putExtra("title", "隐私政策")
            startActivity(intent)
        }

    }
}
