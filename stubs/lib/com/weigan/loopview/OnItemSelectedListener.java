// Stand-in for LoopView's com.weigan.loopview.OnItemSelectedListener (no registry serves the library).
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
