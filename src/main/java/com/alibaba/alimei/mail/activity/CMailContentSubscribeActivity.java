/*
 * Shows a list of mail content sources the user can subscribe to, and lets them subscribe to each
 * one. Each time the activity resumes, loadData gets a data source from the factory, registers a
 * listener and asks for a refresh. The listener then pushes the received resources into the
 * adapter. The adapter inflates or recycles rows through SubscribeItemHolder, which fills one row
 * with a logo, name, summary and subscribe button. A button click sends the request through the
 * shared dataSource field. The newStyle flag is read once in onCreate and picks both the layout
 * and the row backgrounds.
 */
package com.alibaba.alimei.mail.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.alimei.cmail.adapter.ArrayListAdapter;
import com.alibaba.alimei.idl.model.CmailBusSubscribeStatus;
import com.alibaba.alimei.idl.model.SubscribeStatusEnum;
import com.alibaba.alimei.mail.present.MailSubscribeDataSource;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.ActivityUtils;
import unnamed.MailDataSourceFactory;
import unnamed.MailRouter;
import unnamed.ResDrawable;
import unnamed.ResId;
import unnamed.ResLayout;
import unnamed.ResString;
import unnamed.ThemeUtils;
import unnamed.ViewUtils;

public class CMailContentSubscribeActivity extends MailBaseActivity {

    public ListView listView;

    public SubscribeAdapter adapter;

    public MailSubscribeDataSource dataSource;

    public ImageMagician imageMagician;

    public MenuItem mySubscribeItem;
    /**
     * Set in onCreate before any row is drawn; getView reads it for every row to choose a
     * background.
     */
    public boolean newStyle = false;

    /**
     * Runs from onResume, so the list is requested again whenever the screen comes back to the
     * foreground. Each call reassigns dataSource, and subscribe clicks go to whichever source is
     * current.
     */
    public final void loadData() {
        dataSource = MailDataSourceFactory.create();
        dataSource.setDataChangeHandler(new ApiEventListener<MailSubscribeDataSource>() {
            @Override
            public void onProgress(Object target, int progress) {

            }

            @Override
            public void onException(String errorCode, String message) {
                // Callbacks can arrive after the activity is destroyed, so UI work is skipped in
                // that case.
                if (isDestroyed()) {
                    return;
                }
                ActivityUtils.showError(errorCode, message);
            }

            @Override
            public void onDataReceived(MailSubscribeDataSource target) {
                if (isDestroyed()) {
                    return;
                }
                // A null target is passed to the adapter as a null list instead of being
                // dereferenced.
                if (target != null) {
                    adapter.setList(target.getAllResources());
                } else {
                    adapter.setList(null);
                }
            }



        });
        // The handler is registered before the refresh, so a result delivered during this call
        // still reaches the listener.
        dataSource.refreshSubscribeResourcesList();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newStyle =  ThemeUtils.isNewStyle();
        setContentView(newStyle ? ResLayout.activity_cmail_content_subscribe_v6 : ResLayout.activity_cmail_content_subscribe);
        listView = (ListView) findViewById(ResId.item_list);
        adapter = new SubscribeAdapter(this);
        // In the new style the default selector is replaced with a transparent one, leaving the
        // row backgrounds set in getView to carry the look.
        if (newStyle){
            listView.setSelector(ResDrawable.transparent);
        }
        // The header is added before setAdapter, the order ListView requires on older Android
        // versions. Header rows are not counted in the adapter's positions.
        View headerview = LayoutInflater.from(this).inflate(ResLayout.cmail_content_subscribe_header_layout,null);
        if (headerview !=null){
            listView.addHeaderView(headerview);
        }
        listView.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item gets id Menu.NONE (0), which is the id onOptionsItemSelected checks for.
        mySubscribeItem = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, getString(ResString.dt_cmail_my_subscribe));
        mySubscribeItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item with id 0 opens the user's subscriptions. The event is still passed on to the
        // superclass.
        if (item.getItemId() == Menu.NONE) {
            MailRouter.openMySubscribe(this, null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    public class SubscribeAdapter extends ArrayListAdapter<CmailBusSubscribeStatus> {

        public SubscribeAdapter(Context ctx) {
            super(ctx);

        }

        /**
         * Rows are recycled, so in the new style every branch sets a background; otherwise a
         * reused view would keep its old corners. Example: with 3 rows, position 0 gets the
         * top-rounded cell, 1 the plain cell and 2 the bottom-rounded cell. A single row is
         * rounded on all sides.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SubscribeItemHolder itemHolder = null;
            if (convertView == null) {
                itemHolder = new SubscribeItemHolder();
                convertView = LayoutInflater.from(context)
                        .inflate(ResLayout.cmail_content_subscribe_item_layout, null);
                itemHolder.icon = (ImageView) ViewUtils
                        .findView(convertView, ResId.content_icon);
                itemHolder.title = (TextView) ViewUtils
                        .findView(convertView, ResId.content_title);
                itemHolder.desc = (TextView) ViewUtils
                        .findView(convertView, ResId.content_desc);
                itemHolder.subscribeButton = (Button) ViewUtils
                        .findView(convertView, ResId.subscribe_button);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (SubscribeItemHolder) convertView.getTag();
            }
            itemHolder.bind(list.get(position));
            // New style: round the corners of the first and last cells of the group
            if (newStyle) {
                if (1 == getCount()) {
                    convertView.setBackgroundResource(ResDrawable.ui_common_cell_fg_z1_rounded_v1);
                } else if (getCount() > 1) {
                    if (position == 0){
                        convertView.setBackgroundResource(ResDrawable.ui_common_cell_fg_z1_rounded_top_v1);
                    } else if(position == getCount()-1){
                        convertView.setBackgroundResource(ResDrawable.ui_common_cell_fg_z1_rounded_bottom_v1);
                    } else {
                        convertView.setBackgroundResource(ResDrawable.ui_common_cell_fg_z1);
                    }
                }
            }
            return convertView;
        }

    }


    public class SubscribeItemHolder {

        public TextView title;

        public TextView desc;

        public ImageView icon;

        public Button subscribeButton;

        public void bind(final CmailBusSubscribeStatus status) {
            // The image loader is fetched on the first bind and kept in the activity field, so
            // every row shares one instance.
            if (imageMagician == null) {
                imageMagician = (ImageMagician) Doraemon.getArtifact("IMAGE");
            }
            if (!TextUtils.isEmpty(status.logoUrl)) {
                imageMagician.setImageDrawable(icon, status.logoUrl, listView, 8, false, false, null);
            } else {
                // Rows with an empty or null logo URL show a fixed bundled logo.
                icon.setImageResource(ResDrawable.cmail_cainiao_logo);
            }

            title.setText(status.name);
            desc.setText(status.summary);
            // An already subscribed row gets a disabled button, and its listener is cleared so a
            // recycled button does not keep another row's click handler.
            if (status.status == SubscribeStatusEnum.SUB_STATUS_ON) {
                subscribeButton.setEnabled(false);
                subscribeButton.setText(getString(ResString.dt_mail_subscribed));
                subscribeButton.setOnClickListener(null);
            } else {
                subscribeButton.setEnabled(true);
                subscribeButton.setText(getString(ResString.dt_mail_subscribe));
                // The new listener captures this row's status, so a click submits the item
                // currently shown, even after the view has been recycled.
                subscribeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dataSource.submitMailSubscribe(status);
                    }
                });
            }
        }
    }
}
