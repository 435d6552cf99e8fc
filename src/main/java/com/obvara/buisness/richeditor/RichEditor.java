package com.obvara.buisness.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * 富文本编辑器: a WebView showing one editable block. The HTML is kept in a Java field, so getHtml
 * returns what was set, inserted or typed; each change made from Java is mirrored into the page,
 * and what the user types in the page is reported back through a script bridge.
 */
public class RichEditor extends WebView {

    private static final String BRIDGE = "RichEditorBridge";

    /**
     * Written on the script bridge thread and read on the UI thread; volatile makes the bridge's
     * write visible to getHtml.
     */
    private volatile String mHtml = "";
    private String mPlaceholder = "";

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        // Added before the first render, because an interface is only seen by pages loaded after
        // it is added.
        addJavascriptInterface(new Bridge(), BRIDGE);
        render();
    }

    public void setHtml(String html) {
        // Null becomes "" so mHtml is never null and insertImage never writes the text "null".
        mHtml = html == null ? "" : html;
        render();
    }

    public String getHtml() {
        return mHtml;
    }

    /**
     * Appends the picture at the end of the content, on a line of its own.
     */
    public void insertImage(String url) {
        // The url is escaped so a quote in it cannot end the src attribute, e.g. a"b becomes
        // a&quot;b.
        mHtml = mHtml + "<img src=\"" + escape(url) + "\" alt=\"\" style=\"max-width:100%\"><br>";
        render();
    }

    public void setPlaceholder(String placeholder) {
        mPlaceholder = placeholder == null ? "" : placeholder;
        render();
    }

    /**
     * Every change reloads the whole page, so the caret position and the page's undo history start
     * over each time.
     */
    private void render() {
        String page = "<!DOCTYPE html><html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{margin:0;padding:8px;background:transparent;}"
                + "#editor{min-height:100%;outline:0;word-wrap:break-word;}"
                + "#editor:empty:before{content:attr(placeholder);color:#999999;}"
                + "img{max-width:100%;}</style></head><body>"
                + "<div id=\"editor\" contenteditable=\"true\" placeholder=\"" + escape(mPlaceholder) + "\">"
                + mHtml + "</div>"
                + "<script>var e=document.getElementById('editor');"
                + "e.addEventListener('input',function(){" + BRIDGE + ".onTextChange(e.innerHTML);});</script>"
                + "</body></html>";
        loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
    }

    private static String escape(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // & is replaced first, so the entities added after it are not escaped twice: "<" becomes
        // "&lt;", not "&amp;lt;".
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Called by the page's script on the bridge thread whenever the user edits the content.
     */
    private class Bridge {
        /**
         * Must stay public and keep this annotation, or the page's script cannot call it.
         */
        @JavascriptInterface
        public void onTextChange(String html) {
            // This is the browser's innerHTML, so getHtml may differ in form from the text passed
            // to setHtml.
            mHtml = html == null ? "" : html;
        }
    }
}
