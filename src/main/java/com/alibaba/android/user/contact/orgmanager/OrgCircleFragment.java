package com.alibaba.android.user.contact.orgmanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.user.model.OrgTrendDataObject;

import unnamed.IdRes2;
import unnamed.LayoutRes2;

/** The circle at the top of the org score page: today's total score. */
public class OrgCircleFragment extends Fragment {
    private OrgTrendDataObject trendData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_org_circle, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        show();
    }

    /** Shows the data's today score; data that comes before the view is shown once it exists. */
    public void updateOrgTrend(OrgTrendDataObject data) {
        this.trendData = data;
        show();
    }

    private void show() {
        View view = getView();
        if (view == null || trendData == null || trendData.today == null) {
            return;
        }
        ((TextView) view.findViewById(IdRes2.tv_org_score_total)).setText(String.valueOf(trendData.today.scoreTotal));
    }
}
