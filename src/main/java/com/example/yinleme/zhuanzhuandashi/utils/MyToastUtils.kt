/*
 * Shows a short toast from the application context, so callers need no Activity.
 */
package com.example.yinleme.zhuanzhuandashi.utils

import android.widget.Toast

import com.blankj.utilcode.util.Utils

object MyToastUtils {
    fun showToast(msg: String?) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show()
    }
}
