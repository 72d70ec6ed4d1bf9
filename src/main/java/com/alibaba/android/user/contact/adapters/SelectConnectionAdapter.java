/*
 * Shows a list of friends as check boxes in a RecyclerView. Each box's ticked state is read from
 * the choose control by uid when the row is bound. A tap sends a fresh SelectModel to toggle and
 * takes the box's state from its answer, so the control, not the view, holds the selection.
 */
package com.alibaba.android.user.contact.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.userbase.model.FriendObject;
import com.alibaba.android.user.contact.org.model.SelectModel;
import com.alibaba.android.user.contact.org.presenter.IOrgChooseControl;

import java.util.List;

/** One row per connection, ticked when picked; a tap picks or unpicks it through the choose control. */
public class SelectConnectionAdapter extends RecyclerView.Adapter<SelectConnectionAdapter.Holder> {
    private final List<FriendObject> friends;
    private final IOrgChooseControl chooseControl;
    /**
     * Stored but not read by any code in this adapter.
     */
    private final int mode;

    public SelectConnectionAdapter(List<FriendObject> friends, IOrgChooseControl chooseControl, int mode) {
        this.friends = friends;
        this.chooseControl = chooseControl;
        this.mode = mode;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox box;

        Holder(CheckBox box) {
            super(box);
            this.box = box;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckBox box = new CheckBox(parent.getContext());
        box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding is in raw pixels, not dp, so it looks smaller on dense screens.
        box.setPadding(24, 24, 24, 24);
        return new Holder(box);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final FriendObject friend = friends.get(position);
        holder.box.setText(friend.name);
        // Read from the control on every bind, so a recycled holder shows this row's pick and not
        // the pick of the row it last held.
        holder.box.setChecked(chooseControl.isChosen(friend.uid));
        holder.box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox has already flipped itself by the time onClick runs; setting it from
                // toggle's answer puts it back when the listener refuses the change.
                holder.box.setChecked(chooseControl.toggle(new SelectModel(friend)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }
}
