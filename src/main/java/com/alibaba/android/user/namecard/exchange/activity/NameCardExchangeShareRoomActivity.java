/*
 * Shows a QR code and an address passed in through the launching Intent, with one action-bar item
 * that closes the screen. onCreate inflates the layout and binds views with initView. It then
 * reads the "qrcode" and "address" extras with loadExtras and hands the code string to showQrCode,
 * which renders it on the main thread after a 500 ms delay. Every method first checks the class's
 * ISurgeon field; when InstrumentAPI reports support for that method's id, the call is forwarded
 * through surgeon$dispatch and the method's own body is skipped.
 */
package com.alibaba.android.user.namecard.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.google.zxing.WriterException;
import com.laiwang.protocol.media.MediaType;

import unnamed.AppContextHolder;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.MainThreadHandler2;
import unnamed.MediaIdObj;
import unnamed.QrCodeUtils;
import unnamed.StringRes4;
import unnamed.ToastHelper;

public class NameCardExchangeShareRoomActivity extends DingtalkBaseActivity {
    private static transient ISurgeon $surgeonFlag;
    public String qrCode;
    public String address;

    public ImageView qrCodeImage;
    public ProgressBar qrCodeProgress;
    public final int shareType = 1;

    public TextView addressText;

    /**
     * Caches the three views used later. onCreate calls it before assigning the address text,
     * because addressText is null until this lookup runs.
     */
    public final void initView(){
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1693299258")) {
            iSurgeon.surgeon$dispatch("-1693299258", new Object[]{this});
            return;
        }
        qrCodeImage = (ImageView) findViewById(IdRes2.iv_qrcode);
        qrCodeProgress = (ProgressBar) findViewById(IdRes2.pb_org_qrcode);
        addressText = (TextView) findViewById(IdRes2.name_card_share_room_tv_address);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1705943220")) {
            iSurgeon.surgeon$dispatch("1705943220", new Object[]{this, savedInstanceState});
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_name_card_share_room);

        initView();
        loadExtras();
        addressText.setText(address);

        // The title is cleared so the bar shows only the item added in onCreateOptionsMenu. The
        // check covers screens where the base activity has no action bar.
        if (mActionBar != null) {
            mActionBar.setTitle("");
        }

        showQrCode(qrCodeImage, qrCodeProgress, qrCode);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "674369263")) {
            return (Boolean) iSurgeon.surgeon$dispatch("674369263", new Object[]{this, menu});
        }
        // Id 1 is the value onOptionsItemSelected matches to finish the activity.
        // SHOW_AS_ACTION_ALWAYS keeps the item on the bar instead of in the overflow menu.
        MenuItem doneButton = menu.add(Menu.NONE, 1, 0, this.getString(StringRes4.finish));
        doneButton.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        doneButton.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1759848935")) {
            return (Boolean) iSurgeon.surgeon$dispatch("1759848935", new Object[]{this, item});
        }
        // After finishing, the call still falls through to the superclass, so every other item
        // keeps its default handling.
        if (item.getItemId() == 1) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadExtras() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-182081083")) {
            iSurgeon.surgeon$dispatch("-182081083", new Object[]{this});
            return;
        }
        // The "" defaults apply only when a bundle exists but lacks a key. With no Intent or no
        // extras, qrCode and address both stay null, and that null reaches setText and the QR
        // encoder.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                qrCode = bundle.getString("qrcode", "");
                address = bundle.getString("address", "");
            }
        }
    }

    public void showQrCode(final ImageView imageView, final View progressView, final String strContent) {
        ISurgeon outerSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(outerSurgeon, "182679653")) {
            outerSurgeon.surgeon$dispatch("182679653", new Object[]{this, imageView, progressView, strContent});
            return;
        }
        // The ImageView height is read inside the runnable, 500 ms after posting, so the bitmap is
        // sized from the view as it stands then rather than at onCreate time, before layout has
        // run.
        MainThreadHandler2.getInstance().postDelayed(new Runnable() {
            private static transient ISurgeon $surgeonFlag;

            public void run() {
                // The runnable defers to its own ISurgeon first. Otherwise it draws only while
                // ToastHelper reports the activity alive, so a screen closed during the wait is
                // not drawn into.
                ISurgeon iSurgeon = $surgeonFlag;
                if (InstrumentAPI.support(iSurgeon, "1367489617")) {
                    iSurgeon.surgeon$dispatch("1367489617", new Object[]{this});
                } else if (!ToastHelper.isActivityAlive(NameCardExchangeShareRoomActivity.this)) {
                } else {
                    MediaIdObj qrMediaIdObj = new MediaIdObj(MediaType.IMAGE_JPG);
                    qrMediaIdObj.setUid(AppContextHolder.getInstance().getUserContext().getCurrentUid());
                    try {
                        // The QR bitmap's size comes from the ImageView height. If encoding throws
                        // WriterException, no image is set and the progress bar stays visible.
                        imageView.setImageBitmap(QrCodeUtils.createQrCodeBitmap(strContent, imageView.getHeight(), null, 0));
                        progressView.setVisibility(View.GONE);
                    } catch (WriterException unused) {
                    }
                }
            }
        }, 500);
    }

}
