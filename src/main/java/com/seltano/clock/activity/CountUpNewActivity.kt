/*
 * Runs a count-up stopwatch screen. A background DataThread advances the hours, minutes, seconds
 * and hundredths counters in the companion object through nextElapsedText. It posts the formatted
 * elapsed text and the current wall-clock text to two main-looper handlers, which write them into
 * the views. onClick drives three things: the start/pause toggle held in type, the lap button that
 * prepends TimeData rows to dataList, and the reset button that calls clearCount. A Thread cannot
 * be started twice, so pausing nulls timeThread and the next start builds a new one, while the
 * shared counters keep their values.
 */
package com.seltano.clock.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.format.DateFormat
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.R
import com.seltano.clock.adapter.countup.TimeData
import com.seltano.clock.databinding.ActivityCountUpNewBinding
import com.seltano.clock.ttad.splash.TTConstants
import com.seltano.clock.utils.CountUpUtils
import com.seltano.clock.utils.UserAdUtils

import java.util.ArrayList

import obrora.Logger

@Route(path = "/eoiiioe/countup_page")
class CountUpNewActivity : BaseActivity<ActivityCountUpNewBinding>(), View.OnClickListener {

    /**
     * Holds the hours display. It is set in initView, so handler calls before that write nothing
     * through the safe call.
     */
    private var timeTextView: TextView? = null
    private var mTextView: TextView? = null
    private var timedapter: RecyclerView.Adapter<*>? = null
    private var dataList: ArrayList<TimeData> = ArrayList()
    /**
     * True while stopped or ready and false while running. Only onClick flips it, and clearCount
     * resets it to true.
     */
    private var type = true
    inner class DataThread(private val activity: CountUpNewActivity) : Thread() {
        /**
         * The activity clears this flag to end the loop. It is checked before each sleep and
         * inside the catch-up loop, so the counters stop advancing once it is false.
         */
        var looper = true
        override fun run() {
            // The start time belongs to this thread only, so ticks counts the hundredths of this
            // run; earlier runs survive in the shared counters.
            val start = SystemClock.elapsedRealtime()
            var ticks = 0L
            while (true) {
                if (!looper) break
                try {
                    // The loop wakes roughly every 9 ms. The hundredths counter is advanced to match
                    // the elapsed wall-clock time since this thread started, unless it was stopped.
                    sleep(9)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // Catch-up keeps the count tied to elapsed time rather than to the number of
                // wakeups, because sleep(9) can overshoot. Example: 95 ms elapsed gives a target
                // of 9, and with ticks at 7 the inner loop calls nextElapsedText twice.
                val target = (SystemClock.elapsedRealtime() - start) / 10
                var msg: String? = null
                while (looper && ticks < target) {
                    msg = activity.nextElapsedText()
                    ticks++
                }
                // msg stays null when no hundredth is due or the thread was stopped, so nothing is
                // posted.
                if (msg == null) continue
                val msgtime = activity.currentTimeText()
                // Both results go through main-looper handlers because views may only be changed
                // on the UI thread.
                activity.timeTextMessage.sendMessage(activity.timeTextMessage.obtainMessage(0, msg))
                activity.systemTimeMessage.sendMessage(activity.systemTimeMessage.obtainMessage(0, msgtime))
            }
        }
    }

    /**
     * Built with the activity but not started until the first start tap.
     */
    private var timeThread: DataThread? = DataThread(this)

    @SuppressLint("SetTextI18n")
    var timeTextMessage: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            mTextView = mBinding.TimeTextView01
            mTextView!!.text = msg.obj as String
            if (hours <= 99) {
                if (hours <= 9) {
                    timeTextView?.text = """00$hours"""
                } else {
                    timeTextView?.text = "0$hours"
                }
            } else {
                timeTextView?.text = hours.toString() + ""
            }
        }
    }

    val systemTimeMessage: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            mBinding.SystemTimeTextView.text = "当前时间：" + msg.obj as String
        }
    }

    private fun initAdapter() {
        timedapter = TimeData.createAdapter(R.layout.item_time, dataList)
        mBinding.RecyclerView.adapter = timedapter
    }

    /**
     * Shrinks the tapped view to 96% over 70 ms, then springs it back to full size with an
     * overshoot.
     */
    private fun animateTap(view: View) {
        view.animate()
            .scaleX(0.96f)
            .scaleY(0.96f)
            .setDuration(70)
            .withEndAction {
                view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(180)
                    .setInterpolator(OvershootInterpolator(2f))
                    .start()
            }
            .start()
    }

    /**
     * Fades the three cards in and slides them up, with staggered start delays of 0, 70 and 140
     * ms.
     */
    private fun playEntranceAnimation() {
        val cards = listOf(
            findViewById<View>(R.id.RelativeLayout),
            mBinding.SystemTimeTextView,
            findViewById<View>(R.id.LinearLayout)
        )
        cards.forEachIndexed { index, view ->
            view.alpha = 0f
            view.translationY = 22f
            view.animate()
                .alpha(1f)
                .translationY(0f)
                .setStartDelay((index * 70).toLong())
                .setDuration(360)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mBinding.titleBar.getLeftView().setOnClickListener {
            finish()
        }
        timeTextView = mBinding.TimeTextView
        mBinding.TextView01.text = "开始"
        mBinding.TextView01.setOnClickListener(this)
        mBinding.TextView02.setOnClickListener(this)
        mBinding.TextView03.setOnClickListener(this)
        mBinding.RecyclerView.layoutManager = LinearLayoutManager(this)
        // dataList is replaced before initAdapter, so the adapter is created from this instance.
        // Later code mutates it in place with add and clear.
        dataList = ArrayList()
        initAdapter()
        UserAdUtils.getInstance().loadBannerAd(this, mBinding.layoutAd, TTConstants.ADN_BANNER_50_AD)
        mBinding.SystemTimeTextView.text = "当前时间：" + currentTimeText()
        // With all counters at zero and running false, the state label shows the ready text and
        // the start button gets the primary background.
        updateCountupState(false)
        playEntranceAnimation()
    }

    private fun pulseTimerCard() {
        val timerCard = findViewById<View>(R.id.RelativeLayout)
        timerCard.animate()
            .scaleX(1.015f)
            .scaleY(1.015f)
            .setDuration(180)
            .withEndAction {
                timerCard.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(220)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }
            .start()
    }

    private fun revealView(view: View) {
        view.alpha = 0f
        view.translationY = 18f
        view.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(260)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    private fun pulseView(view: View) {
        view.animate()
            .scaleX(1.01f)
            .scaleY(1.01f)
            .setDuration(120)
            .withEndAction {
                view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(160)
                    .start()
            }
            .start()
    }

    /**
     * Picks one of three labels. Running wins; otherwise any nonzero counter means paused, and all
     * zeros means ready. For example, a stop at hundredths 8 with nothing else set shows the
     * paused label. A running timer gets the secondary button background.
     */
    private fun updateCountupState(running: Boolean) {
        val hasTime = hours > 0 || minutes > 0 || seconds > 0 || hundredths > 0
        mBinding.tvCountupState.text = when {
            running -> "计时中"
            hasTime -> "已暂停"
            else -> "准备开始"
        }
        mBinding.TextView01.setBackgroundResource(
            if (running) {
                R.drawable.bg_countup_secondary_button
            } else {
                R.drawable.bg_countup_primary_button
            }
        )
    }

    /**
     * If the list is not visible, it is hidden at once. Otherwise it fades and slides out, then
     * alpha and translation are restored, so a later revealView starts from a known state.
     */
    private fun hideLapList() {
        if (mBinding.RecyclerView.visibility != View.VISIBLE) {
            mBinding.RecyclerView.visibility = View.GONE
            return
        }
        mBinding.RecyclerView.animate()
            .alpha(0f)
            .translationY(12f)
            .setDuration(160)
            .withEndAction {
                mBinding.RecyclerView.visibility = View.GONE
                mBinding.RecyclerView.alpha = 1f
                mBinding.RecyclerView.translationY = 0f
            }
            .start()
    }

    /**
     * Stops the thread, clears both clock views, the laps and the counters, and returns the button
     * to its start text. stopThread only chooses between an animated and an immediate hide of the
     * list; the thread is stopped in both cases.
     */
    private fun clearCount(stopThread: Boolean = true) {
        type = true
        CountUpUtils.cartoon = false
        timeThread?.looper = false
        timeThread?.interrupt()
        timeThread = null
        mBinding.litteClick.clear()
        mBinding.clock.clear()
        // The next lap is labelled 1 again.
        number = 1
        mBinding.TimeTextView01.text = "00:00:00"
        mBinding.TimeTextView.text = "00"
        dataList.clear()
        if (stopThread) {
            hideLapList()
        } else {
            mBinding.RecyclerView.visibility = View.GONE
        }
        timedapter?.notifyDataSetChanged()
        // The counters are zeroed after the thread's flag is cleared and it is interrupted.
        hours = 0
        minutes = 0
        seconds = 0
        hundredths = 0
        mBinding.TextView01.text = "开始"
        updateCountupState(false)
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View) {
        animateTap(v)
        when (v.id) {
            R.id.TextView01 -> {
                if (type) {
                    mBinding.TextView01.text = "暂停"
                    updateCountupState(true)
                    // timeThread is null after a pause or reset; on the first start the instance
                    // built at construction is used.
                    if (timeThread == null) {
                        timeThread = DataThread(this)
                    }
                    timeThread?.looper = true
                    timeThread?.start()
                    type = false
                    // Both clock views are started here and stopped in the pause branch.
                    mBinding.clock.setmTimer()
                    mBinding.litteClick.setmTimer()
                    pulseTimerCard()
                    CountUpUtils.cartoon = true
                    CountUpUtils.agree_flag = false
                } else {
                    mBinding.TextView01.text = "开始"
                    updateCountupState(false)
                    // Pause keeps every counter, so the next start resumes from the same hundredth
                    // with a new thread.
                    timeThread?.looper = false
                    timeThread?.interrupt()
                    timeThread = null
                    type = true
                    mBinding.clock.stop()
                    mBinding.litteClick.stop()
                }
            }
            R.id.TextView02 -> {
                // When the timer is not running, a lap is refused with a toast, and the list
                // visibility is synced to whether any laps exist.
                if (type) {
                    Toast.makeText(this, "开始后才能计时", Toast.LENGTH_SHORT).show()
                    mBinding.RecyclerView.visibility = if (dataList.isEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                } else {
                    // This is read before the list is forced visible. A first lap therefore fades
                    // the list in, and later laps only pulse it.
                    val shouldReveal = mBinding.RecyclerView.visibility != View.VISIBLE
                    mBinding.RecyclerView.visibility = View.VISIBLE
                    val item = TimeData()
                    item.type = "第" + number + "次计时"
                    // Example: hours=0 and minuteText "01:05.07" give "0:01:05.07".
                    item.totalTime = hours.toString() + ":" + minuteText
                    item.singleTime = ""
                    // The newest lap goes to index 0, matching notifyItemInserted(0) and the
                    // scroll to the top.
                    dataList.add(0, item)
                    // For example, the third recorded lap is labelled with 3 and leaves number at
                    // 4.
                    number++
                    timedapter?.notifyItemInserted(0)
                    mBinding.RecyclerView.smoothScrollToPosition(0)
                    if (shouldReveal) {
                        revealView(mBinding.RecyclerView)
                    } else {
                        pulseView(mBinding.RecyclerView)
                    }
                }
            }
            R.id.TextView03 -> clearCount()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes false so the list is hidden without animation. The shared counters are also
        // reset, so a later instance starts at zero.
        clearCount(false)
    }

    /**
     * Called from both the UI thread and DataThread; it formats the device clock, not the elapsed
     * count.
     */
    fun currentTimeText(): String {
        return DateFormat.format("yyyy/MM/dd HH:mm:ss", System.currentTimeMillis()) as String
    }

    // 获取时间
    fun nextElapsedText(): String? {
        //总时长
        if (hundredths >= 100) {
            // Carries are applied before formatting. Hundredths at 100 rolls to 0 and bumps
            // seconds, 60 seconds bumps minutes and 60 minutes bumps hours. Hours has no upper
            // limit.
            hundredths = 0
            if (++seconds >= 60) {
                seconds = 0
                if (++minutes >= 60) {
                    minutes = 0
                    hours++
                }
            }
        }
        //单个时长
        if (hundredths <= 9) {
            // The value is formatted first and incremented after, so each call shows the current
            // hundredth and leaves the counter one ahead.
            hundredthText = "0$hundredths"
            hundredths++
        } else {
            hundredthText = hundredths.toString() + ""
            hundredths++
        }
        if (seconds <= 9) {
            secondText = "0$seconds.$hundredthText"
        } else {
            secondText = "$seconds.$hundredthText"
        }
        // Example: minutes=1, seconds=5, hundredths=7 give hundredthText "07", secondText "05.07"
        // and minuteText "01:05.07"; hundredths is left at 8.
        if (minutes <= 9) {
            minuteText = "0$minutes:$secondText"
        } else {
            minuteText = "$minutes:$secondText"
        }
        Logger.d("-- Time :$hours:$minuteText")
        // The returned text has no hours part. The handler and the lap button add hours
        // themselves, and minuteText stays null until the first call.
        return minuteText
    }

    /**
     * Shared by every instance of this activity: the count in hours, minutes, seconds and
     * hundredths. number is the next lap label index.
     */
    companion object {
        var hours = 0
        var minutes = 0
        var seconds = 0
        var hundredths = 0
        var minuteText: String? = null
        var secondText: String? = null
        var hundredthText: String? = null
        var number = 1
    }
}
