/*
 * request registers a one-off launcher with the activity's result registry under a unique key,
 * then launches the system dialog, and unregisters once the answer arrives. The Boolean it emits
 * combines the dialog's answer with a fresh check of each permission. isGranted and hasPermission
 * check a single permission without asking.
 */
package obrora

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.Observable

/**
 * Runtime permissions of a screen: checks, and requests whose answer comes as one Boolean, true
 * when every permission asked for is granted.
 */
class PermissionHelper(private val activity: ComponentActivity) {
    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun hasPermission(permission: String): Boolean = isGranted(permission)

    /** Asks the user only for those not granted yet; emits once and completes. */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.create { emitter ->
        if (permissions.all(::isGranted)) {
            emitter.onNext(true)
            emitter.onComplete()
            return@create
        }
        // Declared before registering so that the callback can refer to it and unregister itself.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // A registration without a LifecycleOwner must be unregistered by hand; the counter keeps
        // each request's key distinct.
        launcher = activity.activityResultRegistry.register(
            "obrora.PermissionHelper#" + nextRequest++,
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // Each permission counts when the answer marks it granted or a fresh check finds it
            // granted.
            emitter.onNext(permissions.all { result[it] == true || isGranted(it) })
            emitter.onComplete()
        }
        launcher.launch(arrayOf(*permissions))
    }

    fun requestPermission(permission: String): Observable<Boolean> = request(permission)

    private companion object {
        // Shared by every helper and raised once for each request that opens the dialog.
        var nextRequest = 0
    }
}
