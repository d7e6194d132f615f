/*
 * EditText that appends an InputFilter stripping emoji code points to whatever filters the
 * superclass constructor already set up. The filter walks each inserted range by code point and
 * asks isEmoji about each one. It then either accepts the input unchanged or replaces it with the
 * remaining characters and shows a toast.
 */
package com.brinetra.doctors.custom.ContainsEmojiEditText;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 不能输入表情符号的输入框：输入或粘贴的表情字符会被去掉，并提示一次。
 * 布局里设置的其它过滤（如 maxLength）照常生效。
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Existing filters, such as a maxLength from the layout, are kept, and the emoji filter is
        // placed after them in the array.
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new EmojiFilter();
        setFilters(filters);
    }

    private class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean removed = false;
            int i = start;
            while (i < end) {
                // Stepping by code point keeps surrogate pairs whole. For "a", U+1F600, "b", the
                // loop reads 'a' (1 char), then U+1F600 (2 chars, dropped), then 'b', and returns
                // "ab". An unpaired surrogate comes back as itself with length 1, so the loop
                // still advances.
                int cp = Character.codePointAt(source, i);
                int len = Character.charCount(cp);
                if (isEmoji(cp)) {
                    removed = true;
                } else {
                    kept.append(source, i, i + len);
                }
                i += len;
            }
            if (!removed) {
                // Null tells the framework to accept the source range unchanged, which also keeps
                // its spans.
                return null;
            }
            Toast.makeText(getContext(), "不支持输入表情符号", Toast.LENGTH_SHORT).show();
            // A plain String replaces the range, so styling spans on pasted text are dropped
            // whenever anything was removed.
            return kept.toString();
        }
    }

    /**
     * 表情：辅助平面的符号（U+1F000 起，不含 U+20000–U+3FFFF 的表意文字平面）、杂项符号与装饰符号、部分技术符号和箭头，
     * 以及组合表情用的零宽连接符和变体选择符。汉字和中文标点不在其中。
     */
    private static boolean isEmoji(int cp) {
        // Anything outside these ranges, such as the CJK ideograph U+4E2D, is kept.
        return (cp >= 0x1F000 && cp < 0x20000) || cp >= 0x40000
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2300 && cp <= 0x23FF)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || (cp >= 0x2190 && cp <= 0x21FF)
                || cp == 0x200D || cp == 0xFE0F || cp == 0x20E3
                || cp == 0x3030 || cp == 0x303D || cp == 0x3297 || cp == 0x3299
                || cp == 0x00A9 || cp == 0x00AE || cp == 0x2122;
    }
}
