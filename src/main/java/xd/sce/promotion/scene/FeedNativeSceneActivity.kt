/*
 * Lets a user enter an ad space id and an optional query, requests native feed ads for them, and
 * shows the result in a vertical list through FeedItemNativeAdapter. The activity owns the loaded
 * ads in nativeAds, and destroys them when a new load starts or when the activity is destroyed. A
 * radio group changes how the adapter registers items. The adapter's callback sets a flag so that
 * the list is rebound once, on the next onResume.
 */
package xd.sce.promotion.scene

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup

import com.tapsdk.tapad.group.DirichletAdManager
import com.tapsdk.tapad.group.DirichletAdNative
import com.tapsdk.tapad.group.DirichletAdRequest
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd

import xd.sce.promotion.R
import xd.sce.promotion.util.SafeToast

/**
 * 信息流原生广告场景页：按广告位 ID 加载广告并在列表中展示，可切换注册方式。
 */
class FeedNativeSceneActivity : AppCompatActivity() {

    private lateinit var spaceIdInput: EditText
    private lateinit var queryInput: EditText
    private lateinit var loadButton: Button
    private lateinit var registerGroup: RadioGroup
    private lateinit var feedRecycler: RecyclerView

    private var registerMode: FeedItemRegisterMode = FeedItemRegisterMode.ITEM_AND_DETAIL

    private lateinit var tapAdNative: DirichletAdNative
    private lateinit var feedAdapter: FeedItemNativeAdapter
    private val nativeAds: MutableList<DirichletNativeFeedAd> = mutableListOf()
    /** 由适配器回调置位，下次 onResume 时执行一次 rebindItems */
    private var rebindOnResume: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_native_scene)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener { finish() }

        spaceIdInput = findViewById(R.id.feed_item_space_id)
        queryInput = findViewById(R.id.feed_item_query)
        loadButton = findViewById(R.id.feed_item_load_btn)
        registerGroup = findViewById(R.id.feed_item_register_group)
        feedRecycler = findViewById(R.id.feed_item_recycler)

        tapAdNative = DirichletAdManager.get().createAdNative(this)

        feedRecycler.layoutManager = LinearLayoutManager(this)
        // The lambda only sets the flag, so the rebind waits for onResume instead of running
        // inside the adapter's callback.
        feedAdapter = FeedItemNativeAdapter(this, registerMode) {
            rebindOnResume = true
        }
        feedRecycler.adapter = feedAdapter

        registerGroup.setOnCheckedChangeListener { _, checkedId ->
            registerMode = when (checkedId) {
                R.id.feed_item_register_detail -> FeedItemRegisterMode.DETAIL_ONLY
                R.id.feed_item_register_custom_dialog -> FeedItemRegisterMode.ITEM_SELF_WINDOW
                else -> FeedItemRegisterMode.ITEM_AND_DETAIL
            }
            // Only the adapter's mode changes here, and ads that are already loaded are not
            // requested again.
            feedAdapter.updateRegisterMode(registerMode)
        }

        loadButton.setOnClickListener { loadAd() }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before rebinding, so each adapter callback leads to at most one
        // rebind.
        if (rebindOnResume && ::feedAdapter.isInitialized) {
            rebindOnResume = false
            feedAdapter.rebindItems()
        }
    }

    private fun setLoading(loading: Boolean) {
        // Disabling the button while a request is in flight stops a second load from being
        // started.
        loadButton.isEnabled = !loading
        loadButton.text = if (loading) "加载中..." else "加载"
    }

    private fun loadAd() {
        // Null text becomes the empty string, so a blank field is caught by the empty check below.
        val spaceId = spaceIdInput.text?.toString()?.trim() ?: ""
        if (spaceId.isEmpty()) {
            SafeToast.showShort(this, "请输入广告位 ID")
            return
        }
        // toLongOrNull returns null for input such as "12a", and for digits beyond the Long range.
        val spaceIdLong = spaceId.toLongOrNull()
        if (spaceIdLong == null) {
            SafeToast.showShort(this, "广告位 ID 格式错误")
            return
        }

        // 清空旧广告
        destroyAds()

        setLoading(true)

        val builder = DirichletAdRequest.Builder()
            .withSpaceId(spaceIdLong)

        // An empty query is left off the request instead of being sent as an empty value.
        val query = queryInput.text?.toString()?.trim() ?: ""
        if (query.isNotEmpty()) {
            builder.withQuery(query)
        }

        val request = builder.build()

        // The catch handles exceptions thrown directly by the load call, while errors reported
        // later arrive through onError.
        try {
            tapAdNative.loadNativeFeedAd(request, object : DirichletAdNative.NativeFeedAdListener {
                override fun onError(code: Int, message: String?) {
                    setLoading(false)
                    SafeToast.showLong(this@FeedNativeSceneActivity, "加载失败")
                }

                override fun onNativeFeedAdLoad(ads: List<DirichletNativeFeedAd>?) {
                    // After onDestroy, destroyAds has already run, so a late result is released here.
                    if (isDestroyed) {
                        ads?.forEach { it.destroy() }
                        return
                    }
                    setLoading(false)
                    // The list is replaced, not appended to, so only the latest batch is shown. A
                    // null list leaves it empty and drops the count from the message, while 3 ads
                    // give "加载成功 (3)".
                    nativeAds.clear()
                    ads?.let { nativeAds.addAll(it) }
                    feedAdapter.updateData(nativeAds)
                    val countStr = if (nativeAds.isNotEmpty()) " (${nativeAds.size})" else ""
                    SafeToast.showShort(this@FeedNativeSceneActivity, "加载成功$countStr")
                }
            })
        } catch (e: Exception) {
            setLoading(false)
            SafeToast.showLong(this, "加载失败")
        }
    }

    private fun destroyAds() {
        // Each ad is destroyed before its reference is dropped, and the adapter is emptied so it
        // no longer holds destroyed ads.
        nativeAds.forEach { it.destroy() }
        nativeAds.clear()
        if (::feedAdapter.isInitialized) {
            feedAdapter.updateData(emptyList())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any load result that arrives after this point is released by the isDestroyed branch in
        // the listener.
        destroyAds()
    }
}
