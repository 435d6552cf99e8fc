/*
 * Adapter for a ListView or GridView that shows each UploadFileResult as a rounded image loaded
 * from its file URL. Each image has a close icon that reports the item's position to a listener.
 * The list is held by reference, so the caller changes it and then notifies the adapter to redraw.
 * Item views are recycled, with a PhotoViewHolder kept in each view's tag so lookups happen only
 * once per inflated view.
 */
package com.obvara.buisness.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obvara.buisness.R;
import com.obvara.buisness.bean.result.UploadFileResult;
import com.obvara.buisness.utils.CommonUtil;

import java.util.List;

public class GridAdapter extends BaseAdapter {

    private List<UploadFileResult> fileResults;
    private Context context;
    /**
     * The listener type is SelectedPhotoAdapter's interface, not the one declared at the bottom of
     * this class, so callers must pass that one.
     */
    private SelectedPhotoAdapter.OnPhotoItemClickListener onPhotoItemClickListener;

    public GridAdapter(List<UploadFileResult> fileResults, Context context) {
        this.fileResults = fileResults;
        this.context = context;
    }


    @Override
    public int getCount() {
        return fileResults.size();
    }

    @Override
    public Object getItem(int i) {
        return fileResults.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // For a null entry nothing is bound, and the incoming view is returned unchanged. That
        // view may be null, or a recycled view still showing an older image.
        UploadFileResult uploadFileResult = fileResults.get(i);
        PhotoViewHolder photoViewHolder = null;
        if (uploadFileResult != null) {
            if (view == null) {
                // With a null parent, the root layout parameters of the item layout are not
                // applied against the grid.
                view = LayoutInflater.from(context).inflate(R.layout.item_caption_selected_photo, null);
                photoViewHolder = new PhotoViewHolder(view);
                view.setTag(photoViewHolder);
            } else {
                photoViewHolder = (PhotoViewHolder) view.getTag();
            }

            CommonUtil.glideDisplayImageRoundedCorp(context, uploadFileResult.getFileurl(), photoViewHolder.ivPhoto);
            // The position goes into the close icon's tag. The listener reads it at click time, so
            // a recycled view reports the row it currently shows.
            photoViewHolder.iconImageClose.setTag(i);
            photoViewHolder.iconImageClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onPhotoItemClickListener != null) {
                        onPhotoItemClickListener.onPhotoClick(view, (int) view.getTag());
                    }
                }
            });
        }
        return view;
    }

    public void setOnPhotoItemClickListener(SelectedPhotoAdapter.OnPhotoItemClickListener onPhotoItemClickListener) {
        this.onPhotoItemClickListener = onPhotoItemClickListener;
    }

    private static class PhotoViewHolder {


        private final ImageView ivPhoto;
        private final ImageView iconImageClose;


        public PhotoViewHolder(View view) {
            ivPhoto = (ImageView) view.findViewById(R.id.iv_simple_photo);
            iconImageClose = (ImageView) view.findViewById(R.id.iconImageClose);


        }
    }


    public interface OnPhotoItemClickListener {
        void onPhotoClick(View photoItemView, int position);
    }
}
