// Stand-in for SmartRefreshLayout 1.0.x's footer.ClassicsFooter (no registry serves a 1.0.x build):
// a plain text row SmartRefreshLayout shows below its content while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    /**
     * The text here is fixed. The library's footer changes its text and icon with the loading
     * state.
     */
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("加载中...");
    }
}
