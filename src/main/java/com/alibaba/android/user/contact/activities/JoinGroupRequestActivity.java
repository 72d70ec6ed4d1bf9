/*
 * Shows a paged list of join-group applications fetched from the conversation service. onCreate
 * wires the list and its scroll listener, then loads the first page. Scrolling to the end while
 * more pages remain appends the next page, using the cursor the server returned. The records list
 * is shared with the adapter and with the clear flow started from the options menu. The menu shows
 * a Clear item only while records is non-empty, and updateEmptyView rebuilds it after each full
 * load or clear. lastLoadMarker keeps one scroll position from starting a second page request
 * before the first one finishes.
 */
package com.alibaba.android.user.contact.activities;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.dingtalk.personalbase.PersonalInterface;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.ApplyJoinGroupRecordModel;
import com.alibaba.wukong.idl.im.models.FetchJoinGroupValidationModel;
import com.alibaba.wukong.idl.im.models.PaginationApplyJoinGroupRecordModel;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApplyRecordAdapter;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.ActivityUtils;
import unnamed.StringRes4;
import unnamed.CursorUtil;
import unnamed.ListUtils2;
import unnamed.NumberParser;

public class JoinGroupRequestActivity extends UserBaseActivity {
    private static transient ISurgeon $surgeonFlag;
    /**
     * The first request sends Long.MAX_VALUE. After that, each non-empty page replaces it with the
     * server's next cursor.
     */
    public long nextCursor = Long.MAX_VALUE;
    /**
     * onCreate overrides this to 20 before the first request.
     */
    public int pageSize = 50;
    public ArrayList<FetchJoinGroupValidationModel> fetchValidations;
    public ArrayList<ApplyJoinGroupRecordModel> records;
    public BaseAdapter adapter;
    public ListView listView;
    /**
     * -1 means no scroll-triggered page load is pending. Otherwise it holds the end position that
     * started the load, and both result handlers reset it.
     */
    public int lastLoadMarker;
    public View progressBar;
    public TextView emptyView;
    /**
     * Cleared when the server reports no more pages or returns an empty or null page, which stops
     * scroll paging.
     */
    public boolean hasMore;
    /**
     * This field and the next two are cached by onScroll and read when scrolling stops.
     */
    public int visibleItemCount;
    public int firstVisibleItem;
    public int totalItemCount;
    /**
     * Stays null unless the sub-domain feature is enabled.
     */
    public String subDomain;

    public JoinGroupRequestActivity() {
        this.fetchValidations = new ArrayList<FetchJoinGroupValidationModel>();
        this.records = new ArrayList<ApplyJoinGroupRecordModel>();
        this.hasMore = true;
        this.lastLoadMarker = -1;
    }

    /**
     * Each view is found before requestRecords(false), which uses the progress bar and empty view
     * at once. initSubDomain runs before the request so the query includes the sub-domain.
     */
    public void onCreate(final Bundle savedInstanceState) {
        if (InstrumentAPI.support(JoinGroupRequestActivity.$surgeonFlag, "-661941630")) {
            JoinGroupRequestActivity.$surgeonFlag.surgeon$dispatch("-661941630", new Object[] { this, savedInstanceState });
            return;
        }
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutRes2.activity_join_group_request);
        this.listView = (ListView)this.findViewById(IdRes2.list_view);
        this.pageSize = 20;
        // The adapter holds the records list itself, so code here changes the list and then calls
        // notifyDataSetChanged.
        this.adapter = new ApplyRecordAdapter(this, this.records);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private static transient ISurgeon $surgeonFlag;

            public void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                if (InstrumentAPI.support($surgeonFlag, "-2709686")) {
                    $surgeonFlag.surgeon$dispatch("-2709686", new Object[] { this, absListView, firstVisibleItem, visibleItemCount, totalItemCount });
                    return;
                }
                // The values are only stored here; the decision to page is made in
                // onScrollStateChanged.
                JoinGroupRequestActivity.this.visibleItemCount = visibleItemCount;
                JoinGroupRequestActivity.this.firstVisibleItem = firstVisibleItem;
                JoinGroupRequestActivity.this.totalItemCount = totalItemCount;
            }

            public void onScrollStateChanged(final AbsListView absListView, final int scrollState) {
                if (InstrumentAPI.support($surgeonFlag, "2044909805")) {
                    $surgeonFlag.surgeon$dispatch("2044909805", new Object[] { this, absListView, scrollState });
                    return;
                }
                // Load the next page once scrolling stops at the end of the list
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && JoinGroupRequestActivity.this.hasMore) {
                    final int visibleEnd = JoinGroupRequestActivity.this.firstVisibleItem + JoinGroupRequestActivity.this.visibleItemCount;
                    // Example: first=15, visible=5, total=20 gives end 20, so the next page loads
                    // and the marker becomes 20. Stopping at 20 again does not reload until that
                    // request finishes. A list that fits on one screen (first == 0) also
                    // triggers paging.
                    if (JoinGroupRequestActivity.this.visibleItemCount > 0 && visibleEnd == JoinGroupRequestActivity.this.totalItemCount && visibleEnd != JoinGroupRequestActivity.this.lastLoadMarker) {
                        JoinGroupRequestActivity.this.lastLoadMarker = visibleEnd;
                        JoinGroupRequestActivity.this.requestRecords(true);
                    }
                }
            }
        });
        this.progressBar = this.findViewById(IdRes2.progress_bar);
        this.emptyView = (TextView)this.findViewById(IdRes2.tv_empty);
        this.initSubDomain();
        this.requestRecords(false);
    }

    /**
     * A non-empty subDomain query parameter on the intent URI wins. If it is missing or empty, the
     * base sub-domain is used. When the feature is off, nothing is set.
     */
    public final void initSubDomain() {
        if (InstrumentAPI.support(JoinGroupRequestActivity.$surgeonFlag, "-1480642871")) {
            JoinGroupRequestActivity.$surgeonFlag.surgeon$dispatch("-1480642871", new Object[] { this });
            return;
        }
        if (PersonalInterface.getInstance().isSubDomainEnabled()) {
            final Uri data = this.getIntent().getData();
            if (data != null) {
                this.subDomain = data.getQueryParameter("subDomain");
            }
            if (TextUtils.isEmpty(this.subDomain)) {
                this.subDomain = this.getBaseSubDomain();
            }
        }
    }

    public boolean onCreateOptionsMenu(final Menu menu) {
        if (InstrumentAPI.support(JoinGroupRequestActivity.$surgeonFlag, "24612961")) {
            return (Boolean)JoinGroupRequestActivity.$surgeonFlag.surgeon$dispatch("24612961", new Object[] { this, menu });
        }
        // The Clear item gets id 1, which onOptionsItemSelected matches. It appears only when
        // there is something to clear.
        if (this.records != null && this.records.size() > 0) {
            menu.add(0, 1, 0, StringRes4.ios_join_group_list_clear).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (InstrumentAPI.support(JoinGroupRequestActivity.$surgeonFlag, "214715865")) {
            return (Boolean)JoinGroupRequestActivity.$surgeonFlag.surgeon$dispatch("214715865", new Object[] { this, menuItem });
        }
        if (menuItem.getItemId() == 1) {
            this.confirmClear(this.records);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * true appends the next page when the user scrolls. false is a full load that shows the
     * spinner first. The flag also tells the result handlers whether to replace the list and
     * whether to touch the empty and error views.
     */
    public final void requestRecords(final boolean b) {
        if (InstrumentAPI.support(JoinGroupRequestActivity.$surgeonFlag, "-645542569")) {
            JoinGroupRequestActivity.$surgeonFlag.surgeon$dispatch("-645542569", new Object[] { this, b });
            return;
        }
        if (!b) {
            this.showProgress();
        }
        this.queryApplyRecords(b);
    }

    public final void showProgress() {
        if (InstrumentAPI.support(JoinGroupRequestActivity.$surgeonFlag, "-696013277")) {
            JoinGroupRequestActivity.$surgeonFlag.surgeon$dispatch("-696013277", new Object[] { this });
            return;
        }
        this.progressBar.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
    }

    /**
     * The empty view doubles as a retry button. Tapping it does a full reload through
     * requestRecords(false).
     */
    public final void showLoadError() {
        if (InstrumentAPI.support(JoinGroupRequestActivity.$surgeonFlag, "-1863252398")) {
            JoinGroupRequestActivity.$surgeonFlag.surgeon$dispatch("-1863252398", new Object[] { this });
            return;
        }
        this.progressBar.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
        this.emptyView.setText(StringRes4.load_error_retry);
        this.emptyView.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            public void onClick(final View view) {
                if (InstrumentAPI.support($surgeonFlag, "-1449924179")) {
                    $surgeonFlag.surgeon$dispatch("-1449924179", new Object[] { this, view });
                    return;
                }
                JoinGroupRequestActivity.this.requestRecords(false);
            }
        });
    }

    /**
     * A null or empty list shows the empty text and removes the retry click handler set by
     * showLoadError. A non-empty list hides both the progress bar and the empty view. Either way
     * the menu is rebuilt so the Clear item matches the list.
     */
    public final void updateEmptyView(final List<?> list) {
        if (InstrumentAPI.support(JoinGroupRequestActivity.$surgeonFlag, "745424882")) {
            JoinGroupRequestActivity.$surgeonFlag.surgeon$dispatch("745424882", new Object[] { this, list });
            return;
        }
        if (list != null && list.size() > 0) {
            this.progressBar.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
        }
        else {
            this.progressBar.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            this.emptyView.setText(StringRes4.ios_join_group_list_empty);
            this.emptyView.setOnClickListener(null);
        }
        this.supportInvalidateOptionsMenu();
    }

    /**
     * The page is requested from nextCursor. The response handlers below update records, the
     * cursor and the paging flags.
     */
    public final void queryApplyRecords(final boolean b) {
        if (InstrumentAPI.support(JoinGroupRequestActivity.$surgeonFlag, "1138645027")) {
            JoinGroupRequestActivity.$surgeonFlag.surgeon$dispatch("1138645027", new Object[] { this, b });
            return;
        }
        IMEngine.getIMService(ConversationService.class).listApplyJoinGroupRecordV2(this.nextCursor, this.pageSize, this.subDomain, ((EventButler)Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<PaginationApplyJoinGroupRecordModel>() {
            private static transient ISurgeon $surgeonFlag;

            public void onSuccess(final PaginationApplyJoinGroupRecordModel paginationApplyJoinGroupRecordModel) {
                if (InstrumentAPI.support($surgeonFlag, "-1260113622")) {
                    $surgeonFlag.surgeon$dispatch("-1260113622", new Object[] { this, paginationApplyJoinGroupRecordModel });
                    return;
                }
                // Resetting the marker lets the same end position trigger paging again once this
                // response has been handled.
                JoinGroupRequestActivity.this.lastLoadMarker = -1;
                if (!b) {
                    // A full load replaces the list, while an append keeps the rows already shown.
                    JoinGroupRequestActivity.this.records.clear();
                }
                if (paginationApplyJoinGroupRecordModel != null && !ListUtils2.isEmpty(paginationApplyJoinGroupRecordModel.applyJoinGroupModels)) {
                    for (final ApplyJoinGroupRecordModel applyJoinGroupRecordModel : paginationApplyJoinGroupRecordModel.applyJoinGroupModels) {
                        // A row is skipped if it is null, has status 2, or has an applyId that
                        // NumberParser turns into 0. So a page of 20 with 3 such rows adds 17.
                        if (applyJoinGroupRecordModel != null && applyJoinGroupRecordModel.status.intValue() != 2 && NumberParser.toLong(applyJoinGroupRecordModel.applyId) != 0L) {
                            JoinGroupRequestActivity.this.records.add(applyJoinGroupRecordModel);
                        }
                    }
                    // The cursor and hasMore are updated only for a non-empty page. If every row
                    // on a page is filtered out, records can still be empty while hasMore stays
                    // true.
                    JoinGroupRequestActivity.this.nextCursor = CursorUtil.toLong(paginationApplyJoinGroupRecordModel.nextCursor);
                    JoinGroupRequestActivity.this.hasMore = paginationApplyJoinGroupRecordModel.hasMore;
                }
                else {
                    JoinGroupRequestActivity.this.hasMore = false;
                }
                JoinGroupRequestActivity.this.adapter.notifyDataSetChanged();
                // Appended pages leave the empty view and the menu alone. Only a full load updates
                // them.
                if (!b) {
                    JoinGroupRequestActivity.this.updateEmptyView(JoinGroupRequestActivity.this.records);
                }
            }

            public void onException(final String code, final String reason) {
                if (InstrumentAPI.support($surgeonFlag, "63080559")) {
                    $surgeonFlag.surgeon$dispatch("63080559", new Object[] { this, code, reason });
                    return;
                }
                // After a failure the marker is cleared, so scrolling to the end again retries the
                // page. A failed append keeps the list; only a failed full load shows the retry
                // text.
                JoinGroupRequestActivity.this.lastLoadMarker = -1;
                ActivityUtils.showError(code, reason);
                if (!b) {
                    JoinGroupRequestActivity.this.showLoadError();
                }
            }

            public void onProgress(final PaginationApplyJoinGroupRecordModel paginationApplyJoinGroupRecordModel, final int progress) {
                if (InstrumentAPI.support($surgeonFlag, "413111309")) {
                    $surgeonFlag.surgeon$dispatch("413111309", new Object[] { this, paginationApplyJoinGroupRecordModel, progress });
                }
            }
        }, Callback.class, this));
    }

    /**
     * Nothing is shown for a null or empty list. The positive button gets a ClearConfirmListener
     * bound to this activity and this same list. Its result is handled by ClearGroupCallback,
     * which empties the list.
     */
    public final void confirmClear(final List<ApplyJoinGroupRecordModel> list) {
        if (InstrumentAPI.support(JoinGroupRequestActivity.$surgeonFlag, "1475926201")) {
            JoinGroupRequestActivity.$surgeonFlag.surgeon$dispatch("1475926201", new Object[] { this, list });
            return;
        }
        if (list != null && list.size() > 0) {
            final DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
            builder.setMessage(StringRes4.ios_join_group_list_confirm_clear).setPositiveButton(StringRes4.sure, new ClearConfirmListener(this, list)).setNegativeButton(StringRes4.cancel, new DialogInterface.OnClickListener() {
                private static transient ISurgeon $surgeonFlag;

                // The cancel handler does nothing beyond the dispatch check.
                public void onClick(final DialogInterface dialogInterface, final int which) {
                    if (InstrumentAPI.support($surgeonFlag, "-663242080")) {
                        $surgeonFlag.surgeon$dispatch("-663242080", new Object[] { this, dialogInterface, which });
                    }
                }
            });
            builder.createDialog(true).show();
        }
    }

    /**
     * Adds no cleanup of its own beyond the superclass call.
     */
    public void onDestroy() {
        if (InstrumentAPI.support(JoinGroupRequestActivity.$surgeonFlag, "-1901688766")) {
            JoinGroupRequestActivity.$surgeonFlag.surgeon$dispatch("-1901688766", new Object[] { this });
            return;
        }
        super.onDestroy();
    }
}
