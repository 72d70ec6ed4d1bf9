package com.alibaba.android.user.widget.certification;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.R;

/** A small tag telling whether an organisation is certified (authLevel above 0). */
public class OrgCertificationView extends AppCompatTextView {
    public OrgCertificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(11);
    }

    public void setAuthLevel(int authLevel) {
        setText(authLevel > 0 ? R.string.dt_org_certified : R.string.dt_org_not_certified);
        setTextColor(authLevel > 0 ? 0xFF1677FF : 0xFF8C8C8C);
    }
}
