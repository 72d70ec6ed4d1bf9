/*
 * Keeps an account edit box in its formatted form while the user types. It strips every space from
 * the box's current text and reformats it with MobileNumberFormatter when enabled. It then writes
 * the result back and restores the cursor. The cursor is carried across the rewrite as a count of
 * non-space characters: countNonSpaceChars takes it before setText, and toFormattedPosition maps
 * it back into the new text. setCursorPosition then clamps and applies it.
 */
package unnamed

import com.alibaba.android.user.login.widget.AccountEditText
import kotlin.math.min

/**
 * 插入空格格式处理逻辑
 */
class AccountFormatHelper {

    /**
     * 将不包括空格的字符位置转换为格式化后文本中的光标位置
     *
     * @param position 不包括空格的字符数
     * @param text     格式化后文本
     * @return 格式化后光标位置
     */
    fun toFormattedPosition(position: Int, text: String?): Int {
        // A null text counts as length 0, so the result is 0.
        val length = text?.length ?: 0
        var result = 0 // 光标所在位置之前的空格数
        for (i in 0 until length) {
            // Stops once the scan passes the target position plus the spaces already seen. For
            // example, position 4 in "138 1234" counts the space at index 3, breaks at i=5 and
            // returns 5, just after "138 1".
            if (result + position <= i) {
                break
            }
            if (text?.getOrNull(i) == ' ') {
                result++
            }
        }
        // Clamps to the text length when position asks for more characters than exist.
        return min(position + result, text?.length ?: 0)
    }

    /**
     * 去除空格后按需重新格式化编辑框内容, 并恢复光标位置
     *
     * @param t            编辑框
     * @param charSeq      编辑框内容
     * @param enableFormat 是否格式化
     */
    fun formatInput(t: AccountEditText, charSeq: CharSequence?, enableFormat: Boolean): AccountEditText {
        // Null or empty input leaves the box untouched.
        if (charSeq.isNullOrEmpty()) {
            return t
        }

        val origin = charSeq.toString()

        // Reads the box's own text, not charSeq, so the source of truth is what the widget
        // currently holds.
        val formatted = t.text.toString().replace(" ", "").let {
            if (enableFormat) MobileNumberFormatter.format(it) else it
        }

        // When nothing would change, the method skips setText so the text and cursor stay as they
        // are.
        if (formatted == origin) {
            return t
        }

        // This must run before setText, because the rewrite replaces the text the cursor refers
        // to.
        val nonSpaceCount = countNonSpaceChars(t.selectionStart, t.text.toString())
        t.setText(formatted)

        // 确认赋值成功
        if (t.text.toString() != formatted) {
            LogUtils.log("AccountFormatHelper", "format error, text = [${t.text}], origin = [$origin], formatted = [$formatted]")
            return t
        }

        // 回调光标位置
        setCursorPosition(t, toFormattedPosition(nonSpaceCount, formatted))

        return t
    }

    /**
     * 计算字符串中指定位置之前非空格字符的个数
     *
     * @param selectionStart 光标位置
     * @param charSeq        字符串
     * @return int 非空格字符个数
     */
    fun countNonSpaceChars(
        selectionStart: Int,
        charSeq: String?
    ): Int {
        // The cursor is capped at the text length; a negative cursor gives an empty loop and a
        // count of 0.
        val nor = MathUtils.coerceAtMost(selectionStart, charSeq?.length ?: 0)
        var result = 0
        for (i in 0 until nor) {
            if (charSeq?.getOrNull(i) == ' ') {
                continue
            }
            result++
        }
        return result
    }

    /**
     * 设置光标位置
     *
     * @param input    编辑框
     * @param position 期望光标位置
     */
    fun setCursorPosition(
        input: AccountEditText,
        position: Int
    ) {
        // Any exception from setSelection is caught and ignored, so the cursor keeps its previous
        // position.
        try {
            // 将光标位置限制在文本长度范围内
            input.setSelection(
                MathUtils.coerceIn(
                    position,
                    0,
                    input.text.toString().length
                )
            )

        } catch (e: Exception) {
        }
    }
}
