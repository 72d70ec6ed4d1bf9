/*
 * Builds a bottom sheet that lists translation target languages and saves the user's choice.
 * create makes the dialog its own click listener, then loadLanguages reads "code|name" entries
 * from a string array. It adds a non-clickable title item and one item per valid entry, and
 * records each code in languageCodes. onClick maps the clicked position back to a code. If that
 * code differs from the language captured at construction, it writes the code to
 * ImageTranslateConfig and notifies the listener. Each method first offers the call to
 * InstrumentAPI and returns the dispatcher's result when routing is supported.
 */
package com.alibaba.laiwang.photokit.imageTranslate

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.alibaba.android.dingtalk.i18n.sdk.languages.DtLocale
import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder
import com.alibaba.android.dingtalkui.dialog.DtBottomSheetDialogAdapter
import com.alibaba.android.dingtalkui.dialog.DtBottomSheetDialogV2Fragment
import com.alibaba.android.dingtalkui.rvcommon.CommonAdapter
import com.alibaba.doraemon.Doraemon
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.util.Locale
import unnamed.BaseItemStyle
import unnamed.ImageTranslateConfig
import unnamed.LanguageNameProvider
import unnamed.LocaleUtils
import unnamed.PicArrayRes
import unnamed.PicColorRes
import unnamed.PicIdRes
import unnamed.PicStringRes
import unnamed.ResourceUtils
import unnamed.TitleItemStyle

/**
 * Dialog to show available translation languages.
 */
class TranSlateLanguageSelectDialog : DtBottomSheetDialogV2Fragment(), DialogInterface.OnClickListener {
    /**
     * Keys are indexes into the language string array, not adapter positions. Only entries that
     * split into at least two parts get a key.
     */
    private val languageCodes: SparseArray<String> = SparseArray<String>()
    /**
     * This is read once in init, so the selection mark and the no-change check both use the
     * language that was current when the dialog was built.
     */
    private val currentLanguageCode: String
    private var languageChangedListener: OnLanguageChangedListener? = null

    private fun resolveLocale(localeCode: String): Locale? {
        val new_instance = InstrumentAPI.support(`$surgeonFlag`, "-415023288")
        if (new_instance) {
            return `$surgeonFlag`!!.`surgeon$dispatch`(
                "-415023288",
                arrayOf<Any?>(this, localeCode)
            ) as Locale?
        }
        // "es_US" is mapped to the locale of DtLocale.es_419 instead of being parsed. Every other
        // code goes through LocaleUtils.parseLocale, whose result may be null.
        when (localeCode) {
            "es_US" -> {
                return DtLocale.es_419.locale
            }
            else -> {
                return LocaleUtils.parseLocale(localeCode)
            }
        }
    }

    /**
     * This style is applied only to the item for the current language. It changes just the icon
     * font colour, to the theme's primary colour.
     */
    class PrimaryIconStyle() : BaseItemStyle() {
        override fun getIconFontColorRes(): Int {
            val new_instance = InstrumentAPI.support(`$surgeonFlag`, "138386089")
            return if (new_instance) `$surgeonFlag`!!.`surgeon$dispatch`(
                "138386089",
                arrayOf<Any?>(this)
            ) as Int else PicColorRes.ui_theme_primary1_color
        }

        companion object {
            @Transient
            private var `$surgeonFlag`: ISurgeon? = null
        }
    }

    override fun onClick(di: DialogInterface?, position: Int) {
        val new_instance = InstrumentAPI.support(`$surgeonFlag`, "272597309")
        if (new_instance) {
            `$surgeonFlag`!!.`surgeon$dispatch`("272597309", arrayOf<Any?>(this, di, position))
            return
        }
        // position 0 is the title item
        val code: String? = languageCodes.get(position - 1)
        // An empty code or the already-active language returns here without touching the config or
        // the listener.
        if (code.isNullOrEmpty() || TextUtils.equals(code, currentLanguageCode)) {
            return
        }
        ImageTranslateConfig.setTargetLanguage(code)
        languageChangedListener?.onChange()
    }

    private fun loadLanguages(context: Context) {
        val new_instance = InstrumentAPI.support(`$surgeonFlag`, "-592334857")
        if (new_instance) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-592334857", arrayOf<Any?>(this, context))
            return
        }
        val list: MutableList<DtActionSheetItemBuilder> = ArrayList<DtActionSheetItemBuilder>()
        // The language array is read through the global context's resources rather than through
        // the context that was passed in.
        val languages: Array<String> =
            Doraemon.getContext().getResources().getStringArray(PicArrayRes.dt_image_translation_language_array)
        // The title item always sits first and cannot be clicked, which is why onClick subtracts
        // one from the position.
        val titleItemBuilder: DtActionSheetItemBuilder =
            DtActionSheetItemBuilder(context).setStyle(TitleItemStyle())
                .setContentText(
                    ResourceUtils.getString(
                        context,
                        PicStringRes.dt_image_translate_language_list_title
                    )
                )
                .setAlignStart(true)
                .setClickable(false)
        list.add(titleItemBuilder)
        if (languages.size > 0) {
            var i = 0
            val count = languages.size
            while (i < count) {
                // each entry is "code|display name"
                val keyValue: Array<String> =
                    Regex("\\|").split(languages[i], 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (keyValue.size > 1) {
                    val builder: DtActionSheetItemBuilder =
                        DtActionSheetItemBuilder(context).setAlignStart(true)
                    // A U+200E left-to-right mark is prepended so that language names run left to
                    // right even inside right-to-left layouts.
                    builder.setContentText(StringBuilder().append('\u200e').append(keyValue[1]).toString())
                    val locale: Locale? = resolveLocale(keyValue[0])
                    // A value of 0 means either no locale or no resource for it, and in that case
                    // no footnote is set.
                    val languageNameRes: Int = if (locale == null) 0 else LanguageNameProvider.getInstance().getLanguageNameRes(locale)
                    if (languageNameRes > 0) {
                        builder.setFootnoteText(languageNameRes)
                    }
                    // The current language gets the select icon text and the primary-colour style.
                    if (keyValue[0] == currentLanguageCode) {
                        builder.setRightIconText(
                            ResourceUtils.getString(
                                context,
                                PicStringRes.icon_Select
                            )
                        )
                        builder.setStyle(PrimaryIconStyle())
                    }
                    list.add(builder)
                    languageCodes.put(i, keyValue[0])
                }
                ++i
            }
        }

        // This appends to itemBuilders, so create must assign that list before calling this
        // method.
        itemBuilders.addAll(list)
    }


    override fun createAdapter(itemBuilders: List<DtActionSheetItemBuilder>?): DtBottomSheetDialogAdapter {
        val new_instance = InstrumentAPI.support(`$surgeonFlag`, "1201614052")
        return if (new_instance) `$surgeonFlag`!!.`surgeon$dispatch`(
            "1201614052",
            arrayOf<Any?>(this, itemBuilders)
        ) as DtBottomSheetDialogAdapter else  object : DtBottomSheetDialogAdapter(itemBuilders) {

         override fun createViewHolder(item: View?, viewType: Int): CommonAdapter.ViewHolder<DtActionSheetItemBuilder> {
        val new_instance = InstrumentAPI.support(`$surgeonFlag`, "851869014")
        if (new_instance) {
            return `$surgeonFlag`!!.`surgeon$dispatch`(
                "851869014",
                arrayOf<Any?>(this, item, viewType)
            ) as CommonAdapter.ViewHolder<DtActionSheetItemBuilder>
        }
        // The right icon text is set to 13 dp. The code skips this when the holder has no view or
        // the icon is missing.
        val holder = super.createViewHolder(item, viewType)
        if (holder?.itemView != null) {
            val icon: TextView? = holder.itemView.findViewById(PicIdRes.if_icon_right)
            if (icon != null) {
                icon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f)
            }
        }
        return holder
    }
    }}

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null

        @JvmStatic
        fun create(
            context: Context,
            onLanguageChangeListener: OnLanguageChangedListener
        ): TranSlateLanguageSelectDialog {
            val new_instance = InstrumentAPI.support(`$surgeonFlag`, "-1423640961")
            if (new_instance) {
                return `$surgeonFlag`!!.`surgeon$dispatch`(
                    "-1423640961",
                    arrayOf<Any?>(this, context, onLanguageChangeListener)
                ) as TranSlateLanguageSelectDialog
            }
            val dialog: TranSlateLanguageSelectDialog = TranSlateLanguageSelectDialog()
            dialog.setCancelable(true)
            dialog.itemBuilders = ArrayList()
            // Making the dialog its own click listener routes item taps to onClick.
            dialog.clickListener = dialog
            dialog.languageChangedListener = onLanguageChangeListener
            // loadLanguages is called after itemBuilders and the listener are set, because it
            // appends to that list.
            dialog.loadLanguages(context)
            return dialog
        }
    }

    init {
        // The language saved in ImageTranslateConfig at construction becomes the selection shown
        // and the value compared in onClick.
        currentLanguageCode = ImageTranslateConfig.getTargetLanguage()
    }
}
