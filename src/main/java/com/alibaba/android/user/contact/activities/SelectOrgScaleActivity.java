/*
 * Lets the user pick an organization size from a list loaded by CreateOrgPresenter, and returns
 * the pick both as an activity result and as a local broadcast. onCreate creates the presenter,
 * asks it for scale data and shows the rows through ScaleAdapter once onOrgScaleDataLoaded
 * delivers them. The adapter marks the row whose id equals the intent's anchor_id with an icon and
 * a selected suffix for accessibility. Tapping a row puts that TeamScaleObject into the result and
 * broadcasts it under select_org_scale, then finishes. The other view callbacks turn loading and
 * errors into dialogs and toasts. Each method first checks $surgeonFlag and, when a handler
 * supports its key, forwards the call and skips its own body.
 */
package com.alibaba.android.user.contact.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.model.TeamScaleObject;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.contact.orgcreation.CreateOrgContract;
import com.alibaba.android.user.contact.orgcreation.CreateOrgPresenter;
import com.alibaba.android.user.model.PositionData;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.List;

import unnamed.ActivityUtils;
import unnamed.AppContextHolder;
import unnamed.BaseListAdapter;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.StringRes4;

public class SelectOrgScaleActivity extends UserBaseActivity implements CreateOrgContract.View {
    private static transient ISurgeon $surgeonFlag;
    public ScaleAdapter scaleAdapter;
    public CreateOrgPresenter presenter;
    public ListView mLvOrgScale;

    /**
     * Cached on each row with setTag so that recycled rows skip the view lookups.
     */
    public static class ScaleItemViewHolder {
        public IconFontTextView icon;
        public View mDivider;
        public TextView text;
    }

    /**
     * Marks at most the rows whose id equals selectedId, which is fixed when the adapter is built.
     */
    public static class ScaleAdapter extends BaseListAdapter<TeamScaleObject> {
        private static transient ISurgeon $surgeonFlag;
        public final Context context;
        public int selectedId;

        public ScaleAdapter(Activity activity, int selectedId) {
            super(activity);
            this.context = activity;
            this.selectedId = selectedId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ISurgeon incrementalChange = $surgeonFlag;
            if (InstrumentAPI.support(incrementalChange, "469047903")) {
                return (View) incrementalChange.surgeon$dispatch("469047903", new Object[]{this, Integer.valueOf(position), convertView, parent});
            }
            ScaleItemViewHolder scaleItemViewHolder;
            if (convertView == null) {
                scaleItemViewHolder = new ScaleItemViewHolder();
                convertView = LayoutInflater.from(this.context).inflate(LayoutRes2.select_org_scale_item, parent, false);
                scaleItemViewHolder.text = (TextView) convertView.findViewById(IdRes2.tv_scale);
                scaleItemViewHolder.icon = (IconFontTextView) convertView.findViewById(IdRes2.iv_scale);
                scaleItemViewHolder.mDivider = convertView.findViewById(IdRes2.v_divider);
                convertView.setTag(scaleItemViewHolder);
            } else {
                scaleItemViewHolder = (ScaleItemViewHolder) convertView.getTag();
            }
            TeamScaleObject item = getItem(position);
            if (item == null) {
                return convertView;
            }
            scaleItemViewHolder.text.setText(item.text);
            // Example: selectedId 3 marks only the item with id 3; an anchor of -1 marks a row
            // only if some item has id -1.
            if (item.id == this.selectedId) {
                scaleItemViewHolder.icon.setVisibility(View.VISIBLE);
                // The accessibility label is the item text joined with the app's "selected"
                // string, so screen readers announce the mark the icon shows.
                convertView.setContentDescription(StringUtils.concat(item.text, AppContextHolder.getInstance().getContext().getString(StringRes4.dt_accessibility_selected)));
            } else {
                scaleItemViewHolder.icon.setVisibility(View.GONE);
                convertView.setContentDescription(item.text);
            }
            return convertView;
        }
    }

    @Override // com.alibaba.android.user.contact.orgcreation.CreateOrgContract.View
    public void dismissLoading() {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "2147230483")) {
            incrementalChange.surgeon$dispatch("2147230483", new Object[]{this});
            return;
        }
        dismissLoadingDialog();
    }

    @Override // com.alibaba.android.user.contact.orgcreation.CreateOrgContract.View
    public boolean isActive() {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "553645273")) {
            return ((Boolean) incrementalChange.surgeon$dispatch("553645273", new Object[]{this})).booleanValue();
        }
        return ActivityUtils.isActivityAlive(this);
    }

    @Override // com.alibaba.android.user.contact.orgcreation.CreateOrgContract.View
    public void onPositionDataLoaded(List<PositionData> list) {
        // Position data is not used on this page, so the body is empty.
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "1770797727")) {
            incrementalChange.surgeon$dispatch("1770797727", new Object[]{this, list});
        }
    }

    @Override // com.alibaba.android.user.contact.orgcreation.CreateOrgContract.View
    public void setPresenter(CreateOrgContract.Presenter presenter) {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "793046830")) {
            incrementalChange.surgeon$dispatch("793046830", new Object[]{this, presenter});
            return;
        }
        // The cast means any presenter other than CreateOrgPresenter throws ClassCastException
        // here.
        this.presenter = (CreateOrgPresenter) presenter;
    }

    @Override // com.alibaba.android.user.contact.orgcreation.CreateOrgContract.View
    public void showLoading() {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "-683649690")) {
            incrementalChange.surgeon$dispatch("-683649690", new Object[]{this});
            return;
        }
        showLoadingDialog();
    }

    /**
     * Uses the same extra key as the result intent, so broadcast receivers and the caller read the
     * pick the same way.
     */
    public final void sendScaleBroadcast(TeamScaleObject teamScaleObject) {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "-923705435")) {
            incrementalChange.surgeon$dispatch("-923705435", new Object[]{this, teamScaleObject});
            return;
        }
        Intent intent = new Intent("select_org_scale");
        intent.putExtra("intent_key_team_scale_object", teamScaleObject);
        // The application context is passed to LocalBroadcastManager rather than this activity.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override // com.alibaba.android.user.contact.orgcreation.CreateOrgContract.View
    public void showError(String message) {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "1612967844")) {
            incrementalChange.surgeon$dispatch("1612967844", new Object[]{this, message});
            return;
        }
        ActivityUtils.showToast(message);
    }

    @Override
    public void onCreate(Bundle bundle) {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "1079739018")) {
            incrementalChange.surgeon$dispatch("1079739018", new Object[]{this, bundle});
            return;
        }
        super.onCreate(bundle);
        setContentView(LayoutRes2.activity_select_org_scale);
        ActionBar actionBar = this.mActionBar;
        if (actionBar != null) {
            actionBar.setTitle(StringRes4.dt_org_create_scale);
        }
        int anchorId = 0;
        // anchorId stays 0 without an intent and becomes -1 when the intent lacks anchor_id;
        // either way it is only compared with item ids.
        if (getIntent() != null) {
            anchorId = getIntent().getIntExtra("anchor_id", -1);
        }
        // The presenter registers itself through setPresenter.
        new CreateOrgPresenter(this, this);
        // The presenter field is set during the constructor call above, so it can be used here.
        this.presenter.loadOrgScaleData();
        this.mLvOrgScale = (ListView) findViewById(IdRes2.lv_org_scale);
        this.scaleAdapter = new ScaleAdapter(this, anchorId);
        this.mLvOrgScale.setAdapter(this.scaleAdapter);
        this.mLvOrgScale.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override // android.widget.AdapterView.OnItemClickListener
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ISurgeon incrementalChange = $surgeonFlag;
                if (InstrumentAPI.support(incrementalChange, "-232511567")) {
                    incrementalChange.surgeon$dispatch("-232511567", new Object[]{this, adapterView, view, Integer.valueOf(position), Long.valueOf(id)});
                    return;
                }
                Intent intent = new Intent();
                // An item that is not a TeamScaleObject still finishes with RESULT_OK, just
                // without the scale extra or the broadcast.
                Object item = SelectOrgScaleActivity.this.scaleAdapter.getItem(position);
                if (item instanceof TeamScaleObject) {
                    TeamScaleObject teamScaleObject = (TeamScaleObject) item;
                    intent.putExtra("intent_key_team_scale_object", teamScaleObject);
                    SelectOrgScaleActivity.this.sendScaleBroadcast(teamScaleObject);
                }
                // RESULT_OK is set on every tap, so callers must check for the extra.
                SelectOrgScaleActivity.this.setResult(Activity.RESULT_OK, intent);
                SelectOrgScaleActivity.this.finish();
            }
        });
    }

    @Override // com.alibaba.android.user.contact.orgcreation.CreateOrgContract.View
    public void onOrgScaleDataLoaded(List<TeamScaleObject> list) {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "-1105437662")) {
            incrementalChange.surgeon$dispatch("-1105437662", new Object[]{this, list});
        } else if (list != null) {
            this.scaleAdapter.setList(list);
        }
    }

    @Override // com.alibaba.android.user.contact.orgcreation.CreateOrgContract.View
    public void showError(String code, String reason) {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "311556206")) {
            incrementalChange.surgeon$dispatch("311556206", new Object[]{this, code, reason});
            return;
        }
        ActivityUtils.showErrorToast(code, reason);
    }
}
