/*
 * Builds the personal QR card in code, with no layout file. The user's name sits above a square
 * image. The image is a QR bitmap made from a scan-join URL that carries the encoded uid and the
 * display name. The three public fields are set only in onCreateView, so they are null before the
 * view is created.
 */
package com.alibaba.android.user.contact.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalk.userbase.UserBaseInterface;
import com.alibaba.doraemon.utils.UrlUtil;
import com.google.zxing.WriterException;

import unnamed.QrCodeUtils;

/**
 * The personal QR card page held by MyQrcodeActivity: the signed-in user's name over the code that
 * others scan to add them (the scan-join page, with the user as its target, as JoinTeamActivity
 * opens it).
 */
public class MyQRCodePersonalFragment extends Fragment {
    public TextView nameView;
    public ImageView qrcodeView;
    public String qrcodeContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UserBaseInterface user = UserBaseInterface.getInstance();
        LinearLayout card = new LinearLayout(inflater.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setBackgroundColor(Color.WHITE);
        nameView = new TextView(inflater.getContext());
        nameView.setTextSize(20);
        nameView.setText(user.getCurrentUserName());
        card.addView(nameView);
        // Converts 240 dp to pixels, so the code fills the square; for example, a density of 2.0
        // gives 480 px.
        int size = (int) (240 * getResources().getDisplayMetrics().density);
        qrcodeView = new ImageView(inflater.getContext());
        card.addView(qrcodeView, new LinearLayout.LayoutParams(size, size));
        // Nests two addParam calls: the page URL first gets targetUid (the uid passed through
        // encodeUid), then targetUname.
        qrcodeContent = UrlUtil.addParam(UrlUtil.addParam("https://h5.dingtalk.com/scan-join/index.html",
                "targetUid", user.encodeUid(user.getCurrentUid())), "targetUname", user.getCurrentUserName());
        try {
            // The bitmap is created at the same pixel size as the view, so it is not scaled.
            qrcodeView.setImageBitmap(QrCodeUtils.createQrCodeBitmap(qrcodeContent, size, null, 0));
        } catch (WriterException e) {
            // If the content cannot be encoded, the view is left empty, and the name still shows
            // with a blank square below it.
            qrcodeView.setImageDrawable(null);
        }
        return card;
    }
}
