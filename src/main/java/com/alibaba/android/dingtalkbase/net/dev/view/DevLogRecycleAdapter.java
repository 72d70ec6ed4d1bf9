/*
 * Lists logged network entries in a RecyclerView, one padded TextView row per entry showing its
 * key and its time as a local date. setData replaces the whole list in the order given and redraws
 * every row. A tap on a row hands that row's entry to the listener, if one is set.
 */
package com.alibaba.android.dingtalkbase.net.dev.view;

import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.net.dev.model.BaseNetDO;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of logged entries, newest first as given: the key and the time. A tap hands the entry to
 * the click listener.
 */
public class DevLogRecycleAdapter<T extends BaseNetDO> extends RecyclerView.Adapter<DevLogRecycleAdapter.Holder> {

    public interface ItemClickListener {
        void onItemClick(BaseNetDO data);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    /**
     * Filled by copying the elements passed to setData; the caller's list object is not kept, so
     * later changes to it do not show here.
     */
    public final List<T> data = new ArrayList<>();
    public ItemClickListener itemClickListener;

    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // 12 dp in pixels: at density 2.0 the padding is 24 px on each side.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = data.get(position);
        // DateFormat.format reads time as epoch milliseconds and renders it in the device's time
        // zone.
        holder.text.setText(item.getKey() + "\n" + DateFormat.format("yyyy-MM-dd HH:mm:ss", item.time));
        // The listener field is read when the row is tapped, not when it is bound, so a listener
        // set after binding still gets taps; with none set, a tap does nothing.
        holder.text.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        });
    }
}
