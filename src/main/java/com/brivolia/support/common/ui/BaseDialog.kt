/*
 * Base popup dialog built on BasePopupWindow that is also its own LifecycleOwner and follows a
 * host lifecycle. On construction it inspects the call stack to guess whether the dialog should
 * outlive a dismiss (long lifecycle: only hidden, destroyed with the host) or be destroyed right
 * after each dismiss (short). Its LifecycleRegistry moves to CREATED in onViewCreated, STARTED in
 * onBeforeShow, RESUMED in onShowing and DESTROYED in destroy, while host ON_RESUME, ON_STOP and
 * ON_DESTROY events are forwarded to overridable hooks. Show and dismiss animations are picked
 * from popupGravity, and soft-input state is saved before showing and restored on dismiss.
 */
package com.brivolia.support.common.ui

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.ScaleConfig
import razerdp.util.animation.TranslationConfig
import obrora.ImmersiveHelper
import obrora.ReflectionUtils

abstract class BaseDialog(context: Context) : BasePopupWindow(context), LifecycleOwner {
    private var savedWindowState: ImmersiveHelper.SavedWindowState? = null
    private var mLifecycleOwner: LifecycleOwner? = null
    private val lifecycleEventObserver = LifecycleEventObserver { source, event ->
        dispatchLifecycleEvent(source, event)
    }

    /**
     * Initialized before the init block runs, because it is declared earlier, so the value
     * resolveLongLifecycle sets there is the one that sticks; it is read on dismiss and on host
     * ON_DESTROY.
     */
    private var useLongLifecycle = true

    private var isShowingDuplicate = false
    /**
     * Created on the first addDismissListener call. Because it is a Set, adding the same lambda
     * instance twice runs it once per dismiss, and listeners run in insertion order.
     */
    private var dismissListenerSet :MutableSet<()->Unit>? = null

    /**
     * Judges one stack frame, the code that constructed a dialog of type clazz; true means the
     * dialog should get a long lifecycle.
     */
    interface StackFrameMatcher {
        fun matches(
            traceElement: StackTraceElement,
            clazz: Class<*>
        ): Boolean
    }

    // 框架类 默认过滤
    object FrameworkClassChecker : StackFrameMatcher {
        override fun matches(
            traceElement: StackTraceElement,
            clazz: Class<*>
        ): Boolean {
            val className = traceElement.className!!
            return className.startsWith("android.")
                    || className.startsWith("androidx.")
                    || className.startsWith("java.")
        }
    }

    // 调用方为Library子类 true 长生命周期
    object LibraryTypeChecker : StackFrameMatcher {
        override fun matches(
            traceElement: StackTraceElement,
            clazz: Class<*>
        ): Boolean {
            // A class name that cannot be loaded counts as long; otherwise a caller that is itself
            // a BasePopupWindow subtype keeps the dialog long.
            val traceClass =
                ReflectionUtils.classForName(traceElement.className) ?: return true
            return BasePopupWindow::class.java.isAssignableFrom(traceClass)
        }
    }

    // 检查调用类或其外部类是否持有目标类型字段  true 长生命周期
    object FieldOwnerChecker : StackFrameMatcher {
        override fun matches(
            traceElement: StackTraceElement,
            clazz: Class<*>
        ): Boolean {
            val className = traceElement.className ?: return true
            val traceClass = ReflectionUtils.classForName(className) ?: return true

            // A field whose type is clazz or any supertype of it, for example a field typed
            // BaseDialog in the caller, counts as the caller holding the dialog.
            if (traceClass.declaredFields.any { it.type.isAssignableFrom(clazz) }) return true

            // Only names containing '$' are searched for outer classes; the first prefix, cut at a
            // reported '$' offset, that loads decides the result by the same field test.
            val splits =
                ReflectionUtils.findOccurrences(if (className.contains("$")) className else null, "$")
                    ?: return false
            for (i in 0 until splits.lastIndex) {
                val outName =
                    className.substring(0, splits[i].first)
                val outClass = ReflectionUtils.classForName(outName) ?: continue
                return outClass.declaredFields.any { it.type.isAssignableFrom(clazz) }
            }

            return false
        }
    }
    // 弱引用类型检查  true 长生命周期
    object WeakReferenceTypeChecker : StackFrameMatcher {
        override fun matches(traceElement: StackTraceElement, clazz: Class<*>): Boolean {
            val traceClass = ReflectionUtils.classForName(traceElement.className) ?: return true

            return traceClass.declaredFields.any { field ->
                if (field.type == WeakReference::class.java) {
                    // Only a WeakReference field whose declared type argument is exactly clazz
                    // matches; raw WeakReference fields or ones typed to a supertype do not.
                    when (val genericType = field.genericType) {
                        is ParameterizedType -> {
                            genericType.actualTypeArguments?.any { it == clazz } == true
                        }
                        else -> false
                    }
                } else false
            }
        }
    }



    object LongLifecycleChecker {
        /**
         * Checked in this order; the first match wins and is logged with the checker's class name.
         */
        val checkers = listOf<StackFrameMatcher>(
            FrameworkClassChecker,
            LibraryTypeChecker,
            FieldOwnerChecker,
            WeakReferenceTypeChecker
        )

        /**
         * Returns true (hide on dismiss, destroy with the host) if the caller frame matches any
         * checker. A caller frame in android., androidx. or java. is enough to make it long.
         */
        fun isLongLifecycleNeeded(
            stackTrace: Array<StackTraceElement>,
            clazz: Class<*>
        ): Boolean {
            // The frame after the constructor of clazz is the constructing caller. If no
            // constructor frame is found, as when resolveLongLifecycle is called later outside
            // construction, the dialog defaults to long.
            val initIndex = findInitFrameIndex(stackTrace, clazz)
            if (initIndex == -1) return true

            val traceElement = stackTrace.getOrNull(initIndex) ?: return true
            for (checker in checkers) {
                if (checker.matches(traceElement, clazz)) {
                    Log.d(
                        "LongLifeChecker",
                        "useLongLifecycle true by ${checker.javaClass.name} in ${traceElement.className}"
                    )
                    return true
                }
            }

            // Short lifecycle: the dialog is destroyed at the end of each dismiss.
            return false
        }

        fun findNextFrameIndex(
            startIndex: Int,
            stackTrace: Array<StackTraceElement>
        ): Int {
            val start = stackTrace[startIndex]
            for (i in startIndex + 1 until stackTrace.size) {
                val element = stackTrace[i]
                // Both the class and the method name must differ, so any later method of the same
                // class, or a frame named <init> in another class, is skipped.
                if (element.className != start.className
                        && element.methodName != start.methodName
                ) {
                    return i
                }
            }
            return -1
        }

        fun findInitFrameIndex(
            stackTrace: Array<StackTraceElement>,
            clazz: Class<*>
        ): Int {
            // Example: frames [Thread.getStackTrace, BaseDialog.resolveLongLifecycle,
            // BaseDialog.<init>, MyDialog.<init>, Caller.open] with clazz MyDialog match index 3
            // and return 4, the Caller.open frame; BaseDialog.<init> does not match because clazz
            // is the concrete class.
            return stackTrace.indexOfFirst {
                it.className == clazz.name
                        && it.methodName == "<init>"
            }.takeIf { it != -1 }?.let { findNextFrameIndex(it, stackTrace) }
                ?: -1
        }
    }

    /**
     * Runs before any subclass constructor body, but the subclass <init> frame is already on the
     * stack, which resolveLongLifecycle relies on.
     */
    init {
        setOverlayMask(true)
        setOverlayStatusbar(true)
        setOverlayStatusbarMode(805306368)
        setFitSize(false)
        setKeyboardAdaptive(false)
        setAutoShowKeyboard(false)

        // 自动判断
        resolveLongLifecycle()

        // Only a Context that is itself a LifecycleOwner becomes the host; otherwise host events
        // never reach the hooks below.
        if (context is LifecycleOwner) {
            mLifecycleOwner = context
        }
    }


    /**
     * Overridable hooks: onResume with onHostResume on the host's ON_RESUME, onStop with
     * onHostStop on ON_STOP, and onHostDestroy on ON_DESTROY.
     */
    open fun onResume() {}
    open fun onStop() {}
    open fun onHostResume() {}
    open fun onHostStop() {}
    open fun onHostDestroy() {}

//    公共动画方法：
    fun bottomAnimation(
        direction: Array<Direction>,
        isEnter: Boolean,
        duration: Long = context.resources.getInteger(com.brivolia.support.common.ui.R.integer.bottom_anim_duration).toLong()
    ): Animation {

        // Enter slides in from the given edges and fades in; exit slides out to them and fades
        // out, both using the same duration and FastOutSlowIn easing.
        return (if (isEnter) {
            AnimationHelper.asAnimation()
                .withTranslation(
                    TranslationConfig().apply {
                        from(*direction)
                    }.interpolator(FastOutSlowInInterpolator())
                        .duration(duration)
                )
                .withAlpha(AlphaConfig.IN.interpolator(FastOutSlowInInterpolator()).duration(duration))
        }
        else {
            AnimationHelper.asAnimation()
                .withTranslation(
                    TranslationConfig().apply {
                        to(*direction)
                    }.interpolator(FastOutSlowInInterpolator())
                        .duration(duration)
                )
                .withAlpha(AlphaConfig.OUT.interpolator(FastOutSlowInInterpolator()).duration(duration))
        }).run { if (isEnter) toShow() else toDismiss() }
    }

    fun centerAnimation(isEnter: Boolean): Animation {
        // Scale takes the center duration resource while alpha takes the bottom duration resource,
        // so the two parts may end at different times.
        return (if (isEnter) {
            AnimationHelper.asAnimation()
                .withScale(
                    ScaleConfig().apply {
                        scale(0.6f, 1f)
                    }.interpolator(AccelerateDecelerateInterpolator())
                        .duration(context.resources.getInteger(com.brivolia.support.common.ui.R.integer.center_anim_duration).toLong())
                )
                .withAlpha(
                    AlphaConfig.IN.interpolator(AccelerateDecelerateInterpolator())
                        .duration(context.resources.getInteger(com.brivolia.support.common.ui.R.integer.bottom_anim_duration).toLong())
                )
        }
        else {
            AnimationHelper.asAnimation()
                .withScale(
                    ScaleConfig().apply {
                        scale(0.6f, 1f)
                    }.interpolator(AccelerateDecelerateInterpolator())
                        .duration(context.resources.getInteger(com.brivolia.support.common.ui.R.integer.center_anim_duration).toLong())
                )
                .withAlpha(
                    AlphaConfig.OUT.interpolator(AccelerateDecelerateInterpolator())
                        .duration(context.resources.getInteger(com.brivolia.support.common.ui.R.integer.bottom_anim_duration).toLong())
                )
        }).run { if (isEnter) toShow() else toDismiss() }
    }
    fun addDismissListener(listener: () -> Unit){
        if(dismissListenerSet == null){
            dismissListenerSet = mutableSetOf<()->Unit>()
        }
        dismissListenerSet?.add(listener)
    }

    override fun onViewCreated(contentView: View) {
        bindLifecycleOwner(this)
        // Runs each time a content view is created; LifecycleRegistry ignores a second add of the
        // same observer instance.
        observeHostLifecycle()
        // The registry calls use ?. and do nothing until lifecycle has been read once, since
        // reading it is what creates mLifecycleRegistry.
        mLifecycleRegistry?.currentState = Lifecycle.State.CREATED
        super.onViewCreated(contentView)
    }

    override fun showPopupWindow() {
        // Soft-input state is captured only when the constructor context is an Activity; onDismiss
        // restores it and then clears it.
        savedWindowState = (context as? Activity)?.let { ImmersiveHelper.saveSoftInputState(it) }
        super.showPopupWindow()
    }

    override fun onShowing() {
        isShowingDuplicate = true

        // Show order is onBeforeShow (STARTED) then onShowing (RESUMED); dismiss does not lower
        // the state, so a long-lived dialog stays RESUMED between shows.
        mLifecycleRegistry?.currentState = Lifecycle.State.RESUMED
        ImmersiveHelper.enterImmersive(contentView?.context as? Activity)
        super.onShowing()
    }

    override fun onBeforeShow(): Boolean {
        mLifecycleRegistry?.currentState = Lifecycle.State.STARTED
        return super.onBeforeShow()
    }

    override fun onShowError(e: Exception) {
        super.onShowError(e)
    }

    override fun onDismiss() {
        isShowingDuplicate = false // 先重置状态再反向操作
        ImmersiveHelper.restoreSoftInputState(context as? Activity, savedWindowState)
        savedWindowState = null
        super.onDismiss()
        // Listeners run after the base dismissal and before a short-lived dialog is destroyed, so
        // they still see a live lifecycle.
        dismissListenerSet?.forEach { it.invoke() }
        if(!useLongLifecycle){
            destroy()
        }
    }

    override fun onCreateShowAnimation(): Animation {
        // Gravity is compared with ==, so only exactly CENTER gets the scale animation and only
        // exactly TOP slides from the top; a combined value such as TOP|CENTER_HORIZONTAL falls
        // through to Direction.BOTTOM.
        return if (popupGravity == Gravity.CENTER) centerAnimation(true)
        else bottomAnimation(
            arrayOf(
                if (popupGravity == Gravity.TOP) Direction.TOP
                else Direction.BOTTOM
            ), true
        )
    }

    override fun onCreateDismissAnimation(): Animation {
        return if (popupGravity == Gravity.CENTER) centerAnimation(false)
        else bottomAnimation(
            arrayOf(
                if (popupGravity == Gravity.TOP) Direction.TOP
                else Direction.BOTTOM
            ), false
        )
    }

    override fun onDestroy() {
        // 移除生命周期观察者
        lifecycle.removeObserver(this)
        // Detaching from the host stops a later host ON_DESTROY from calling destroy() on this
        // dialog again; dropping the listener set releases the lambdas it held.
        mLifecycleOwner?.lifecycle?.removeObserver(lifecycleEventObserver)
        mLifecycleOwner?.lifecycle?.removeObserver(this)
        dismissListenerSet?.apply {
            clear()
        }
        dismissListenerSet = null
        super.onDestroy()
    }

    private fun dispatchLifecycleEvent(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                onResume()
                onHostResume()
            }
            Lifecycle.Event.ON_STOP -> {
                onStop()
                onHostStop()
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Long-lived dialogs are only hidden on dismiss, so they are destroyed here
                // together with the host; short-lived ones are destroyed by onDismiss instead.
                if(useLongLifecycle){
                    destroy()
                }
                onHostDestroy()
            }
            else -> {}
        }
    }

    fun observeHostLifecycle() {
        // Without a host owner the call does nothing.
        mLifecycleOwner?.lifecycle?.addObserver(lifecycleEventObserver) ?: return
    }

    fun destroy() {
        // Moving to DESTROYED notifies observers of this dialog's lifecycle. Any exception from
        // the registry, such as a state move it refuses, is printed and swallowed, so dismiss and
        // host teardown continue.
        try {
            mLifecycleRegistry?.currentState = Lifecycle.State.DESTROYED
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Created lazily on first read and then cached.
     */
    override val lifecycle: Lifecycle
        get() = mLifecycleRegistry ?: LifecycleRegistry(this).also {
            mLifecycleRegistry = it
        }

    /**
     * Its null initializer runs after the init block, because it is declared later, so lifecycle
     * must not be read during BaseDialog's init or the registry created there would be discarded.
     */
    private var mLifecycleRegistry: LifecycleRegistry? = null

    private var TAG = "BaseDialog: ${this::class.java.simpleName}"

    // 获取 Activity 级 ViewModel
    fun <T : ViewModel> getActivityViewModel(
        owner: ViewModelStoreOwner,
        viewModel: Class<T>
    ): T {
        // 直接使用提供的 owner 参数
        return ViewModelProvider(owner).get(viewModel)
    }
    /**
     * The cast succeeds only if the concrete subclass implements ViewModelStoreOwner; otherwise it
     * throws ClassCastException.
     */
    fun <T : ViewModel> getViewModel(viewModel: Class<T>): T {
        // 显式将当前对象转换为 ViewModelStoreOwner
        return ViewModelProvider(this as ViewModelStoreOwner).get(viewModel)
    }
    /**
     * 强制设置为长生命周期（关闭时仅隐藏，不销毁）
     */
    fun useLongLifeCycle(): BaseDialog {
        useLongLifecycle = true
        return this
    }

    /**
     * 强制设置为短生命周期（关闭时销毁对象）
     */
    fun useShortLifeCycle(short: Boolean = true): BaseDialog {
        // useShortLifeCycle(false) does the same as useLongLifeCycle(). Either call overrides the
        // stack-based guess if it happens before the dismiss or host ON_DESTROY that reads the
        // flag.
        useLongLifecycle = !short
        return this
    }
    fun resolveLongLifecycle(){
        // The trace also holds this thread's getStackTrace frame and this method's frame; the
        // checker skips past them by searching for the concrete class's constructor.
        val stackTrace = Thread.currentThread().stackTrace
        useLongLifecycle = LongLifecycleChecker.isLongLifecycleNeeded(stackTrace, this::class.java)
    }

    override fun isShowing(): Boolean {
        return super.isShowing()
    }
}
