/*
 * Lists the signed-in user's organisations in a host RecyclerView, one TextView each, with the
 * current org in bold. attachToRecyclerView sets this as the adapter. loadData or refresh then
 * fills the list from the current profile. A tap passes the org to the listener and then redraws
 * all rows, so the bold mark is re-read from the current org id.
 */
package com.alibaba.android.user.select;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.select.IEmbeddedOrgSelect;
import com.alibaba.android.dingtalk.userbase.select.IEmbeddedOrgSelectListener;
import com.alibaba.android.dingtalk.userbase.select.IOrgSelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's organisations (from the signed-in profile) as rows of a host RecyclerView; the current
 * one is marked (bold), a tap hands the org to the listener and marks the rows anew.
 */
public class EmbeddedOrgSelect extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IEmbeddedOrgSelect {
    /**
     * Rebuilt from scratch by every loadData; indexes in it are the adapter positions.
     */
    private final List<OrgInfoObject> orgs = new ArrayList<>();
    private IEmbeddedOrgSelectListener listener;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // A layout manager that is already set is kept; only a view without one gets a vertical
        // LinearLayoutManager.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(this);
    }

    @Override
    public void loadData() {
        // Cleared first so a reload replaces rather than appends; a missing engine or profile
        // leaves the list empty.
        orgs.clear();
        UserEngineInterface engine = UserEngineInterface.getInstance();
        UserProfileExtensionObject profile = engine == null ? null : engine.getCurrentUserProfileExtension();
        if (profile != null && profile.orgEmployees != null) {
            for (OrgEmployeeExtensionObject employee : profile.orgEmployees) {
                OrgInfoObject org = employee.orgDetail;
                // An employee without org details gets a minimal OrgInfoObject with just id and
                // name. That is enough for the row text and the current-org check.
                if (org == null) {
                    org = new OrgInfoObject();
                    org.orgId = employee.orgId;
                    org.orgName = employee.orgName;
                }
                orgs.add(org);
            }
        }
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public void setListener(IEmbeddedOrgSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void refresh() {
        loadData();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An anonymous subclass because RecyclerView.ViewHolder is abstract; the TextView is the
        // whole row.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final OrgInfoObject org = orgs.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(org.orgName);
        // Checked against the current org id at bind time, so the mark follows the current org
        // after any redraw.
        view.setSelected(org.orgId == ContactInterface.getInstance().getCurrentOrgId());
        view.setTypeface(null, view.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(new IOrgSelectView.OrgSelectObject(org));
            }
            // Runs after the listener, so if the listener changed the current org, the bold mark
            // moves to the new row.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return orgs.size();
    }
}
