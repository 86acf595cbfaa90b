/*
 * Base for presenter-backed screens: onCreate asks the subclass for its presenter, then caches the
 * App and the default SPUtils store, so these lateinit fields can't be read before super.onCreate.
 * It also offers one reusable progress dialog and a call that closes the soft keyboard.
 */
package com.example.yinleme.zhuanzhuandashi.base

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar

import com.blankj.utilcode.util.SPUtils
import com.example.yinleme.zhuanzhuandashi.App

abstract class BaseActivity<P : BasePresent> : Activity() {
    lateinit var mPresenter: P
    lateinit var mApp: App
    lateinit var spUtils: SPUtils
    private val dialog by lazy { Dialog(this).apply { setContentView(ProgressBar(context)) } }

    abstract fun createPresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = createPresenter()
        // The cast throws if the manifest names a different Application class.
        mApp = application as App
        spUtils = SPUtils.getInstance()
    }

    fun showDialog() {
        dialog.show()
    }

    fun dismissDialog() {
        dialog.dismiss()
    }

    fun hidden() {
        getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }
}
