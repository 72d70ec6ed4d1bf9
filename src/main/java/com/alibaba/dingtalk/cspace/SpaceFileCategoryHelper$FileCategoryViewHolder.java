package com.alibaba.dingtalk.cspace;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.AppContextHolder;
import unnamed.ViewIds;

public class SpaceFileCategoryHelper$FileCategoryViewHolder extends RecyclerView.ViewHolder {
    private static transient ISurgeon $surgeonFlag;
    public ImageView iconView;
    public TextView nameView;

    public SpaceFileCategoryHelper$FileCategoryViewHolder(View view) {
        super(view);
        this.bindViews(view);
    }

    /**
     * Looks up img_icon and tv_name once. The item layout must contain both, or bindCategory fails
     * on a null view.
     */
    public final void bindViews(View view) {
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon, "-2063447638")) {
            surgeon.surgeon$dispatch("-2063447638", new Object[]{this, view});
        }
        else {
            this.iconView = view.findViewById(ViewIds.img_icon);
            this.nameView = view.findViewById(ViewIds.tv_name);
        }
    }

    public void bindCategory(int iconResId, int nameResId) {
        try {
            ISurgeon surgeon = $surgeonFlag;
            if(InstrumentAPI.support(surgeon, "1687067378")) {
                surgeon.surgeon$dispatch("1687067378", new Object[]{this, Integer.valueOf(iconResId), Integer.valueOf(nameResId)});
            }
            else {
                // The drawable and text come from the application context held by
                // AppContextHolder, not from the item view's context.
                com.alibaba.wireless.security.aopsdk.replace.android.widget.ImageView.setImageDrawable(this.iconView,
                        AppContextHolder.getInstance().getContext().getResources().getDrawable(iconResId));
                this.nameView.setText(AppContextHolder.getInstance().getContext().getString(nameResId));
            }
        }
        catch(Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * The generic cast is unchecked, so any Throwable, checked or not, is rethrown unchanged
     * instead of being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
