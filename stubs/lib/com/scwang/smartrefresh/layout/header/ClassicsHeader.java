// Stand-in for SmartRefreshLayout 1.0.x's header.ClassicsHeader (no registry serves a 1.0.x build):
// a plain text row SmartRefreshLayout shows above its content while a refresh runs.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {
    /**
     * The text here is fixed. The library's header changes its text and icon with the pull and
     * refresh state.
     */
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("刷新中...");
    }
}
