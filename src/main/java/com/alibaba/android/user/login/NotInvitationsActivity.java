/*
 * Shows a notice that a phone number has not been invited. onCreate reads the "areaCode" and
 * "phone" extras from the launching Intent. It puts them between a prefix and a suffix string in
 * the text view and picks the Chinese or English icon. As in the other screens, a supported
 * surgeon key hands the whole body off.
 */
package com.alibaba.android.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.ActivityUtils;
import unnamed.DrawableRes4;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.StringRes4;

/**
 * 未被邀请提示界面
 */
public class NotInvitationsActivity extends UserBaseActivity {
    // 热修复补丁分发入口
    private static transient ISurgeon $surgeonFlag;
    public TextView phoneTextView;
    public String areaCode;
    public ImageView iconImageView;
    public String phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1158574731")) {
            surgeon.surgeon$dispatch("1158574731", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutRes2.activity_not_invitations);
        Intent intent = this.getIntent();
        // Without an intent, or without an extra, the field stays null and the concatenation
        // prints "null". For example, areaCode "+1" and phone "5550100" give prefix + "+1 5550100"
        // + suffix.
        if (intent != null) {
            this.areaCode = intent.getStringExtra("areaCode");
            this.phone = intent.getStringExtra("phone");
        }

        this.phoneTextView = ((TextView) this.findViewById(IdRes2.iv_not_invitation_txt_phone));
        this.phoneTextView.setText(this.getString(StringRes4.not_invitation_text_moblie) + this.areaCode + " " + this.phone + this.getString(StringRes4.not_invitation_text_tips));
        this.iconImageView = ((ImageView) this.findViewById(IdRes2.iv_not_invitation_icon));
        // Only the icon depends on the language check; the text comes from string resources.
        if (ActivityUtils.isChineseLanguage()) {
            this.iconImageView.setBackgroundResource(DrawableRes4.not_invitation_icon);
        } else {
            this.iconImageView.setBackgroundResource(DrawableRes4.not_invitation_icon_en);
        }
    }
}
