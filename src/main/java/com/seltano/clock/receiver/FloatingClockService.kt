/*
 * Shows a draggable overlay window with a running clock whose time is the system time plus an
 * offset read from the start intent. onCreate inflates the view, builds one LayoutParams object
 * that the touch listener later mutates to drag the window, adds the view and starts a
 * self-reposting runnable. onStartCommand reads SHOW_MILLISECONDS and TIME_SHIFT into fields that
 * each tick of that runnable reads, and prints the offset in a label. onDestroy removes the view
 * and the pending runnable, which ends the loop.
 */
package com.seltano.clock.receiver

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.seltano.clock.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.blankj.utilcode.util.LogUtils

class FloatingClockService : Service() {
    private lateinit var windowManager: WindowManager
    private lateinit var floatingView: View
    /**
     * Both formatters are built once and reused on every tick; the clock text is written only from
     * the handler's looper thread.
     */
    private val sdfWithoutMillis = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    private val sdfWithMillis = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the service, so
     * every posted tick runs there.
     */
    private val handler = Handler()
    /**
     * Starts true, but each onStartCommand overwrites it with the extra, which defaults to false
     * when absent.
     */
    var showMilliseconds = true
    /**
     * Offset in milliseconds added to the system clock; 1500 shows a time 1.5 s ahead.
     */
    private var timeShift: Long = 0

    private val updateTimeRunnable = object : Runnable {
        override fun run() {
            updateTimeDisplay()
            // Reposting itself 10 ms after each update keeps the loop alive, roughly 100 ticks a
            // second, until onDestroy removes it.
            handler.postDelayed(this, 10)
        }
    }

    override fun onCreate() {
        super.onCreate()
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager

        // 加载挂件布局
        val inflater = LayoutInflater.from(this)
        // A null root means the layout's own root LayoutParams are not applied; the window size
        // comes from the params below.
        floatingView = inflater.inflate(R.layout.layout_floating_window, null)

        // This single params object is captured by the touch listener, which edits x and y and
        // re-applies it with updateViewLayout.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            },
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )

        // 设置初始位置
        params.gravity = Gravity.START or Gravity.TOP
        params.x = 0
        // With START|TOP gravity x and y are pixel offsets from the top-left corner, so the clock
        // starts 100 px down.
        params.y = 100

        // 关闭按钮的实现
        val closeButton = floatingView.findViewById<ImageView>(R.id.floating_close_button)
        closeButton.setOnClickListener {
            // stopSelf leads to onDestroy, which removes the overlay and stops the ticks.
            stopSelf()  // 退出悬浮窗服务
        }

        // 设置拖动事件
        floatingView.setOnTouchListener(object : View.OnTouchListener {
            // Window position and finger position captured at ACTION_DOWN; each move is applied
            // relative to these.
            private var initialX = 0
            private var initialY = 0
            private var initialTouchX = 0f
            private var initialTouchY = 0f

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initialX = params.x
                        initialY = params.y
                        initialTouchX = event.rawX
                        initialTouchY = event.rawY
                        // Consuming ACTION_DOWN is needed for the view to go on receiving the MOVE
                        // events of the same gesture.
                        return true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Example: down at rawX 200 with params.x 0, finger moves to rawX 260, so
                        // params.x becomes 60.
                        params.x = initialX + (event.rawX - initialTouchX).toInt()
                        params.y = initialY + (event.rawY - initialTouchY).toInt()
                        windowManager.updateViewLayout(floatingView, params)
                        return true
                    }

                    MotionEvent.ACTION_UP -> {
                        return true
                    }
                }
                // A null event and any other action, such as ACTION_CANCEL, fall through
                // unconsumed.
                return false
            }
        })

        // 将挂件添加到窗口
        windowManager.addView(floatingView, params)

        // 启动定时器以更新时间
        handler.post(updateTimeRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 移除挂件视图
        if (::floatingView.isInitialized) {
            // Guards the case where onCreate stopped before floatingView was assigned.
            windowManager.removeView(floatingView)
        }
        // 停止定时器
        handler.removeCallbacks(updateTimeRunnable)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only logs; the null intent still flows into the reads below, which then use their
        // defaults.
        intent ?: LogUtils.i("==ye FloatingClockService", "Intent is null")

        LogUtils.i("==ye FloatingClockService", "Intent: ${intent?.extras}")
        showMilliseconds = intent?.getBooleanExtra("SHOW_MILLISECONDS", false) ?: false

        // 从 Intent 获取 timeShift（单位：毫秒）
        timeShift = intent?.getLongExtra("TIME_SHIFT", 0) ?: 0 // 避免 null 值，默认 0

        // 添加日志以确认数据是否正确传递
        LogUtils.i("==ye FloatingClockService", "Received timeShift: $timeShift")

        // 更新 UI
        val timeText = floatingView.findViewById<TextView>(R.id.floating_shift_value)
        timeText.text = "$timeShift ms"

        LogUtils.i("==ye onStartCommand: $timeShift")

        // The base implementation returns START_STICKY, so a restarted service may get a null
        // intent, giving false and 0 here.
        return super.onStartCommand(intent, flags, startId)
    }

    private fun updateTimeDisplay() {
        // Example: system time 12:00:00.000 with timeShift -250 is shown as 11:59:59.750.
        val time = System.currentTimeMillis() + timeShift
        val dateFormat = if (showMilliseconds) sdfWithMillis else sdfWithoutMillis
        val currentTime = dateFormat.format(Date(time))
        floatingView.findViewById<TextView>(R.id.floating_time).text = currentTime
    }
}
