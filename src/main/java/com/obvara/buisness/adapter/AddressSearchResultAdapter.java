/*
 * Shows map search suggestions as rows, with the suggestion key as the title and city plus
 * district as the subtitle. The tapped suggestion's coordinate goes to a single listener. The list
 * passed in is held by reference, so its current size decides the row count, and a null list
 * yields zero rows. The listener is read when a row is tapped, so it has to be set before the user
 * can tap.
 */
package com.obvara.buisness.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.obvara.buisness.R;

import java.util.List;

public class AddressSearchResultAdapter extends RecyclerView.Adapter<AddressSearchResultAdapter.ViewHolder>{

    private List<SuggestionResult.SuggestionInfo> list;
    public AddressSearchResultAdapter(List<SuggestionResult.SuggestionInfo> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int i) {

        // Inflated with a null parent, so the row root's layout params from XML are not applied.
        View view = View.inflate(parent.getContext(), R.layout.view_holder_result, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        //没有图片
        holder.imageView.setVisibility(View.INVISIBLE);

        holder.tvName.setText(list.get(position).getKey());

        //位置
        holder.tvLocation.setText(list.get(position).getCity()+ list.get(position).getDistrict());

        //监听返回
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, so the list must not have changed since
                // this row was bound.
                onItemClickListener.onItemClickListener(list.get(position).getPt());
            }
        });

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layout;
        ImageView imageView;
        TextView tvName,tvLocation;
        ViewHolder(@NonNull View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            imageView = view.findViewById(R.id.logo_iv);
            tvName = view.findViewById(R.id.text_title);
            tvLocation = view.findViewById(R.id.text_title_sub);
        }
    }

    public interface OnItemClickListener{
        void onItemClickListener(LatLng latLng);
    }

    private OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
