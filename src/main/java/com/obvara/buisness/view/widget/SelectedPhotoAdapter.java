/*
 * Adapter for a RecyclerView that shows local image files, given as path strings, as rounded
 * thumbnails. Each thumbnail has a close icon whose clicks report the item's position to an
 * OnPhotoItemClickListener. The close listener is attached once per holder in onCreateViewHolder.
 * onBindViewHolder refreshes the position in the icon's tag, so a recycled holder reports its
 * current item.
 */
package com.obvara.buisness.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvara.buisness.R;
import com.obvara.buisness.utils.CommonUtil;

import java.io.File;
import java.util.ArrayList;

public class SelectedPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Replaced by the constructor's list, which is kept by reference. Caller changes need a notify
     * call before they show.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    private LayoutInflater inflater;
    private static final int MAX_SELECT_COUNT = 9;
    private OnPhotoItemClickListener onPhotoItemClickListener;

    public void setOnPhotoItemClickListener(OnPhotoItemClickListener onPhotoItemClickListener) {
        this.onPhotoItemClickListener = onPhotoItemClickListener;
    }

    public SelectedPhotoAdapter(Context mContext, ArrayList<String> photoPaths) {
        this.mContext = mContext;
        this.photoPaths = photoPaths;
        this.inflater = LayoutInflater.from(mContext);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false keeps the item's layout parameters
        // without adding the view; RecyclerView attaches it later.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_caption_selected_photo, viewGroup, false);
        PhotoViewHolder photoViewHolder = new PhotoViewHolder(view);

        photoViewHolder.iconImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPhotoItemClickListener != null) {
                    // The cast relies on the Integer tag that onBindViewHolder sets before the
                    // holder is shown.
                    onPhotoItemClickListener.onPhotoClick(view, (int) view.getTag());
                }
            }
        });

        return photoViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;

        // Each path is wrapped in a File so the image is loaded from local storage rather than a
        // URL.
        CommonUtil.glideDisplayImageRoundedCorp(mContext, new File(photoPaths.get(i)), photoViewHolder.ivPhoto);

        photoViewHolder.ivPhoto.setTag(i);
        // the close button's click listener reads the position from its own tag
        photoViewHolder.iconImageClose.setTag(i);

    }

    @Override
    public int getItemCount() {
        // Both branches return the list size, so an empty list gives 0 either way.
        return photoPaths.size() == 0 ? 0 : photoPaths.size();
    }


    private static class PhotoViewHolder extends RecyclerView.ViewHolder {


        private final ImageView ivPhoto;
        private final ImageView iconImageClose;


        public PhotoViewHolder(View view) {
            super(view);
            ivPhoto = (ImageView) view.findViewById(R.id.iv_simple_photo);
            iconImageClose = (ImageView) view.findViewById(R.id.iconImageClose);


        }
    }


    public interface OnPhotoItemClickListener {
        void onPhotoClick(View photoItemView, int position);
    }
}
