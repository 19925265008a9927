package xd.sce.promotion.util

import android.arch.lifecycle.MutableLiveData
import android.os.Handler
import android.os.Looper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 广告日志记录工具
 * 用于记录广告 API 调用、回调事件和错误信息
 */
class AdLogger(private val logData: MutableLiveData<String>) {
    
    // A new formatter per call: SimpleDateFormat is not thread-safe, and logging runs on any thread.
    private val timeFormat get() = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())
    
    /**
     * 记录 API 调用
     */
    fun logApi(method: String, vararg params: Pair<String, Any?>) {
        // Every log method stamps the entry with wall-clock time to the millisecond, e.g.
        // "[14:03:07.245]".
        val time = timeFormat.format(Date())
        val paramStr = if (params.isEmpty()) {
            ""
        } else {
            // Example: logApi("load", "id" to 3, "extra" to null) gives "[14:03:07.245] ▶
            // load(id=3, extra=null)".
            params.joinToString(", ") { "${it.first}=${it.second}" }
        }
        val message = "[$time] ▶ $method($paramStr)"
        appendLog(message)
    }
    
    /**
     * 记录回调事件
     */
    fun logCallback(callback: String, vararg params: Pair<String, Any?>) {
        val time = timeFormat.format(Date())
        val paramStr = if (params.isEmpty()) {
            ""
        } else {
            // Each parameter goes on its own line indented four spaces under the callback name.
            // With no parameters, only the header line is written.
            params.joinToString("\n    ") { "${it.first}: ${it.second}" }
        }
        val message = "[$time] ◀ $callback${if (paramStr.isEmpty()) "" else "\n    $paramStr"}"
        appendLog(message)
    }
    
    /**
     * 记录成功消息
     */
    fun logSuccess(message: String) {
        val time = timeFormat.format(Date())
        appendLog("[$time] ✓ $message")
    }
    
    /**
     * 记录错误消息
     */
    fun logError(code: Int, message: String?) {
        val time = timeFormat.format(Date())
        appendLog("[$time] ✗ 错误 $code: ${message ?: "未知"}")
    }
    
    /**
     * 记录警告消息
     */
    fun logWarning(message: String) {
        val time = timeFormat.format(Date())
        appendLog("[$time] ⚠ $message")
    }
    
    /**
     * 记录普通信息
     */
    fun logInfo(message: String) {
        val time = timeFormat.format(Date())
        appendLog("[$time] $message")
    }
    
    /**
     * 清空日志
     */
    fun clear() {
        // This sets the value directly, so it must run on the main thread, unlike appendLog, which
        // hands its line to the main thread when called from another thread.
        logData.value = ""
    }
    
    /**
     * 追加日志到 LiveData
     */
    private fun appendLog(line: String) {
        // The value is set on the main thread only, at once, so the next line logged reads this one
        // (a still pending postValue would be replaced and its line lost). From any other thread
        // the line itself goes to the main thread and is appended there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { appendLog(line) }
            return
        }
        val current = logData.value ?: ""
        logData.value = if (current.isEmpty()) line else "$current\n$line"
    }
}
