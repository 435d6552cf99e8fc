/*
 * Row holder that caches child views by id, so repeated getView calls for the same id skip a fresh
 * findViewById on the row.
 */
package com.obvara.buisness.adapter.test;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews;

    RecyclerViewHolder(View itemView) {
        super(itemView);
        this.mViews = new SparseArray<View>();
    }

    public View getView(int viewId) {
        View itemView = this.mViews.get(viewId);

        // An id missing from the row caches null, which looks the same as a cache miss, so it is
        // searched again on each call.
        if (itemView == null) {
            itemView = this.itemView.findViewById(viewId);
            this.mViews.put(viewId, itemView);
        }

        return itemView;
    }
}
