/*
 * Shows a paged list of connections to pick people from, counts the picks against an optional
 * limit, and reports the outcome by local broadcast when the page closes. initViews builds the
 * RecyclerView and adapter over friendList, reads the SelectConnectionObject extra, hands it to
 * the presenter and requests the first page. The presenter then pushes pages back through
 * showConnectionData and noMoreData. The OrgChooseController holds the chosen entries, while
 * addChoose, removeChoose and singleChoose keep chosenCount and the bar button in step. chooseMode
 * decides the bar button: 2 gives none, 1 gives cancel, and any other value gives confirm. finish
 * always broadcasts the chosen ids, and canceled decides whether full identities and the mode go
 * with them.
 */
package com.alibaba.android.user.contact.activities;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.dingtalk.userbase.model.FriendObject;
import com.alibaba.android.dingtalk.userbase.model.SelectConnectionObject;
import com.alibaba.android.dingtalkbase.mvp.core.BaseMvpActivity;
import com.alibaba.android.user.contact.activities.presenter.SelectConnectionContract;
import com.alibaba.android.user.contact.activities.presenter.SelectConnectionPresenter;
import com.alibaba.android.user.contact.adapters.SelectConnectionAdapter;
import com.alibaba.android.user.contact.org.model.SelectModel;
import com.alibaba.android.user.contact.org.presenter.IChooseListener;
import com.alibaba.android.user.contact.org.presenter.IOrgChooseControl;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityUtils;
import unnamed.CollectionUtils4;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.OrgChooseController;
import unnamed.StringRes4;

public class SelectConnectionActivity extends BaseMvpActivity<SelectConnectionPresenter> implements SelectConnectionContract.View, IChooseListener {
    /**
     * When this is set and supports a method's key, that method hands the receiver and its
     * arguments to it and skips its own body; every method here and in the listeners starts with
     * this check.
     */
    private static transient ISurgeon $surgeonFlag;

    public SelectConnectionAdapter adapter;
    /**
     * Backing list shared with the adapter; it is the same instance passed in initViews, so
     * showConnectionData can append to it and notify the adapter.
     */
    public List<FriendObject> friendList;
    /**
     * Stays null until initViews runs; finish reads ids and results from it, so finish needs
     * initViews to have run first.
     */
    public IOrgChooseControl chooseControl = null;
    /**
     * Built by initConfirmButton or initCancelButton and placed in the bar by onCreateOptionsMenu;
     * neither runs in mode 2, where no bar item is added.
     */
    public View actionView;
    public Button actionButton;
    // Set when the page is left without confirming; the chosen identities are then not returned.
    public boolean canceled = false;
    /**
     * Count of current picks, raised by addChoose and lowered by removeChoose, never below zero;
     * it feeds the confirm label and its enabled state.
     */
    public int chosenCount = 0;
    /**
     * Copied from SelectConnectionObject.max; zero or less means addChoose accepts without limit,
     * and zero also drops the limit from the confirm label.
     */
    public int maxCount;
    /**
     * Stays 0, which gives the confirm button, when the intent carries no SelectConnectionObject.
     */
    public int chooseMode = 0;
    public RecyclerView recyclerView;
    /**
     * Request read from the intent in initViews; its tag is sent back in finish under
     * activity_identify so receivers can match the reply to the request.
     */
    public SelectConnectionObject selectConnectionObject;

    public SelectConnectionActivity() {
        // Created here, before initViews, so the adapter is never handed a null list.
        this.friendList = new ArrayList();
    }

    /**
     * Inflates the bar button kept in actionView for onCreateOptionsMenu; its label and enabled
     * state are set later by updateConfirmButton.
     */
    public final void initConfirmButton() {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "1304154083")) {
            incrementalChange.surgeon$dispatch("1304154083", new Object[]{this});
            return;
        }
        this.actionView = LayoutInflater.from(this).inflate(LayoutRes2.actbar_button, null);
        this.actionButton = (Button) this.actionView.findViewById(IdRes2.btn_ok);
        this.actionButton.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ISurgeon incrementalChange = $surgeonFlag;
                if (InstrumentAPI.support(incrementalChange, "-692039089")) {
                    incrementalChange.surgeon$dispatch("-692039089", new Object[]{this, view});
                    return;
                }
                // Clearing canceled makes finish attach the chosen identities and choose_mode.
                SelectConnectionActivity.this.canceled = false;
                SelectConnectionActivity.this.finish();
            }
        });
    }

    /**
     * Same bar layout as the confirm button, relabelled as cancel; updateConfirmButton in mode 1
     * only makes it visible and keeps this label.
     */
    public final void initCancelButton() {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "-1310742811")) {
            incrementalChange.surgeon$dispatch("-1310742811", new Object[]{this});
            return;
        }
        this.actionView = LayoutInflater.from(this).inflate(LayoutRes2.actbar_button, null);
        Button button = (Button) this.actionView.findViewById(IdRes2.btn_ok);
        this.actionButton = button;
        button.setText(StringRes4.cancel);
        this.actionButton.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ISurgeon incrementalChange = $surgeonFlag;
                if (InstrumentAPI.support(incrementalChange, "1318064752")) {
                    incrementalChange.surgeon$dispatch("1318064752", new Object[]{this, view});
                    return;
                }
                // With canceled set, finish broadcasts only the ids and tag.
                SelectConnectionActivity.this.canceled = true;
                SelectConnectionActivity.this.finish();
            }
        });
    }

    @Override // com.alibaba.android.dingtalkbase.mvp.core.BaseMvpActivity
    public int getLayoutId() {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "210855088")) {
            return ((Number) incrementalChange.surgeon$dispatch("210855088", new Object[]{this})).intValue();
        }
        return LayoutRes2.activity_select_connection;
    }

    @Override // com.alibaba.android.user.contact.activities.presenter.SelectConnectionContract.View
    public void showConnectionData(@NonNull List<FriendObject> list) {
        int insertStart;
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "1339354073")) {
            incrementalChange.surgeon$dispatch("1339354073", new Object[]{this, list});
        } else if (this.friendList != null && !CollectionUtils4.isEmpty(list)) {
            if (this.friendList.size() > 0) {
                insertStart = this.friendList.size();
            } else {
                insertStart = 0;
            }
            this.friendList.addAll(list);
            this.adapter.notifyItemRangeInserted(insertStart, list.size());
        }
    }

    @Override // com.alibaba.android.user.contact.org.presenter.IChooseListener
    public void singleChoose(SelectModel selectModel) {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "-1275841805")) {
            incrementalChange.surgeon$dispatch("-1275841805", new Object[]{this, selectModel});
            return;
        }
        finish();
    }

    @Override
    public void initViews() {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "1443958993")) {
            incrementalChange.surgeon$dispatch("1443958993", new Object[]{this});
            return;
        }
        this.recyclerView = (RecyclerView) findViewById(IdRes2.recycler_select_connection);
        RecyclerView.ItemAnimator itemAnimator = this.recyclerView.getItemAnimator();
        // Turning off change animations stops a row from cross-fading each time it is rebound
        // after a pick.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        OrgChooseController orgChooseController = new OrgChooseController(this);
        this.chooseControl = orgChooseController;
        // The adapter gets the shared friendList and the choose controller that finish later reads
        // the results from.
        SelectConnectionAdapter selectConnectionAdapter = new SelectConnectionAdapter(this.friendList, orgChooseController, 0);
        this.adapter = selectConnectionAdapter;
        this.recyclerView.setAdapter(selectConnectionAdapter);
        // Without the extra, nothing is loaded, the title is kept, maxCount stays 0 (no limit) and
        // chooseMode stays 0.
        if (getIntent() != null) {
            this.selectConnectionObject = (SelectConnectionObject) getIntent().getSerializableExtra("intent_key_select_connection");
            SelectConnectionObject selectConnectionObject = this.selectConnectionObject;
            if (selectConnectionObject != null) {
                this.maxCount = selectConnectionObject.max;
                this.chooseMode = selectConnectionObject.chooseMode;
                // init must come before getConnectionData so the presenter loads for this request.
                this.presenter.init(selectConnectionObject);
                this.presenter.getConnectionData();
                setTitle(this.selectConnectionObject.title);
            }
        }
        // Mode 2 gets no bar button, mode 1 a cancel button and any other value a confirm button.
        int mode = this.chooseMode;
        if (2 != mode) {
            if (1 == mode) {
                initCancelButton();
            } else {
                initConfirmButton();
            }
        }
        // Loads the next page once the list is scrolled to its end.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A page is requested only when scrolling settles at the bottom, the
                // cursor is non-zero, no load is running and the presenter reports more data.
                ISurgeon incrementalChange = $surgeonFlag;
                if (InstrumentAPI.support(incrementalChange, "-221301283")) {
                    incrementalChange.surgeon$dispatch("-221301283", new Object[]{this, recyclerView, Integer.valueOf(newState)});
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && !SelectConnectionActivity.this.recyclerView.canScrollVertically(1) && SelectConnectionActivity.this.presenter.getCursor() != 0 && !SelectConnectionActivity.this.presenter.isLoading() && SelectConnectionActivity.this.presenter.hasMore()) {
                    SelectConnectionActivity.this.presenter.getConnectionData();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "-674922303")) {
            return ((Boolean) incrementalChange.surgeon$dispatch("-674922303", new Object[]{this, menu})).booleanValue();
        }
        // The item shows the inflated action view and always sits in the bar. The
        // button is then refreshed for the current count.
        if (2 != this.chooseMode) {
            MenuItem add = menu.add(0, 1, 0, StringRes4.sure);
            add.setActionView(this.actionView);
            add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            updateConfirmButton(this.chosenCount);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "-482576839")) {
            return ((Boolean) incrementalChange.surgeon$dispatch("-482576839", new Object[]{this, menuItem})).booleanValue();
        }
        if (menuItem.getItemId() == android.R.id.home) {
            if (2 != this.chooseMode) {
                this.canceled = true;
            }
            finish();
            return false;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override // com.alibaba.android.user.contact.org.presenter.IChooseListener
    public boolean addChoose(SelectModel selectModel) {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "-297062002")) {
            return ((Boolean) incrementalChange.surgeon$dispatch("-297062002", new Object[]{this, selectModel})).booleanValue();
        }
        int limit = this.maxCount;
        if (limit <= 0 || this.chosenCount < limit) {
            this.chosenCount++;
            updateConfirmButton(this.chosenCount);
            return true;
        }
        ActivityUtils.showToast(getString(StringRes4.create_conversation_choose_limit, new Object[]{Integer.valueOf(limit)}));
        return false;
    }

    @Override // com.alibaba.android.user.contact.org.presenter.IChooseListener
    public boolean removeChoose(SelectModel selectModel) {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "1962157627")) {
            return ((Boolean) incrementalChange.surgeon$dispatch("1962157627", new Object[]{this, selectModel})).booleanValue();
        }
        int count = this.chosenCount;
        if (count > 0) {
            this.chosenCount = count - 1;
        }
        updateConfirmButton(this.chosenCount);
        return true;
    }

    /**
     * Sets the bar button for the mode and count: hidden in mode 2 and only shown in mode 1. In
     * other modes the sure label gets the count. Example: count 2 with maxCount 0 gives "(2)"
     * after the label, and with maxCount 5 gives "(2/5)". The button is disabled at count 0.
     */
    public void updateConfirmButton(int count) {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "-1158629091")) {
            incrementalChange.surgeon$dispatch("-1158629091", new Object[]{this, Integer.valueOf(count)});
        } else if (2 == this.chooseMode) {
            this.actionButton.setVisibility(View.GONE);
        } else if (1 == this.chooseMode) {
            this.actionButton.setVisibility(View.VISIBLE);
        } else {
            this.actionButton.setVisibility(View.VISIBLE);
            if (this.maxCount == 0) {
                this.actionButton.setText(String.format(Locale.getDefault(), "%s(%d)", new Object[]{getString(StringRes4.sure), Integer.valueOf(count)}));
            } else {
                this.actionButton.setText(String.format(Locale.getDefault(), "%s(%d/%d)", new Object[]{getString(StringRes4.sure), Integer.valueOf(count), Integer.valueOf(this.maxCount)}));
            }
            if (count == 0) {
                this.actionButton.setEnabled(false);
            } else {
                this.actionButton.setEnabled(true);
            }
        }
    }

    @Override // com.alibaba.android.user.contact.activities.presenter.SelectConnectionContract.View
    public void noMoreData() {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "-980095091")) {
            incrementalChange.surgeon$dispatch("-980095091", new Object[]{this});
            return;
        }
        ActivityUtils.showToastById(StringRes4.load_no_more);
    }

    @Override
    public void finish() {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "950615962")) {
            incrementalChange.surgeon$dispatch("950615962", new Object[]{this});
            return;
        }
        Intent intent = new Intent("com.workapp.choose.people.from.new.contact");
        // Ids are sent even when canceled.
        intent.putExtra("choose_user_ids", this.chooseControl.getChooseResultIds());
        if (this.selectConnectionObject != null) {
            intent.putExtra("activity_identify", this.selectConnectionObject.tag);
        }
        boolean isCanceled = this.canceled;
        if (!isCanceled) {
            List chooseResult = this.chooseControl.getChooseResult();
            // An empty pick list is left out, so receivers may find no identities extra at all.
            if (!CollectionUtils4.isEmpty(chooseResult)) {
                intent.putParcelableArrayListExtra("choose_user_identities", (ArrayList) chooseResult);
            }
            intent.putExtra("choose_mode", 0);
        }
        // Sent through LocalBroadcastManager, so only receivers inside this app process get it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        super.finish();
    }
}
