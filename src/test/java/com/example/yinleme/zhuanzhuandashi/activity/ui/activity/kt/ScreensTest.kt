/*
 * Robolectric tests that drive the about, agreement-text, cancel-request and post-cancel screens
 * by clicks, then check views, started intents, toasts, sent requests and EventBus posts. start
 * seeds a token and user id in shared preferences, reruns App.onCreate to load them and aims
 * ApiManage at a MockWebServer, so each submit must enqueue its reply before clicking.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.content.Intent
import android.graphics.Color
import android.os.Looper.getMainLooper
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.example.yinleme.zhuanzhuandashi.App
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.event.MyEvent
import com.example.yinleme.zhuanzhuandashi.event.PersonalInForEvent
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_about.*
import kotlinx.android.synthetic.main.activity_log_out.*
import kotlinx.android.synthetic.main.activity_log_out_success.*
import kotlinx.android.synthetic.main.activity_look_text.*

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

import java.net.URLDecoder

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val server = MockWebServer()
    private val events = mutableListOf<Any>()
    /**
     * Built on first use inside a test, so only after start has seeded the preferences and
     * redirected the API.
     */
    private val screen by lazy { buildActivity(LogOutSuccessActivity::class.java).setup().get() }

    @Before
    fun start() {
        SPUtils.getInstance().put("token", "tok-1")
        SPUtils.getInstance().put("userid", "42")
        // The application was created before these preferences were written, so this rerun makes
        // its token and userId fields see them.
        getApplication().onCreate()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // getApi reads baseUrl on each call, so requests made after this reach the mock server.
        ApiManage.baseUrl = server.url("/").toString()
    }

    @After
    fun stop() {
        server.shutdown()
    }

    @Test
    fun aboutShowsVersionAndOpensBothAgreements() {
        val about = buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("V 1.0.0", about.activity_about_version.text)
        // Each link must start LookTextActivity with its own title; nextStartedActivity removes
        // the intent it returns, so each pass sees only its own click.
        for ((view, title) in listOf(about.activity_about_xieyi to "用户协议", about.activity_about_zhengce to "隐私政策")) {
            view.performClick()
            val next = shadowOf(about).nextStartedActivity
            assertEquals(LookTextActivity::class.java.name, next.component?.className)
            assertEquals(title, next.getStringExtra("title"))
        }
        about.activity_about_back.performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun lookTextShowsTheTextOfItsTitle() {
        // Any title outside the three known ones, here 其他, maps to null and must show the fallback
        // 暂无内容.
        val texts = mapOf("用户协议" to R.string.xieyi, "隐私政策" to R.string.zhengce, "注销协议" to R.string.logout, "其他" to null)
        for ((title, text) in texts) {
            val look = buildActivity(LookTextActivity::class.java, Intent().putExtra("title", title)).setup().get()
            assertEquals(title, look.acitvity_look_text_title.text)
            assertEquals(if (text != null) look.getString(text) else "暂无内容", look.acitvity_look_text_content.text.toString())
        }
    }

    @Test
    fun logOutNeedsBothBoxesTicked() {
        val logOut = buildActivity(LogOutActivity::class.java).setup().get()
        logOut.activity_logout_xieyi.performClick()
        assertEquals("注销协议", shadowOf(logOut).nextStartedActivity.getStringExtra("title"))
        // With one box ticked, submit must be refused with a toast and start no screen.
        logOut.activity_logout_ck1.isChecked = true
        logOut.activity_logout_ok.performClick()
        assertEquals("请先确认上述条件是否满足", getTextOfLatestToast())
        assertNull(shadowOf(logOut).nextStartedActivity)

        logOut.activity_logout_ck2.isChecked = true
        logOut.activity_logout_ok.performClick()
        assertEquals(LogOutSuccessActivity::class.java.name, shadowOf(logOut).nextStartedActivity.component?.className)
        assertTrue(logOut.isFinishing)
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that isn't laid out, and !! then
     * throws.
     */
    private fun chip(position: Int) =
        screen.activity_logout_success_rv.findViewHolderForAdapterPosition(position)!!.itemView as TextView

    private fun tap(vararg positions: Int) {
        for (position in positions) {
            chip(position).performClick()
            shadowOf(getMainLooper()).idle()
        }
    }

    private fun submit(reply: String) {
        // MockWebServer answers in queue order, so the reply must be queued before the click sends
        // the request.
        server.enqueue(MockResponse().setBody(reply))
        screen.activity_logout_success_tijiao.performClick()
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun submitSendsTheTickedReasonsWithTheToken() = with(screen) {
        tap(4)
        assertEquals(VISIBLE, activity_logout_success_edittext.visibility)
        activity_logout_success_edittext.setText("旧的")
        // Tapping row 4 again must hide the free-text box and empty it.
        tap(4)
        assertEquals("" to GONE, activity_logout_success_edittext.text.toString() to activity_logout_success_edittext.visibility)

        // Rows 0, 2 and 4 are ticked; the body checked below expects those two chip titles, then
        // the typed text, joined by commas.
        tap(0, 2, 4)
        assertEquals(Color.parseColor("#3C76F8") to Color.parseColor("#999999"), chip(0).currentTextColor to chip(1).currentTextColor)
        activity_logout_success_edittext.setText("太贵")
        // Code 0 must toast the server's msg and leave the logged-out view hidden.
        submit("""{"code":0,"msg":"账号不存在"}""")
        assertEquals("账号不存在" to GONE, getTextOfLatestToast() to activity_logout_success_logout.visibility)

        // takeRequest returns the earlier, failed submit; its form body is URL-decoded before
        // comparing, and tok-1 shows the token loaded in start was sent.
        assertEquals("token=tok-1&text=文档转换失败,不经常使用,太贵", URLDecoder.decode(server.takeRequest().body.readUtf8(), "UTF-8"))
        submit("""{"code":1}""")
        assertEquals(VISIBLE to GONE, activity_logout_success_logout.visibility to activity_logout_success_no_logout.visibility)
        // Going back after a successful cancel must clear the in-memory token.
        onBackPressed()
        assertEquals("", mApp.token)
    }

    /**
     * EventBus delivers every posted event to a parameter of type Any, so this records all posts
     * while registered, in order.
     */
    @Subscribe
    fun onEvent(event: Any) {
        events.add(event)
    }

    @Test
    fun closeEndsTheLocalSession() {
        EventBus.getDefault().register(this)
        submit("""{"code":1}""")
        screen.activity_logout_success_close.performClick()
        EventBus.getDefault().unregister(this)

        assertEquals("" to "0", screen.mApp.token to screen.mApp.userId)
        // SPUtils.getString without a default yields an empty string for a missing key, so removed
        // and emptied entries both pass.
        assertEquals("" to "", SPUtils.getInstance().getString("token") to SPUtils.getInstance().getString("userid"))
        assertEquals("您尚不是会员", App.vipTimeText)
        assertEquals(listOf(PersonalInForEvent::class, MyEvent::class), events.map { it::class })
        assertTrue(screen.isFinishing)
    }
}
