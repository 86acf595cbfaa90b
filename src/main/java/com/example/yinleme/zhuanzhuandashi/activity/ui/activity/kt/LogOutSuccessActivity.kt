/*
 * Collects the user's reasons for cancelling, sends them to the server and then clears the local
 * session. The labels in list become TitleSelectBean items in dataList, which the adapter toggles
 * and the submit button reads. After logOut succeeds, the "logged out" view becomes visible, and
 * that visibility is what makes back and close call delData instead of simply closing.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.yinleme.zhuanzhuandashi.App
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.bean.BaseSocketBean
import com.example.yinleme.zhuanzhuandashi.bean.TitleSelectBean
import com.example.yinleme.zhuanzhuandashi.event.MyEvent
import com.example.yinleme.zhuanzhuandashi.event.PersonalInForEvent
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage
import com.example.yinleme.zhuanzhuandashi.utils.MyToastUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_log_out_success.*

import org.greenrobot.eventbus.EventBus

class LogOutSuccessActivity : BaseActivity<BasePresent>() {
    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    /**
     * The exact text "其他原因" is checked in the click and submit handlers, so changing that label
     * changes behaviour.
     */
    var list = mutableListOf<String>(
        "文档转换失败",
        "文档转换出现乱码，重影",
        "不经常使用",
        "PDF转Word依旧是图片",
        "其他原因"
    )

    /**
     * This same list is handed to the adapter, so selection changes made by taps are what the
     * submit handler sees.
     */
    var dataList = mutableListOf<TitleSelectBean>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_out_success)
        layout_status_height.layoutParams.height = MyUtils.getStatusBarHeight(this)

        activity_logout_success_back.setOnClickListener {
            // A visible logout view means the server accepted the request, so leaving must also
            // clear the stored session.
            if (activity_logout_success_logout.visibility == View.VISIBLE) {
                delData()
            } else {
                finish()
            }

        }

        // Flexbox lays the reason chips out in rows from the start edge, wrapping when a row is
        // full.
        val mlayoutManager = FlexboxLayoutManager(this)
        mlayoutManager.flexDirection = FlexDirection.ROW //设置主轴排列方式
        mlayoutManager.justifyContent = JustifyContent.FLEX_START //主轴起始处对齐
        activity_logout_success_rv.layoutManager = mlayoutManager

        for (s in list) {
            val bean = TitleSelectBean()
            bean.title = s
            dataList.add(bean)
        }

        activity_logout_success_rv.adapter = object :
            BaseQuickAdapter<TitleSelectBean, BaseViewHolder>(
                R.layout.item_logout_select,
                dataList
            ) {
            override fun convert(helper: BaseViewHolder?, item: TitleSelectBean?) {
                val textView = helper?.getView<TextView>(R.id.item_logout_select_text)
                textView?.text = item?.title
                // Selected chips get blue text on a light blue background, and unselected ones
                // grey text on a grey background.
                if (item?.isCheck!!) {
                    textView?.setTextColor(Color.parseColor("#3C76F8"))
                    textView?.background =
                        ActivityCompat.getDrawable(this@LogOutSuccessActivity, R.drawable.btn_c4d6ff_bg_2)
                } else {
                    textView?.setTextColor(Color.parseColor("#999999"))
                    textView?.background =
                        ActivityCompat.getDrawable(this@LogOutSuccessActivity, R.drawable.btn_f5f5f5_bg_2)
                }

                helper?.itemView?.setOnClickListener {
                    // This reads isCheck before it is toggled below. Selecting "其他原因" shows the
                    // text box, and deselecting it clears and hides the box and calls hidden().
                    if(item?.title=="其他原因"){
                        if(!item?.isCheck!!){
                            activity_logout_success_edittext.visibility=View.VISIBLE
                        }else{
                            activity_logout_success_edittext.setText("")
                            activity_logout_success_edittext.visibility=View.GONE
                            hidden()
                        }
                    }

                    // The toggle comes after the branch above, which relies on the old state.
                    item?.isCheck = !item?.isCheck!!
                    // 布局计算中不能直接刷新，延后到下一帧
                    if (activity_logout_success_rv?.isComputingLayout!!) {
                        activity_logout_success_rv?.post { notifyDataSetChanged() }
                    } else {
                        notifyDataSetChanged()
                    }

                }
            }
        }


        activity_logout_success_tijiao.setOnClickListener {
            // Checked reasons are joined in dataList order, for example "文档转换失败,不经常使用,". For the
            // other reason, the typed text is added without a comma. It is last in the list, so
            // only a trailing comma from the other labels can remain, and that is removed below.
            // With nothing checked, an empty string is still sent.
            var str = StringBuilder()
            for (item in dataList) {
                if (item.isCheck) {

                    if(item.title=="其他原因"){
                        str.append(activity_logout_success_edittext.text.toString())
                    }else{
                        str.append(item.title).append(",")
                    }
                }
            }
            var newStr = str.toString()
            if(newStr.endsWith(",")){
                newStr = newStr.substring(0,newStr.length-1)
            }
            // The dialog shown here is dismissed in both the success and error paths of logOut.
            showDialog()
            logOut(newStr)
        }



        activity_logout_success_close.setOnClickListener {
            delData()

        }
    }

    /**
     * Routes the system back button through the same check as the on-screen back button.
     */
    override fun onBackPressed() {
        activity_logout_success_back.performClick()
    }

    /**
     * Resets the in-memory session fields and the stored token and user id. It then posts events
     * so subscribers elsewhere can react, and closes the screen.
     */
    fun delData(){
        mApp.token = ""
        mApp.userId = "0"
        spUtils.put("token", "")
        spUtils.put("userid", "")
        App.isVip = "0" //vip
        App.vip_type = "0" //vip类型
        App.vip_times = "0" //vip次数
        App.free_times = "0" //免费次数
        App.name = ""
        App.head = ""
        App.vipTime = ""
        App.vipTimeText = "您尚不是会员"
        App.mobile = ""
        App.bitmaps = ArrayList()

        EventBus.getDefault().post(PersonalInForEvent())
        EventBus.getDefault().post(MyEvent("exit"))
        finish()
    }

    /**
     * The request runs on the io scheduler and its result is handled on the main thread. A code of
     * 1 counts as success, any other code shows the server's msg, and a null result or an error
     * shows a generic toast. onErrorReturn sits after doOnNext, so its empty bean never reaches
     * that handler, and subscribe() gets no error.
     */
    fun logOut(text:String){
        ApiManage.getApi().logOff(mApp.token,text)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                dismissDialog()
                if(it!=null) {
                    if(it.code==1){
                        // Swapping these views also changes what the back and close buttons do.
                        activity_logout_success_logout.visibility = View.VISIBLE
                        activity_logout_success_no_logout.visibility = View.GONE
                    }else{
                        MyToastUtils.showToast(it.msg)
                    }
                }else{
                    MyToastUtils.showToast("服务异常!")
                }

            }
            .doOnError {
                dismissDialog()
                MyToastUtils.showToast("服务异常!")
            }
            .onErrorReturn { BaseSocketBean() }
            .subscribe()
    }
}
