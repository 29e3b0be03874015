package com.syvovan.haojinhuo.richeditor.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Rich-text editor: a WebView showing the editor page shipped in assets (editor.html with
 * editor.js, a contenteditable div). Commands go to the page's RE functions through
 * evaluateJavascript; calls made before the page has loaded wait and run once it has. The page
 * reports every change of its HTML back, and getHtml answers the last HTML known.
 */
public class RichEditor extends WebView {

    private static final String EDITOR_URL = "file:///android_asset/editor.html";
    /** Name under which the page reaches this view. */
    private static final String BRIDGE = "RichEditorBridge";

    private boolean mReady;
    private final List<String> mPending = new ArrayList<>();
    private volatile String mContents = "";

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), BRIDGE);
        setWebViewClient(new EditorClient());
        loadUrl(EDITOR_URL);
    }

    public void setHtml(String contents) {
        mContents = contents == null ? "" : contents;
        exec("RE.setHtml(" + quote(mContents) + ");");
    }

    /** The editor's HTML as last reported by the page (or last set). */
    public String getHtml() {
        return mContents;
    }

    /** Minimum height of the editing area, in CSS pixels. */
    public void setEditorHeight(int px) {
        exec("RE.setHeight('" + px + "px');");
    }

    public void setEditorFontSize(int px) {
        exec("RE.setBaseFontSize('" + px + "px');");
    }

    public void setEditorFontColor(int color) {
        String hex = String.format("#%06X", 0xFFFFFF & color);
        exec("RE.setBaseTextColor('" + hex + "');");
    }

    /** Pads the view and the editing area inside the page alike. */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        exec("RE.setPadding('" + left + "px', '" + top + "px', '" + right + "px', '" + bottom + "px');");
    }

    /** Text shown while the editor is empty. */
    public void setPlaceholder(String placeholder) {
        exec("RE.setPlaceholder(" + quote(placeholder) + ");");
    }

    public void undo() {
        exec("RE.undo();");
    }

    public void redo() {
        exec("RE.redo();");
    }

    public void setBold() {
        exec("RE.setBold();");
    }

    public void setItalic() {
        exec("RE.setItalic();");
    }

    /** Inserts the image at the last caret position in the editor (at the end if none). */
    public void insertImage(String url, String alt) {
        exec("RE.insertImage(" + quote(url) + ", " + quote(alt) + ");");
    }

    private void exec(String js) {
        if (mReady) {
            evaluateJavascript(js, null);
        } else {
            mPending.add(js);
        }
    }

    /** A JavaScript string literal holding text. */
    private static String quote(String text) {
        if (text == null) {
            return "''";
        }
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.append('\'').toString();
    }

    private class EditorClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            mReady = EDITOR_URL.equalsIgnoreCase(url);
            if (mReady) {
                for (String js : mPending) {
                    evaluateJavascript(js, null);
                }
                mPending.clear();
            }
        }
    }

    /** Called by the page, on a thread of the WebView. */
    public class Bridge {
        @JavascriptInterface
        public void onTextChange(String html) {
            mContents = html == null ? "" : html;
        }
    }
}
