package com.syvovan.haojinhuo.wdl.utils;

import android.content.Context;
import android.widget.TextView;

public class EmojiUtil {

    /**
     * Shows a message that may hold emoji. Emoji arrive as Unicode characters, which the
     * TextView draws itself; a null message shows empty text.
     */
    public static void setTextWithEmoji(Context context, TextView textView, String text) {
        textView.setText(text == null ? "" : text);
    }
}
