package com.alibaba.dingtalk.cspace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

/**
 * Shows one item per entry in categories. context, categories and layoutResId must be set before
 * the list is laid out; callback is optional.
 */
public class SpaceFileCategoryHelper$FileCategoryAdapter extends RecyclerView.Adapter {
    private static transient ISurgeon $surgeonFlag;
    public Context context;
    public SpaceFileCategoryHelper$Category[] categories;
    public int layoutResId;
    public SpaceFileCategoryHelper$OnFileCategorySelectedCallback callback;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon, "182235573")) {
            return (RecyclerView.ViewHolder) surgeon.surgeon$dispatch("182235573", new Object[]{this, parent, Integer.valueOf(viewType)});
        }
        // Inflates with the adapter's own context, not the parent's.
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View itemView = inflater.inflate(this.layoutResId, parent, false);
        SpaceFileCategoryHelper$FileCategoryViewHolder holder = new SpaceFileCategoryHelper$FileCategoryViewHolder(itemView);
        return ((RecyclerView.ViewHolder)holder);
    }

    @Override
    public int getItemCount() {
        int count;
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon, "2125855896")) {
            Object result = surgeon.surgeon$dispatch("2125855896", new Object[]{this});
            count = ((Integer)result).intValue();
        }
        else {
            // Throws if categories was never set.
            count = this.categories.length;
        }

        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon, "-1031149215")) {
            surgeon.surgeon$dispatch("-1031149215", new Object[]{this, holder, Integer.valueOf(position)});
        }
        else {
            (((SpaceFileCategoryHelper$FileCategoryViewHolder)holder)).bindCategory(this.categories[position].mIconResId, this.categories[position].mNameResId);
            // Without a callback no click listener is attached here, so the item is display-only.
            if(this.callback == null) {
                return;
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onClick(View view) {
                    ISurgeon clickSurgeon = $surgeonFlag;
                    if(InstrumentAPI.support(clickSurgeon, "128638191")) {
                        clickSurgeon.surgeon$dispatch("128638191", new Object[]{this, view});
                    }
                    else {
                        // Reports the category at the position captured when this item was bound.
                        callback.onCategorySelected(categories[position]);
                    }
                }
            });
        }
    }
}
