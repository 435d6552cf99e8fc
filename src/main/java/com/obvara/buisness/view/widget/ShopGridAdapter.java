/*
 * Grid adapter for shop photos in which each entry is either a real UploadFileResult or a
 * placeholder. A non-null, non-blank entry shows its image with delete and preview actions and an
 * optional overlay label. A null or blank entry shows an add tile. All clicks go to one
 * OnPhotoItemClickListener with add, clear and show callbacks. getView ignores the recycled view
 * and inflates a fresh one on every call, which lets either layout sit at any position without
 * view types.
 */
package com.obvara.buisness.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.bean.result.UploadFileResult;
import com.obvara.buisness.utils.CommonUtil;

import java.util.List;

public class ShopGridAdapter extends BaseAdapter {
    private List<UploadFileResult> fileResults;
    private Context context;

    public void setOnPhotoItemClickListener(OnPhotoItemClickListener onPhotoItemClickListener) {
        this.onPhotoItemClickListener = onPhotoItemClickListener;
    }

    private OnPhotoItemClickListener onPhotoItemClickListener;

    public ShopGridAdapter(List<UploadFileResult> fileResults, Context context) {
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
    public View getView(int position, View contentView, ViewGroup viewGroup) {
        UploadFileResult uploadFileResult = fileResults.get(position);
        // isBlank marks placeholder entries; a null entry and a blank one both get the add tile.
        if (uploadFileResult != null && !uploadFileResult.isBlank()) {
            // The incoming view is discarded and a new one is inflated. The holder is not stored
            // in a tag, since nothing reads it back.
            contentView = LayoutInflater.from(context).inflate(R.layout.item_caption_selected_photo_shop, null);
            PhotoViewHolder photoViewHolder = new PhotoViewHolder(contentView);
            CommonUtil.glideDisplayImageRoundedCorpNoDefault(context, uploadFileResult.getFileurl(), photoViewHolder.ivPhoto);
            // The position is kept in the tag so the clear listener can read it from the clicked
            // view.
            photoViewHolder.iconImageClose.setTag(position);
            photoViewHolder.iconImageClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onPhotoItemClickListener != null) {
                        onPhotoItemClickListener.onPhotoClear(view, (int) view.getTag());
                    }
                }
            });

            photoViewHolder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onPhotoItemClickListener != null) {
                        // The listener captures position and uploadFileResult, neither of which is
                        // reassigned, and passes the file id as text; for example, id 42 gives
                        // "42".
                        onPhotoItemClickListener.onPhotoShow(view, position, (uploadFileResult.getFileid() + ""));
                    }
                }
            });

            // isShow toggles the overlay text. INVISIBLE keeps its space, so the image does not
            // shift.
            if (uploadFileResult.isShow()) {
                photoViewHolder.ivSimpleView.setVisibility(View.VISIBLE);
            } else {
                photoViewHolder.ivSimpleView.setVisibility(View.INVISIBLE);
            }

        } else {
            // Add-tile layout; its button calls onPhotoAdd with no position.
            contentView = LayoutInflater.from(context).inflate(R.layout.item_add_2_photo, null);
            contentView.findViewById(R.id.iv_add_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onPhotoItemClickListener != null) {
                        onPhotoItemClickListener.onPhotoAdd();
                    }
                }
            });
        }

        return contentView;
    }

    static class PhotoViewHolder {
        public final ImageView ivPhoto;
        public final ImageView iconImageClose;
        public final TextView ivSimpleView;

        public PhotoViewHolder(View view) {
            ivPhoto = (ImageView) view.findViewById(R.id.iv_simple_photo);
            iconImageClose = (ImageView) view.findViewById(R.id.iconImageClose);
            ivSimpleView = (TextView) view.findViewById(R.id.iv_simple_view);
        }
    }


    /**
     * onPhotoShow's third argument is the file id text built in getView, not a file URL.
     */
    public interface OnPhotoItemClickListener {
        void onPhotoAdd();
        void onPhotoClear(View photoItemView, int position);
        void onPhotoShow(View photoItemView, int position,String url);
    }
}
