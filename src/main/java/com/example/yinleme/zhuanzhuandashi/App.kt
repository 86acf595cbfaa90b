/*
 * Holds process-wide login and membership state: onCreate initialises the blankj utilities, which
 * SPUtils needs first, then loads the saved token and user id, or empty and "0" when absent; the
 * companion keeps static membership fields and a bitmap list.
 */
package com.example.yinleme.zhuanzhuandashi

import android.app.Application
import android.graphics.Bitmap

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils

class App : Application() {
    var token = ""
    var userId = "0"

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        // The same keys that LogOutSuccessActivity.delData() clears.
        token = SPUtils.getInstance().getString("token", "")
        userId = SPUtils.getInstance().getString("userid", "0")
    }

    companion object {
        var isVip = "0"
        var vip_type = "0"
        var vip_times = "0"
        var free_times = "0"
        var name = ""
        var head = ""
        var vipTime = ""
        var vipTimeText = ""
        var mobile = ""
        var bitmaps = ArrayList<Bitmap>()
    }
}
