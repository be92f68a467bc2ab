/*
 * Posts the hourly reminder notification and speaks its text aloud with TextToSpeech. Each show
 * method starts a fresh TTS engine that speaks once initialization succeeds, creates the channel
 * if it is missing, and posts under one fixed id, so each new reminder replaces the previous one.
 * The single textToSpeech field is shared, and each call releases the previous engine first, which
 * cuts off any speech still playing. The callback variant calls its callback when speech finishes,
 * and also on its failure paths, so the caller can wait for the announcement.
 */
package com.seltano.clock.alarm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.speech.tts.TextToSpeech
import android.util.Log
import androidx.core.app.NotificationCompat
import com.seltano.clock.R
import java.util.Locale

object NotificationUtils {
    private const val TAG = "NotificationUtils"
    private const val CHANNEL_ID = "hourly_reminder_channel"
    private const val CHANNEL_NAME = "整点提醒"
    /**
     * Fixed id, so a new notification replaces the one still showing instead of stacking.
     */
    private const val NOTIFICATION_ID = 1001

    /**
     * Holds at most one engine; the init methods create it for each notification, and releaseTTS
     * clears it.
     */
    private var textToSpeech: TextToSpeech? = null

    private fun ensureChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is only created when missing, so edits here to the name, lights or
            // vibration do not reach devices where the channel already exists.
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
                channel.enableLights(true)
                channel.lightColor = Color.RED
                channel.enableVibration(true)
                nm.createNotificationChannel(channel)
            }
        }
    }

    private fun initTTS(context: Context, text: String) {
        try {
            Log.d(TAG, "Initializing TTS with text: $text")
            // 释放旧的TextToSpeech资源
            releaseTTS()

            // Built on the application context, so the engine is tied to the application rather
            // than to the caller's context; the lambda runs later, once the engine has finished
            // initializing.
            textToSpeech = TextToSpeech(context.applicationContext) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    Log.d(TAG, "TTS initialization successful")
                    // 设置语言
                    val result = textToSpeech?.setLanguage(Locale.CHINESE)

                    // If Chinese voice data is missing or unsupported, nothing is spoken, but the
                    // notification is still posted.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e(TAG, "Language not supported")
                    } else {
                        Log.d(TAG, "Speaking text: $text")
                        // QUEUE_FLUSH drops anything still queued on this engine before speaking.
                        textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "")
                    }
                } else {
                    Log.e(TAG, "TTS initialization failed with status: $status")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "TTS initialization error", e)
        }
    }

    private fun initTTSWithCallback(context: Context, text: String, callback: (() -> Unit)?) {
        try {
            Log.d(TAG, "Initializing TTS with callback, text: $text")
            releaseTTS()

            textToSpeech = TextToSpeech(context.applicationContext) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    Log.d(TAG, "TTS initialization successful with callback")
                    val result = textToSpeech?.setLanguage(Locale.CHINESE)
                    if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                        // The listener is what links the callback to the end of speech; it is
                        // registered before speak so that the done or error event for this
                        // utterance reaches it.
                        textToSpeech?.setOnUtteranceProgressListener(object : android.speech.tts.UtteranceProgressListener() {
                            override fun onStart(utteranceId: String?) {
                                Log.d(TAG, "TTS started, utteranceId: $utteranceId")
                            }
                            override fun onDone(utteranceId: String?) {
                                Log.d(TAG, "TTS done, utteranceId: $utteranceId")
                                callback?.invoke()
                            }
                            override fun onError(utteranceId: String?) {
                                Log.e(TAG, "TTS error, utteranceId: $utteranceId")
                                callback?.invoke()
                            }
                        })

                        Log.d(TAG, "Speaking text with callback: $text")
                        // Gives the utterance an id, which onStart, onDone and onError receive.
                        textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "hourly_reminder")
                } else {
                        Log.e(TAG, "Language not supported")
                        // Each failure path also calls the callback, so a caller waiting on it is
                        // not left hanging.
                        callback?.invoke()
                    }
                } else {
                    Log.e(TAG, "TTS initialization failed with status: $status")
                    callback?.invoke()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "TTS initialization error with callback", e)
            callback?.invoke()
        }
    }

    fun releaseTTS() {
        try {
            Log.d(TAG, "Releasing TTS resources")
            // stop halts current speech and shutdown frees the engine; nulling the field makes the
            // next init start fresh and turns a second call into a no-op apart from the log.
            textToSpeech?.stop()
            textToSpeech?.shutdown()
            textToSpeech = null
        } catch (e: Exception) {
            Log.e(TAG, "TTS release error", e)
        }
    }

    fun showNotification(context: Context, title: String, content: String) {
        try {
            Log.d(TAG, "Showing notification with content: $content")
            // 初始化TTS并说出通知内容
            initTTS(context, content)

            ensureChannel(context)

            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon_app_logo)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

            nm.notify(NOTIFICATION_ID, builder.build())
        } catch (t: Throwable) {
            Log.e(TAG, "Error showing notification", t)
            t.printStackTrace()
        }
    }

    fun showNotificationWithCallback(
        context: Context,
        title: String,
        content: String,
        callback: (() -> Unit)? = null
    ) {
        try {
            Log.d(TAG, "Showing notification with callback, content: $content")
            // Speech, not the notification, decides when the callback fires on the normal path.
            initTTSWithCallback(context, content, callback)
            ensureChannel(context)
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon_app_logo)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            nm.notify(NOTIFICATION_ID, builder.build())
        } catch (t: Throwable) {
            Log.e(TAG, "Error showing notification with callback", t)
            t.printStackTrace()
            // Called here so a caller waiting on the callback still proceeds if posting fails.
            callback?.invoke()
        }
    }
}
