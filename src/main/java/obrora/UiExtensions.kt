package obrora

import android.app.Activity
import android.os.Parcelable
import android.util.TypedValue
import com.blankj.utilcode.util.SizeUtils
import kotlin.properties.ReadOnlyProperty

/** This many dp in pixels, unrounded. */
fun Float.dpToPx(): Float = SizeUtils.applyDimension(this, TypedValue.COMPLEX_UNIT_DIP)

/** The Parcelable extra [key] of the activity's current intent, read on each access; null when absent. */
@Suppress("DEPRECATION")
fun <T : Parcelable> parcelableLiveData(key: String) =
    ReadOnlyProperty<Activity, T?> { activity, _ -> activity.intent?.getParcelableExtra<T>(key) }
