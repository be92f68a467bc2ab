/*
 * Shows a draggable overlay window with a clock that redraws every 10 ms, offset by a shift in
 * milliseconds and formatted with or without milliseconds. onCreate inflates the view and adds it
 * to the WindowManager. It then starts a Handler loop that calls updateTimeDisplay. onStartCommand
 * reads the shift and the millisecond switch from the intent extras. It keeps them in the pending
 * fields and applies them at once if the view exists. lockFloatingWidth sizes the window to the
 * widest possible time string, so the window does not change width as the digits change.
 */
package com.seltano.clock.receiver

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
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.seltano.clock.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FloatClockService : Service() {
    private lateinit var windowManager: WindowManager
    private lateinit var floatingView: View
    private lateinit var layoutParams: WindowManager.LayoutParams

    // 使用国际化时间格式
    private var timeShift = 0L
    private var showMilliseconds = true
    /**
     * A new instance starts with both pending fields null, and the platform runs onCreate before
     * the first onStartCommand. So the first start's extras are applied by the initialized-view
     * branch of onStartCommand.
     */
    private var pendingTimeShift: Long? = null
    private var pendingShowMilliseconds: Boolean? = null
    /**
     * Both formatters use the default locale and the default time zone.
     */
    private val sdfWithoutMillis = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    private val sdfWithMillis = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())

    /**
     * The no-argument Handler binds to the looper of the thread that creates the service, which is
     * the main thread. So the runnable updates views on the thread that owns them.
     */
    private val handler = Handler()
    private val updateTimeRunnable = object : Runnable {
        override fun run() {
            updateTimeDisplay()
            // The runnable posts itself again, so the loop runs until onDestroy removes it from
            // the handler.
            handler.postDelayed(this, 10) // 每10ms更新一次
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * The width is measured on a string of zeros in the TextView's paint, plus 16 dp of padding on
     * each side. For example, a 180 px measurement at density 2.0 gives 180 + 64 = 244 px.
     * layoutParams and floatingView must already be set when this is called.
     */
    private fun lockFloatingWidth() {
        val timeTextView = floatingView.findViewById<TextView>(R.id.floating_time)
        val ruler = if (showMilliseconds) "00:00:00.000" else "00:00:00"
        val width = timeTextView.paint.measureText(ruler).toInt()
        val hPad = (16 * resources.displayMetrics.density * 2).toInt()
        layoutParams.width = width + hPad
        timeTextView.minWidth = width
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.i("FloatingClockService", "onCreate called")

        // 初始化窗口管理器
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager

        // 创建悬浮视图
        val inflater = LayoutInflater.from(this)
        // The view is inflated with a null parent because the WindowManager holds it, not a view
        // hierarchy.
        floatingView = inflater.inflate(R.layout.layout_floating_window, null)

        // 设置布局参数
        val layoutFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }

        layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            layoutFlag,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT
        ).apply {
            // TOP or START makes x and y offsets from the top-left corner of the screen, which the
            // drag arithmetic relies on.
            gravity = Gravity.TOP or Gravity.START
        }

        // 设置初始位置（可选）
        layoutParams.x = 100
        layoutParams.y = 100

        floatingView.findViewById<LinearLayout>(R.id.floating_close_button)
            .setOnClickListener {
                // stopSelf leads to onDestroy, which removes the view and stops the update loop.
                stopSelf()
                LogUtils.i("FloatingClockService", "Service stopped by user")
            }

        // 拖动悬浮窗：保存初始触摸坐标并跟随移动
        floatingView.setOnTouchListener(object : android.view.View.OnTouchListener {
            private var initialX = 0
            private var initialY = 0
            private var initialTouchX = 0f
            private var initialTouchY = 0f

            override fun onTouch(v: android.view.View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    // Returning true here is what lets the listener receive the MOVE events that
                    // follow.
                    MotionEvent.ACTION_DOWN -> {
                        // 记录初始位置和触摸点
                        initialX = layoutParams.x
                        initialY = layoutParams.y
                        initialTouchX = event.rawX
                        initialTouchY = event.rawY
                        return true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // 更新悬浮窗位置
                        layoutParams.x = initialX + (event.rawX - initialTouchX).toInt()
                        layoutParams.y = initialY + (event.rawY - initialTouchY).toInt()
                        windowManager.updateViewLayout(floatingView, layoutParams)
                        return true
                    }

                    MotionEvent.ACTION_UP -> {
                        // 可选：这里可以添加点击事件处理
                        return true
                    }
                }
                return false
            }
        })

        // 应用待处理的参数
        pendingTimeShift?.let { timeShift = it }
        pendingShowMilliseconds?.let { showMilliseconds = it }

        LogUtils.i("FloatingClockService", "Starting with timeShift=$timeShift, showMilliseconds=$showMilliseconds")
        // 根据毫秒开关锁定宽度
        lockFloatingWidth()
        windowManager.addView(floatingView, layoutParams)
        // 开始更新时间
        handler.post(updateTimeRunnable)

        LogUtils.i("FloatingClockService", "Floating view added to window manager")
    }

    private fun updateTimeDisplay() {
        // For example, a timeShift of 1500 with a system time of 12:00:00.000 displays
        // 12:00:01.500. A negative shift moves the clock back.
        val currentTime = System.currentTimeMillis() + timeShift
        val date = Date(currentTime)

        val timeString = if (showMilliseconds) {
            sdfWithMillis.format(date)
        } else {
            sdfWithoutMillis.format(date)
        }

        floatingView.findViewById<TextView>(R.id.floating_time).text = timeString
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view may not exist if onCreate did not finish, and removeView on a view that was
        // never added would fail.
        if (::floatingView.isInitialized) {
            windowManager.removeView(floatingView)
        }
        handler.removeCallbacks(updateTimeRunnable)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.i("FloatingClockService", "onStartCommand called, Intent: ${intent?.extras}")

        if (intent == null) {
            LogUtils.w("FloatingClockService", "Intent is null")
            return START_NOT_STICKY
        }

        // 读取并记录接收到的参数
        val newShowMilliseconds = intent.getBooleanExtra("SHOW_MILLISECONDS", true)
        val newTimeShift = intent.getLongExtra("TIME_SHIFT", 0L)
        LogUtils.i("FloatingClockService", "Received parameters - timeShift: $newTimeShift, showMilliseconds: $newShowMilliseconds")

        // 统一记录（存到成员变量）：保证"开关在启动前改过"才生效
        pendingTimeShift = newTimeShift
        pendingShowMilliseconds = newShowMilliseconds

        // 1) 如果已经启动过（View 已经创建），那就实时应用，但这里加入严格的条件判断
        if (::floatingView.isInitialized) {
            // The old value is compared before it is overwritten, so the width is measured again
            // only when the millisecond switch actually changes.
            val moreUI = (showMilliseconds != newShowMilliseconds)

            timeShift = newTimeShift
            showMilliseconds = newShowMilliseconds
            val shiftTextView = floatingView.findViewById<TextView>(R.id.floating_shift_value)
            // 永远隐藏，无论是否显示毫秒
            shiftTextView.visibility = View.GONE

            if (moreUI && ::layoutParams.isInitialized) {
                lockFloatingWidth()
                windowManager.updateViewLayout(floatingView, layoutParams)
            }
            // The text is redrawn at once instead of waiting up to 10 ms for the next tick.
            updateTimeDisplay()

            LogUtils.i("FloatingClockService", "Parameters applied to existing view")
        } else {
            LogUtils.i("FloatingClockService", "Parameters stored as pending for later use")
        }

        // 2) 即使没启动，这里也保存参数。真正赋值发生在 onCreate 里
        LogUtils.i("FloatingClockService", "Current state - timeShift: $timeShift, showMilliseconds: $showMilliseconds")

        // START_NOT_STICKY means the system does not recreate the service after killing it, so the
        // clock returns only on a new start.
        return START_NOT_STICKY
    }
}
