/*
 * Shows a draggable floating customer-service button on the foreground activity, driven by a
 * remotely loaded config. As an activity lifecycle callback it tracks the resumed activity through
 * a weak reference and, after a short delay, decides visibility from the config, the login state
 * and a per-activity policy. It then either adds a freshly built container to that activity's
 * content view or removes it. Dragging moves the container by margins, and release snaps it to the
 * nearer side edge; the saved gravity and margins carry the position over to the next activity.
 * The config is reloaded when the app returns from background, and the scope runs on the main
 * dispatcher alongside the lifecycle and touch callbacks.
 */
package com.torderel.minicashbox.customer

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.torderel.commonlib.logger.Log
import com.torderel.minicashbox.R
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CustomerServiceFloatWindowManager(
    private val repository: CustomerServiceRepository,
    private val userSession: CustomerServiceUserSession,
    private val navigator: CustomerServiceNavigator,
    private val visibilityPolicy: CustomerServiceVisibilityPolicy,
    private val pageTypeResolver: CustomerServicePageTypeResolver,
) : Application.ActivityLifecycleCallbacks {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later refreshes and
     * delayed checks; Main.immediate skips re-dispatch when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Weak, so a tracked activity is never held alive by this manager; cleared when that same
     * activity pauses or is destroyed.
     */
    private var currentActivityRef: WeakReference<Activity>? = null
    /**
     * The single container currently attached to an activity, or null while hidden.
     */
    private var floatContainer: FrameLayout? = null

    private var responseConfig: CustomerServiceConfig? = null
    /**
     * Blank when there is no config; pushed to the visibility policy and read again at click time.
     */
    private var currentRedirectUrl = ""
    private var globalVisible = false //初始为不显示
    /**
     * Guards against overlapping loads; it is reset only once loadConfig returns.
     */
    private var requestingConfig = false

    // 记录悬浮窗位置
    private var savedGravity = Gravity.END or Gravity.CENTER_VERTICAL
    private var savedLeftMargin = 0
    private var savedTopMargin = 0

    // 触摸拖拽相关
    private var downX = 0f
    private var downY = 0f
    private var isDragging = false
    /**
     * Started-but-not-stopped activities; when it reaches 0 outside a configuration change, the
     * app counts as backgrounded.
     */
    private var startedActivityCount = 0
    private var hasEnteredBackground = false

    /**
     * A call made while a load is pending is dropped, not queued.
     */
    fun refreshConfig() {
        if (requestingConfig) {
            Log.info("CustomerServiceFloat 智能客服配置请求中，忽略重复请求")
            return
        }
        requestingConfig = true
        Log.info("CustomerServiceFloat 智能客服配置刷新触发")
        scope.launch {
            val config = repository.loadConfig()
            requestingConfig = false
            updateResponseConfig(config)
        }
    }

    private fun evaluateFloatWindowVisibility() {
        val activity = currentActivityRef?.get()
        // Any missing precondition removes the button. A config that arrives before any resume is
        // handled because onActivityResumed runs this check again.
        if (!globalVisible || responseConfig == null || activity == null || !userSession.hasLoginUser()) {
            Log.info("智能客服入口隐藏: globalVisible=$globalVisible, hasConfig=${responseConfig != null}, activity=${activity?.javaClass?.simpleName}, hasLogin=${userSession.hasLoginUser()}")
            detachFromActivity()
            return
        }

        // Even with the global switch on, the policy can hide the button for a given activity.
        val hiddenReason = visibilityPolicy.hiddenReason(activity)
        if (hiddenReason != null) {
            Log.info("CustomerServiceFloat 智能客服入口隐藏: $hiddenReason")
            detachFromActivity()
            return
        }

        Log.info("CustomerServiceFloat 智能客服入口显示: activity=${activity.javaClass.simpleName}")
        attachToActivity(activity)
    }

    /**
     * Example: isRobotShow true with a blank redirect URL gives globalVisible false, so the button
     * is removed. A null config hides it the same way.
     */
    private fun updateResponseConfig(responseConfig: CustomerServiceConfig?) {
        this.responseConfig = responseConfig
        currentRedirectUrl = responseConfig?.redirectUrl().orEmpty()
        visibilityPolicy.updateRedirectUrl(currentRedirectUrl)
        globalVisible = responseConfig?.isRobotShow == true && currentRedirectUrl.isNotBlank()

        Log.info("智能客服配置生效: show=${responseConfig?.isRobotShow}, url=$currentRedirectUrl, globalVisible=$globalVisible")
        evaluateFloatWindowVisibility()
    }

    private fun attachToActivity(activity: Activity) {
        val contentView = activity.findViewById<ViewGroup>(android.R.id.content) ?: return

        // 如果已经在当前Activity的窗口中，直接返回
        if (floatContainer?.parent == contentView) {
            return
        }

        // 无论是否有现有容器，都重新创建（因为移到了新Activity）
        detachFromActivity()

        // 创建全新的容器和视图
        val container = FrameLayout(activity)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // The restored position makes the button reappear where it was last left.
            gravity = savedGravity
            leftMargin = savedLeftMargin
            topMargin = savedTopMargin
        }
        container.layoutParams = params

        val floatView = createFloatView(activity)
        container.addView(floatView)

        floatContainer = container
        contentView.addView(container)
        // Sizes are known only after layout, so clamping is posted; it pulls a position saved on a
        // larger parent back inside this one.
        container.post {
            clampFloatWindowInParent(container)
        }
    }

    private fun detachFromActivity() {
        // 保存当前位置和停靠方向
        (floatContainer?.layoutParams as? FrameLayout.LayoutParams)?.let {
            savedGravity = it.gravity
            savedLeftMargin = it.leftMargin
            savedTopMargin = it.topMargin
        }

        // 移除容器，下次显示时重新创建
        (floatContainer?.parent as? ViewGroup)?.removeView(floatContainer)
        floatContainer = null
    }

    private fun createFloatView(context: Context): View {
        return ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                dp(FLOAT_VIEW_SIZE_DP, context),
                dp(FLOAT_VIEW_SIZE_DP, context)
            )
            contentDescription = context.getString(R.string.customer_service_float_content_desc)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(R.drawable.ai_customer_service_float)

            // The listener consumes touches and decides between click and drag itself.
            setOnTouchListener { _, event -> handleTouch(event) }
        }
    }

    /**
     * DOWN records the raw point. Once a MOVE exceeds 10 px on either axis, dragging starts, and
     * each later MOVE applies only the delta since the previous event, because the reference point
     * is reset. UP without a drag is a click; CANCEL without a drag does nothing.
     */
    private fun handleTouch(event: MotionEvent): Boolean {
        val container = floatContainer ?: return false
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                isDragging = false
                true
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = event.rawX - downX
                val moveY = event.rawY - downY

                // The threshold is in raw pixels, not dp.
                if (abs(moveX) > CLICK_THRESHOLD || abs(moveY) > CLICK_THRESHOLD) {
                    isDragging = true
                }

                if (isDragging) {
                    moveFloatWindow(container, moveX, moveY)
                    downX = event.rawX
                    downY = event.rawY
                }
                true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    autoEdgeAdsorption()
                } else if (event.action == MotionEvent.ACTION_UP) {
                    handleClick()
                }
                true
            }

            else -> false
        }
    }

    private fun moveFloatWindow(container: FrameLayout, moveX: Float, moveY: Float) {
        val params = container.layoutParams as? FrameLayout.LayoutParams ?: return
        val parent = container.parent as? ViewGroup ?: return

        val maxX = max(0, parent.width - container.width)
        val maxY = max(0, parent.height - container.height)

        // START|TOP makes the margins plain offsets from the parent's top-left corner. Example: a
        // parent 1080 wide with a container 216 wide gives maxX 864, so left 850 plus 30 clamps to
        // 864.
        params.gravity = Gravity.START or Gravity.TOP
        params.leftMargin = (container.left + moveX.toInt()).coerceIn(0, maxX)
        params.topMargin = (container.top + moveY.toInt()).coerceIn(0, maxY)
        container.layoutParams = params
    }

    private fun autoEdgeAdsorption() {
        val container = floatContainer ?: return
        val parent = container.parent as? ViewGroup ?: return
        val params = container.layoutParams as? FrameLayout.LayoutParams ?: return
        val maxY = max(0, parent.height - container.height)

        // Compares centers: left 300 and width 216 give a center of 408, which is less than 540,
        // so the button snaps to START. A left margin of 0 sits flush on either edge.
        params.gravity = if (container.left + container.width / 2 < parent.width / 2) {
            Gravity.START or Gravity.TOP
        } else {
            Gravity.END or Gravity.TOP
        }
        params.leftMargin = 0
        params.topMargin = container.top.coerceIn(0, maxY)
        container.layoutParams = params

        // Saved at once, so a detach before the next drag keeps the snapped spot.
        savedGravity = params.gravity
        savedLeftMargin = params.leftMargin
        savedTopMargin = params.topMargin
    }

    private fun clampFloatWindowInParent(container: FrameLayout) {
        val parent = container.parent as? ViewGroup ?: return
        val params = container.layoutParams as? FrameLayout.LayoutParams ?: return
        val maxX = max(0, parent.width - container.width)
        val maxY = max(0, parent.height - container.height)

        // Margins are clamped only on axes anchored at TOP or START, where they are absolute
        // offsets; the default END|CENTER_VERTICAL leaves them untouched.
        if ((params.gravity and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            params.topMargin = params.topMargin.coerceIn(0, maxY)
        }
        if ((params.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.START) {
            params.leftMargin = params.leftMargin.coerceIn(0, maxX)
        }
        container.layoutParams = params

        savedGravity = params.gravity
        savedLeftMargin = params.leftMargin
        savedTopMargin = params.topMargin
    }

    private fun handleClick() {
        // Clicks are ignored unless the activity is a FragmentActivity. The URL is read at click
        // time so the latest config applies.
        val activity = currentActivityRef?.get() as? FragmentActivity ?: return
        val redirectUrl = currentRedirectUrl
        if (redirectUrl.isBlank()) {
            return
        }
        // Resolver or navigation errors are logged instead of escaping the touch handler.
        try {
            val pageType = pageTypeResolver.resolve(activity)
            Log.info("CustomerServiceFloat 智能客服入口点击: pageType=$pageType")
            navigator.openCustomerService(activity, redirectUrl, pageType)
        } catch (e: Exception) {
            Log.error(e, e.message)
        }
    }

    /**
     * Rounds half up: 72 dp at density 1.5 is 108 + 0.5, which truncates to 108 px.
     */
    private fun dp(value: Int, context: Context): Int {
        return (value * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) {
        // 记录当前 Activity
        currentActivityRef = WeakReference(activity)
        scope.launch {
            // 延迟后再评估是否显示
            delay(EVALUATE_DELAY_MS)
            evaluateFloatWindowVisibility()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // 如果当前记录的是这个 Activity，隐藏浮窗
        if (currentActivityRef?.get() == activity) {
            detachFromActivity()
            currentActivityRef = null
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Only the first start after backgrounding refreshes the config; rotation is excluded
        // because onActivityStopped skips the flag during configuration changes.
        if (startedActivityCount == 0 && hasEnteredBackground) {
            refreshConfig()
            hasEnteredBackground = false
        }
        startedActivityCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // Clamped so a stop without a recorded start cannot push the count negative.
        startedActivityCount = (startedActivityCount - 1).coerceAtLeast(0)
        if (startedActivityCount == 0 && !activity.isChangingConfigurations) {
            hasEnteredBackground = true
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        // Activity 销毁时，如果是当前 Activity，移除浮窗并清空引用
        if (currentActivityRef?.get() == activity) {
            detachFromActivity()
            currentActivityRef = null
        }
    }

    /**
     * The delay is in milliseconds, the click threshold in pixels and the view size in dp.
     */
    companion object {
        private const val EVALUATE_DELAY_MS = 200L
        private const val CLICK_THRESHOLD = 10
        private const val FLOAT_VIEW_SIZE_DP = 72
        private const val TAG = "CustomerServiceFloat"
    }
}
