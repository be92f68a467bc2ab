/*
 * Builds the screen from three sources: the account state, read again on every resume; the
 * home-clock switches, kept as one JSON list under the prefs key setting_item_list; and the
 * FUNCTIONS string ids, whose array index becomes each entry's type. A tap on a switch flips it
 * and writes the whole list back at once, so the stored JSON always matches the grid. A tap on an
 * entry goes through openFunction with that index. The language row goes through chooseLanguage,
 * which also updates the value shown beside it.
 */
package com.seltano.clock.activity

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.R
import com.seltano.clock.adapter.SettingFunctionAdapter
import com.seltano.clock.adapter.SettingItemAdapter
import com.seltano.clock.bean.LoginInfo
import com.seltano.clock.bean.SettingFunctionBean
import com.seltano.clock.bean.SettingItemBean
import com.seltano.clock.databinding.ActivitySettingsBinding
import com.seltano.clock.dialog.LoginDialog
import com.seltano.clock.ext.loadSmallCircle
import com.seltano.clock.ttad.splash.TTConstants
import com.seltano.clock.utils.AccountUtil
import com.seltano.clock.utils.AppLanguageManager
import com.seltano.clock.utils.UserAdUtils
import obrora.JsonUtils
import obrora.PrefsStore
import obrora.RouterHelper

/**
 * The settings screen (menu gear, deep link): the account card and VIP entry, the home clock's switches (prefs
 * `setting_item_list`, which SettingItemUtil reads), the entries to the other setting screens, and the language.
 */
@Route(path = "/eoiiioe/settings")
class SettingsActivity : BaseActivity<ActivitySettingsBinding>() {
    private val switches by lazy { SettingItemAdapter(this) }
    private val functions by lazy { SettingFunctionAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.titleBar.leftView.setOnClickListener { finish() }
        mBinding.userCl.setOnClickListener {
            // Opening the user center needs both a stored login and a loaded user profile. If
            // either is missing, the login dialog opens instead.
            if (LoginInfo.getLoginInfo() != null && AccountUtil.userInfo != null) {
                RouterHelper.startActivity("/eoiiioe/user/center")
            } else {
                LoginDialog.show(this)
            }
        }
        mBinding.vipView.setClick()

        mBinding.gridview.layoutManager = GridLayoutManager(this, 2)
        mBinding.gridview.adapter = switches
        // The names are stored with the switches when the home screen seeds them: shown in the app's language now.
        val names = resources.getStringArray(R.array.setting_list)
        // A null parse result becomes an empty list through orEmpty. An item whose id is null, or
        // past the end of the names array, keeps its stored name: `id ?: -1` makes getOrNull
        // return null, so the let is skipped.
        switches.setList(ArrayList(JsonUtils.fromJsonList(PrefsStore.getString(SETTING_ITEM_LIST, ""), SettingItemBean::class.java).orEmpty()
            .onEach { item -> names.getOrNull(item.id ?: -1)?.let { item.name = it } }))
        switches.setOnItemClickListener(object : SettingItemAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val item = switches.getData()[position]
                item.switchState = !item.switchState
                // The whole list is serialized again, the localized names included, in the order
                // it was read.
                PrefsStore.put(SETTING_ITEM_LIST, JsonUtils.toJson(switches.getData()))
                switches.notifyItemChanged(position)
            }
        })

        mBinding.listview.layoutManager = LinearLayoutManager(this)
        mBinding.listview.adapter = functions
        // The index in FUNCTIONS is the type that openFunction switches on: hourly reminder 0,
        // clock theme 1, widget 2, about 3, contact 4. Reordering the array changes where each row
        // leads.
        FUNCTIONS.forEachIndexed { type, name -> functions.addData(SettingFunctionBean(getString(name), type)) }
        functions.setOnItemClickListener(object : SettingFunctionAdapter.OnItemClickListener {
            // A null type opens the hourly reminder, the same as type 0.
            override fun onItemClick(position: Int) = openFunction(functions.getData()[position].type ?: 0)
        })

        mBinding.languageSettingRow.setOnClickListener { chooseLanguage() }
        UserAdUtils.getInstance().loadBannerAd(this, mBinding.layoutAd, TTConstants.ADN_BANNER_EXIT_AD)
    }

    override fun onResume() {
        super.onResume()
        // A cached user counts only while a login is stored. Otherwise the card shows the login
        // prompt, an empty ID line and no VIP badge.
        val user = AccountUtil.userInfo.takeIf { LoginInfo.getLoginInfo() != null }
        mBinding.avatarIv.loadSmallCircle(user?.avatar)
        mBinding.nameTv.text = user?.realName ?: getString(R.string.settings_login)
        mBinding.idTv.text = user?.let { "ID:${it.id.orEmpty()}" }.orEmpty()
        mBinding.vipIv.isVisible = user?.isVipUser() == true
        mBinding.vipView.update()
        // Reads the current tag on each resume, so a change made elsewhere shows when the user
        // comes back here.
        mBinding.languageSettingValue.text = languageName(AppLanguageManager.INSTANCE.currentTag(this))
    }

    /** Opens the entry of the given type: the hourly reminder, the clock themes or the widget page, about, contact. */
    private fun openFunction(type: Int) {
        when (type) {
            0 -> RouterHelper.startActivity("/eoiiioe/hourly_reminder_setting")
            // The type doubles as WallpaperActivity's page index: 1 opens its clock-theme page and
            // 2 its widget page, so both arrays must keep this order.
            1, 2 -> RouterHelper.startActivity("/eoiiioe/wallpaper", Bundle().apply { putInt(WallpaperActivity.EXTRA_PAGE, type) })
            3 -> RouterHelper.startActivity("/eoiiioe/about")
            else -> RouterHelper.startActivity("/eoiiioe/contact_customer")
        }
    }

    private fun chooseLanguage() {
        // The dialog rows follow this array's order, so the `which` index picks the tag directly.
        val tags = arrayOf(AppLanguageManager.CHINESE, AppLanguageManager.ENGLISH)
        AlertDialog.Builder(this)
            .setItems(tags.map { languageName(it) }.toTypedArray()) { _, which ->
                AppLanguageManager.INSTANCE.setLanguage(this, tags[which])
                mBinding.languageSettingValue.text = languageName(tags[which])
            }
            .show()
    }

    /**
     * Any tag starting with zh shows as Chinese, and every other tag shows as English.
     */
    private fun languageName(tag: String) =
        getString(if (tag.startsWith("zh")) R.string.settings_language_chinese else R.string.settings_language_english)

    companion object {
        private const val SETTING_ITEM_LIST = "setting_item_list"
        private val FUNCTIONS = intArrayOf(
            R.string.settings_hourly_reminder, R.string.settings_clock_theme, R.string.settings_widget,
            R.string.settings_about, R.string.settings_contact
        )
    }
}
