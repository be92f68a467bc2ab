/*
 * Shows a remotely loaded list of countdown items split into category tabs, with a detail dialog
 * that can pass an item to the countdown editor. onViewCreated wires the list, pull-to-refresh and
 * tab listener, shows the default tabs, then calls loadData. loadData runs requestSquare in the
 * view lifecycle scope, drops unusable items, rebuilds the tabs and ends in applyFilter. The
 * fields allItems, selectedCategory and lastLoadSuccess are shared state that applyFilter reads.
 * suppressTabCallback stops the tab rebuild from filtering halfway through.
 */
package com.seltano.clock.activity.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean
import com.seltano.clock.R
import com.seltano.clock.activity.countdown.EditDayNoticeActivity
import com.seltano.clock.adapter.CountdownSquareAdapter
import com.seltano.clock.bean.RequestResult
import com.seltano.clock.bean.countdown.CountdownSquareItem
import com.seltano.clock.bean.countdown.CountdownSquareResponse
import com.seltano.clock.countdown.CountdownDateHelper
import com.seltano.clock.databinding.DialogCountdownSquareDetailBinding
import com.seltano.clock.databinding.FragmentCountdownSquareBinding
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import obrora.ApiClient
import obrora.ResultObserver
import obrora.RxRequests

class CountdownSquareFragment : Fragment() {
    /**
     * Created with the fragment rather than the view, so it outlives view recreation; tapping a
     * row calls showDetail.
     */
    private val adapter = CountdownSquareAdapter(::showDetail)
    /**
     * Non-null only between onCreateView and onDestroyView; every method that reads it returns
     * early when it is null, so callbacks arriving after the view is gone do nothing.
     */
    private var binding: FragmentCountdownSquareBinding? = null
    /**
     * Holds the default tab names until a load completes, then the resolved list.
     */
    private var categories: List<String> = DEFAULT_CATEGORIES
    private var allItems: List<CountdownSquareItem> = emptyList()
    /**
     * Null or blank means applyFilter shows every item.
     */
    private var selectedCategory: String? = null
    /**
     * Lets applyFilter tell a failed load apart from a successful but empty one.
     */
    private var lastLoadSuccess = false
    /**
     * Set only while setupCategoryTabs removes and re-adds tabs, so the listener ignores those
     * selection changes.
     */
    private var suppressTabCallback = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCountdownSquareBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Detaches the fragment-scoped adapter from the view that is being destroyed.
        binding?.list?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        // Both pull-to-refresh and tapping the state message reload the data.
        binding.refresh.setOnRefreshListener { loadData() }
        binding.state.setOnClickListener { loadData() }
        binding.categoryTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (suppressTabCallback) return
                // The tag is the category string set in setupCategoryTabs; the tab text is the
                // fallback.
                selectedCategory = (tab.tag as? String) ?: tab.text?.toString()
                applyFilter()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // Without keepSelection, the first default tab becomes selected before any data arrives.
        setupCategoryTabs(DEFAULT_CATEGORIES, false)
        loadData()
    }

    private fun loadData() {
        val binding = binding ?: return
        // The spinner stays on and the state message stays hidden until the request finishes.
        binding.refresh.isRefreshing = true
        binding.state.visibility = View.GONE
        viewLifecycleOwner.lifecycleScope.launch {
            val result = requestSquare()
            // The binding is read again after the suspension, because the view may have been
            // destroyed in the meantime.
            val binding = this@CountdownSquareFragment.binding ?: return@launch
            binding.refresh.isRefreshing = false
            // A null result, where every attempt threw, counts as a failure.
            lastLoadSuccess = result?.isSuccess == true
            val items = (result?.data?.items ?: emptyList())
                .filter {
                    // Keeps only items with a non-blank title and a targetDate the helper can
                    // parse; if the check throws, the item is dropped.
                    runCatching {
                        it.title.isNotBlank() && CountdownDateHelper.parse(it.targetDate) != null
                    }.getOrDefault(false)
                }
            allItems = items
            categories = resolveCategories(result?.data?.categories, items)
            // keepSelection is true, so the current tab survives a reload if its category is still
            // listed.
            setupCategoryTabs(categories, true)
            applyFilter()
        }
    }

    private suspend fun requestSquare(): RequestResult<CountdownSquareResponse>? {
        var lastResult: RequestResult<CountdownSquareResponse>? = null
        // Tries the endpoints in order and returns the first successful result.
        for (url in listOf(
            "https://api.clock.example/core/countdown/square",
            "https://api.clock.example/core/api/v1/countdown/square"
        )) {
            // If an attempt throws, its result is null and the loop moves on to the next URL.
            lastResult = runCatching {
                val observable = RxRequests.toObservable(
                    ApiClient.request(url)
                        .param("page", 1)
                        .param("pageSize", 100)
                )
                // A null result means the request timed out
                withTimeoutOrNull(30000L) {
                    // Turns the observer callbacks into a suspension; each callback resumes with
                    // its own success flag.
                    suspendCancellableCoroutine<RequestResult<CountdownSquareResponse>> { cont ->
                        observable.subscribe(object : ResultObserver<BaseBean>(CountdownSquareResponse::class.java) {
                            override fun failed(result: BaseBean) {
                                Log.d("ListObjectObserver", "request fail code=${result.code},msg=${result.msg}")
                                // On failure the response body is still passed on, so its code can
                                // be checked below.
                                cont.resume(RequestResult(false, result as CountdownSquareResponse)) { }
                            }

                            override fun success(result: BaseBean) {
                                cont.resume(RequestResult(true, result as CountdownSquareResponse)) { }
                            }
                        })
                        cont.invokeOnCancellation { }
                    }
                } ?: RequestResult(
                    false,
                    CountdownSquareResponse::class.java.newInstance().apply {
                        // The timeout result uses code -1, which is not in the stop list, so the
                        // next URL is still tried.
                        code = -1
                        msg = "请求超时"
                    }
                )
            }.getOrNull()
            if (lastResult?.isSuccess == true) return lastResult
            // A 400 or 401 response ends the loop without trying the next endpoint. For example, a
            // 401 from the first URL is returned as is.
            if (lastResult?.data?.code in listOf(400, 401)) break
        }
        // Returns the last attempt's result, or null if every attempt threw.
        return lastResult
    }

    private fun resolveCategories(remoteCategories: List<String>?, items: List<CountdownSquareItem>): List<String> {
        val normalized = remoteCategories.orEmpty()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        // A server list that is non-empty after trimming and dropping blanks is used as it stands.
        if (normalized.isNotEmpty()) return normalized
        // The linked set keeps the defaults first, then item categories in the order they are
        // first seen, without duplicates. For example, "Sports" and "Sports " trim to the same
        // name and produce a single fifth tab.
        val all = linkedSetOf<String>()
        all.addAll(DEFAULT_CATEGORIES)
        items.forEach { item ->
            val category = item.categoryName?.trim().orEmpty()
            if (category.isNotEmpty()) all.add(category)
        }
        return all.toList()
    }

    private fun setupCategoryTabs(categories: List<String>, keepSelection: Boolean) {
        val binding = binding ?: return
        val tabs = binding.categoryTabs ?: return
        val target = if (keepSelection) selectedCategory else null
        suppressTabCallback = true
        // Tabs are added unselected, so exactly one explicit selection happens below.
        tabs.removeAllTabs()
        categories.forEach { category ->
            tabs.addTab(tabs.newTab().setText(category).setTag(category), false)
        }
        // indexOf(null) or an unknown name gives -1, which falls back to the first tab.
        val index = categories.indexOf(target).takeIf { it >= 0 } ?: 0
        if (tabs.tabCount > 0) {
            selectedCategory = categories.getOrNull(index)
            // Because the listener is suppressed here, the caller must run applyFilter itself, as
            // loadData does.
            tabs.getTabAt(index)?.select()
        } else {
            selectedCategory = null
        }
        suppressTabCallback = false
    }

    private fun applyFilter() {
        val binding = binding ?: return
        val category = selectedCategory
        val items = if (category.isNullOrBlank()) {
            allItems
        } else {
            // Item categories are trimmed to match the tab names, which are already trimmed or are
            // the defaults.
            allItems.filter { it.categoryName?.trim() == category }
        }
        adapter.submitList(items)
        binding.state.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        // A failed load with no items shows the error, a successful load with no items shows the
        // empty text, and otherwise the message says the chosen category has none.
        binding.state.text = when {
            !lastLoadSuccess && allItems.isEmpty() -> getString(R.string.countdown_square_load_failed)
            allItems.isEmpty() -> getString(R.string.countdown_square_empty)
            else -> getString(R.string.countdown_square_category_empty)
        }
    }

    private fun showDetail(item: CountdownSquareItem) {
        // context is null once the fragment is detached, and the dialog is then skipped.
        val context = context ?: return
        val dialogBinding = DialogCountdownSquareDetailBinding.inflate(layoutInflater)
        dialogBinding.title.text = item.title
        dialogBinding.remaining.text = CountdownDateHelper.relativeText(context, item.targetDate)
        dialogBinding.date.text = CountdownDateHelper.displayDate(context, item.targetDate)
        dialogBinding.description.text = item.description
        dialogBinding.description.isVisible = !item.description.isNullOrBlank()
        dialogBinding.cover.isVisible = !item.coverImageUrl.isNullOrBlank()
        // The image is loaded only when the cover is visible, that is, when a URL is present.
        dialogBinding.cover.isVisible.takeIf { it }?.let {
            Glide.with(dialogBinding.cover).load(item.coverImageUrl).into(dialogBinding.cover)
        }
        val dialog = AlertDialog.Builder(context)
            .setView(dialogBinding.root)
            .create()
        dialogBinding.close.setOnClickListener { dialog.dismiss() }
        dialogBinding.add.setOnClickListener {
            dialog.dismiss()
            // The dialog is dismissed first, then the editor opens preset with the item's title,
            // date and cover.
            EditDayNoticeActivity.startWithPreset(context, item.title, item.targetDate, item.coverImageUrl)
        }
        dialog.show()
    }

    companion object {
        /**
         * These tab names show before the first load and are placed first when the server sends no
         * categories.
         */
        private val DEFAULT_CATEGORIES = listOf("节假日", "考试日历", "节气", "倒数广场")
    }
}
