// Stand-in for ConvenientBanner 2.x's com.bigkoo.convenientbanner.holder.Holder (no registry serves
// the library): the page holder a banner creates a view with and then fills per position.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
