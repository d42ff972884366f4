// Stand-in for Spanny (com.binaryfork:spanny, not served by the Maven registry): a
// SpannableStringBuilder that appends text with any number of spans over it.
package com.binaryfork.spanny;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class Spanny extends SpannableStringBuilder {

    public Spanny(CharSequence text) {
        super(text);
    }

    public Spanny append(CharSequence text, Object... spans) {
        int start = length();
        append(text);
        for (Object span : spans) {
            setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
