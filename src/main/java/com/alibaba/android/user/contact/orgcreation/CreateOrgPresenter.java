package com.alibaba.android.user.contact.orgcreation;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.model.TeamScaleObject;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import unnamed.MainThreadHandler2;

/**
 * Loads what the create-organisation pages offer. The team-size options come from the "contact"
 * config ("org_scale_list": a JSON list of {id, text}), else the app's own list (org_scale_options,
 * ids from 1); like a server answer, they reach the page later on the main thread.
 */
public class CreateOrgPresenter implements CreateOrgContract.Presenter {
    private final Context context;
    private final CreateOrgContract.View view;

    public CreateOrgPresenter(Context context, CreateOrgContract.View view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadOrgScaleData() {
        MainThreadHandler2.getHandler().post(this::deliverOrgScales);
    }

    private void deliverOrgScales() {
        String json = GaeaConfigInterface.getInstance().getString("contact", "org_scale_list", "");
        List<TeamScaleObject> scales = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            try {
                scales.addAll(JSON.parseArray(json, TeamScaleObject.class));
            } catch (RuntimeException e) {
                view.showError(e.getMessage());
                return;
            }
        } else {
            String[] texts = context.getResources().getStringArray(unnamed.R.array.org_scale_options);
            for (int i = 0; i < texts.length; i++) {
                TeamScaleObject scale = new TeamScaleObject();
                scale.id = i + 1;
                scale.text = texts[i];
                scales.add(scale);
            }
        }
        if (view.isActive()) {
            view.onOrgScaleDataLoaded(scales);
        }
    }
}
