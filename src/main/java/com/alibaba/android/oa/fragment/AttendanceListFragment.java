/*
 * Shows one day's attendance nodes for a department as a paged list, filled by one of two service
 * queries chosen by mode. onCreate reads the org, department, day, type and app ids from the
 * fragment arguments, and onCreateView finds the list and status views and builds a hidden footer.
 * onActivityCreated then attaches the footer and adapter and fires the first page. Each request
 * asks for 20 nodes starting at offset, and its callback replaces or appends items, advances
 * offset and updates hasMore. The scroll listener requests the next page when scrolling stops at
 * the end of the list.
 */
package com.alibaba.android.oa.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.views.MotionTrackListView;
import com.alibaba.android.oa.rpc.impl.CalendarServiceImpl;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.AttendanceListAdapter;
import unnamed.AttendanceNode;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.ViewIds;

public class AttendanceListFragment extends DingtalkBaseFragment {
    /**
     * Every method first checks its class's $surgeonFlag. When InstrumentAPI.support reports a
     * handler for that method's key, the call and its arguments go to surgeon$dispatch and the
     * local body is skipped.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * The adapter is built over this same list instance, so callbacks change it in place and then
     * call notifyDataSetChanged rather than handing over a new list.
     */
    public List<AttendanceNode> items = new ArrayList();
    /**
     * Read in onActivityCreated to pick the first load, so setMode must run before then to take
     * effect on it.
     */
    public FragmentMode mode = FragmentMode.DEPT_MODE;
    public AttendanceListAdapter adapter;
    public String appId;
    public int attendanceType;
    public View progressView;
    public long dateTimeMillis;
    public MotionTrackListView listView;
    public long departmentId;
    /**
     * Number of nodes received so far, sent as the start of the next request. After two full pages
     * it is 40. Only the retry click resets it to 0.
     */
    public int offset = 0;
    public int firstVisibleItem;
    /**
     * Stays true until a page returns fewer than 20 nodes or none; while false, scrolling to the
     * end requests nothing.
     */
    public boolean hasMore = true;
    public View footerView;
    /**
     * End position at which the last page was requested. -1 means none yet, so the first
     * end-of-list stop always loads.
     */
    public int lastLoadedPosition = -1;
    public long orgId;
    public String subAppId;
    /**
     * firstVisibleItem, visibleItemCount and totalItemCount hold the latest values from onScroll,
     * because onScrollStateChanged receives no positions of its own.
     */
    public int totalItemCount;
    public int visibleItemCount;

    /**
     * Turns scrolling into paging: onScroll records the window, and onScrollStateChanged acts on
     * it once scrolling stops (state 0).
     */
    class ListScrollListener implements AbsListView.OnScrollListener {

        private static transient ISurgeon $surgeonFlag;

        ListScrollListener() {
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "1337246378")) {
                iSurgeon.surgeon$dispatch("1337246378", new Object[]{this, absListView, Integer.valueOf(firstVisibleItem), Integer.valueOf(visibleItemCount), Integer.valueOf(totalItemCount)});
                return;
            }
            // Only stores values here; no load starts while the list is still moving.
            AttendanceListFragment.this.visibleItemCount = visibleItemCount;
            AttendanceListFragment.this.firstVisibleItem = firstVisibleItem;
            AttendanceListFragment.this.totalItemCount = totalItemCount;
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "14564429")) {
                iSurgeon.surgeon$dispatch("14564429", new Object[]{this, absListView, Integer.valueOf(scrollState)});
            } else if (scrollState == SCROLL_STATE_IDLE && AttendanceListFragment.this.hasMore) {
                // Load the next page once the list has come to rest at its end
                int endPosition = AttendanceListFragment.this.firstVisibleItem + AttendanceListFragment.this.visibleItemCount;
                // The stop counts as the end when the last row is visible. firstVisibleItem != 0
                // skips lists that fit on one screen. For example, first 12 and visible 9 give 21,
                // which matches a total of 21 and triggers a load.
                if (AttendanceListFragment.this.visibleItemCount > 0 && endPosition == AttendanceListFragment.this.totalItemCount && AttendanceListFragment.this.firstVisibleItem != 0) {
                    // Stopping twice at the same end position would otherwise send a second
                    // request for the same offset before the first one returns.
                    if (endPosition != AttendanceListFragment.this.lastLoadedPosition) {
                        AttendanceListFragment.this.lastLoadedPosition = endPosition;
                        // true makes the result append behind a footer spinner instead of
                        // replacing the list.
                        if (AttendanceListFragment.this.mode == FragmentMode.DEPT_MODE) {
                            AttendanceListFragment.this.loadDeptData(true);
                        } else if (AttendanceListFragment.this.mode == FragmentMode.SUB_DEPT_MODE) {
                            AttendanceListFragment.this.loadUserData(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives the result of requestUserNodes; loadMore records whether that request was a next
     * page (append) or a first load or retry (replace).
     */
    class UserNodesCallback implements ApiEventListener<List<AttendanceNode>> {

        private static transient ISurgeon $surgeonFlag;

        final boolean loadMore;

        UserNodesCallback(boolean loadMore) {
            this.loadMore = loadMore;
        }

        @Override
        public void onException(String code, String reason) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "-197528240")) {
                iSurgeon.surgeon$dispatch("-197528240", new Object[]{this, code, reason});
                return;
            }
            // Only next-page loads show the footer, so only they hide it. The error view then
            // replaces the list in both cases.
            if (this.loadMore) {
                AttendanceListFragment.this.footerView.setVisibility(View.GONE);
            }
            ActivityUtils.showApiError(code, reason);
            AttendanceListFragment.this.showError();
        }

        @Override
        public void onProgress(Object obj, int i) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "992376693")) {
                iSurgeon.surgeon$dispatch("992376693", new Object[]{this, obj, Integer.valueOf(i)});
            }
        }

        @Override
        public void onDataReceived(List<AttendanceNode> list) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (!InstrumentAPI.support(iSurgeon, "177845157")) {
                boolean hasMore = false;
                // An empty or null page ends paging and hides the footer and progress views,
                // leaving items and offset unchanged.
                if (list == null || list.size() <= 0) {
                    AttendanceListFragment.this.hasMore = false;
                    AttendanceListFragment.this.footerView.setVisibility(View.GONE);
                    AttendanceListFragment.this.progressView.setVisibility(View.GONE);
                    return;
                }
                // 20 is the page size sent in each request, so a full page may mean more remain.
                // 20 nodes leaves hasMore true; 7 sets it false.
                if (list.size() >= 20) {
                    hasMore = true;
                }
                AttendanceListFragment.this.hasMore = hasMore;
                // Advancing by the received count makes the next request start right after the
                // last node held.
                AttendanceListFragment.this.offset += list.size();
                // A first load or retry discards old rows. setAdapter here is where the list first
                // gets its adapter, after showContent makes it visible.
                if (!this.loadMore) {
                    AttendanceListFragment.this.items.clear();
                    AttendanceListFragment.this.items.addAll(list);
                    AttendanceListFragment.this.showContent();
                    AttendanceListFragment.this.listView.setAdapter(AttendanceListFragment.this.adapter);
                    AttendanceListFragment.this.adapter.notifyDataSetChanged();
                    return;
                }
                // Appends the page below the existing rows and hides the footer spinner shown by
                // the load-more call.
                AttendanceListFragment.this.footerView.setVisibility(View.GONE);
                AttendanceListFragment.this.items.addAll(list);
                AttendanceListFragment.this.adapter.notifyDataSetChanged();
            } else {
                iSurgeon.surgeon$dispatch("177845157", new Object[]{this, list});
            }
        }
    }

    /**
     * Same handling as UserNodesCallback, applied to results of requestDeptNodes.
     */
    class DeptNodesCallback implements ApiEventListener<List<AttendanceNode>> {

        private static transient ISurgeon $surgeonFlag;

        final boolean loadMore;

        DeptNodesCallback(boolean loadMore) {
            this.loadMore = loadMore;
        }

        @Override
        public void onException(String code, String reason) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "1728005071")) {
                iSurgeon.surgeon$dispatch("1728005071", new Object[]{this, code, reason});
                return;
            }
            // As in UserNodesCallback, the footer is hidden only for a next-page request before
            // the error view takes over.
            if (this.loadMore) {
                AttendanceListFragment.this.footerView.setVisibility(View.GONE);
            }
            ActivityUtils.showApiError(code, reason);
            AttendanceListFragment.this.showError();
        }

        @Override
        public void onProgress(Object obj, int i) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "-733104204")) {
                iSurgeon.surgeon$dispatch("-733104204", new Object[]{this, obj, Integer.valueOf(i)});
            }
        }

        @Override
        public void onDataReceived(List<AttendanceNode> list) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (!InstrumentAPI.support(iSurgeon, "-1772455098")) {
                boolean hasMore = false;
                // Empty or null results stop paging and hide the footer and progress views; items
                // keep their current contents.
                if (list == null || list.size() <= 0) {
                    AttendanceListFragment.this.hasMore = false;
                    AttendanceListFragment.this.footerView.setVisibility(View.GONE);
                    AttendanceListFragment.this.progressView.setVisibility(View.GONE);
                    return;
                }
                if (list.size() >= 20) {
                    hasMore = true;
                }
                AttendanceListFragment.this.hasMore = hasMore;
                // offset grows by the page size received, so the next department request continues
                // from there.
                AttendanceListFragment.this.offset += list.size();
                if (!this.loadMore) {
                    AttendanceListFragment.this.items.clear();
                    AttendanceListFragment.this.items.addAll(list);
                    AttendanceListFragment.this.showContent();
                    AttendanceListFragment.this.listView.setAdapter(AttendanceListFragment.this.adapter);
                    AttendanceListFragment.this.adapter.notifyDataSetChanged();
                    return;
                }
                AttendanceListFragment.this.footerView.setVisibility(View.GONE);
                AttendanceListFragment.this.items.addAll(list);
                AttendanceListFragment.this.adapter.notifyDataSetChanged();
            } else {
                iSurgeon.surgeon$dispatch("-1772455098", new Object[]{this, list});
            }
        }
    }

    /**
     * DEPT_MODE pages through getNodesFromDirectDeptOneDay and SUB_DEPT_MODE through
     * getUserNodesFromCurDeptOneDay. The scroll listener, retry click and first load all branch on
     * it.
     */
    public enum FragmentMode {
        DEPT_MODE,
        SUB_DEPT_MODE
    }

    /**
     * Changes only loads started afterwards; items already shown stay until the next replace.
     */
    public void setMode(FragmentMode fragmentMode) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "107035708")) {
            iSurgeon.surgeon$dispatch("107035708", new Object[]{this, fragmentMode});
            return;
        }
        this.mode = fragmentMode;
    }

    @Override
    public int getLayoutId() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-40840363")) {
            return ((Integer) iSurgeon.surgeon$dispatch("-40840363", new Object[]{this})).intValue();
        }
        return LayoutIds.oa_fragment_attendance_list;
    }

    /**
     * true asks for the next page and shows only the footer spinner; false is a first load and
     * swaps the list for the full progress view. Either way it then sends the request.
     */
    public final void loadDeptData(boolean loadMore) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1380042942")) {
            iSurgeon.surgeon$dispatch("-1380042942", new Object[]{this, Boolean.valueOf(loadMore)});
            return;
        }
        if (loadMore) {
            this.footerView.setVisibility(View.VISIBLE);
        } else {
            showProgress();
        }
        requestDeptNodes(loadMore);
    }

    public final void requestDeptNodes(boolean loadMore) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-2129755871")) {
            iSurgeon.surgeon$dispatch("-2129755871", new Object[]{this, Boolean.valueOf(loadMore)});
            return;
        }
        // Sends the current offset and a page size of 20. The callback is wrapped by
        // EventButler.newCallback together with the current activity before the service gets it.
        CalendarServiceImpl.getInstance().getNodesFromDirectDeptOneDay(this.orgId, this.departmentId, this.dateTimeMillis, this.appId, this.subAppId, this.attendanceType, this.offset, 20, ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new DeptNodesCallback(loadMore), ApiEventListener.class, getActivity()));
    }

    /**
     * Reuses the progress view as an error panel: the spinner is hidden and the error text set,
     * and a tap reloads from the first page.
     */
    public final void showError() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1561633202")) {
            iSurgeon.surgeon$dispatch("1561633202", new Object[]{this});
            return;
        }
        this.progressView.setVisibility(View.VISIBLE);
        this.listView.setVisibility(View.GONE);
        this.progressView.findViewById(ViewIds.progress_bar).setVisibility(View.GONE);
        this.progressView.setOnClickListener(new View.OnClickListener() {

            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View view) {
                ISurgeon iSurgeon = $surgeonFlag;
                if (InstrumentAPI.support(iSurgeon, "-35876242")) {
                    iSurgeon.surgeon$dispatch("-35876242", new Object[]{this, view});
                    return;
                }
                // Resetting offset and passing false makes the retry fetch page one and replace
                // whatever items were held.
                AttendanceListFragment.this.offset = 0;
                AttendanceListFragment.this.lastLoadedPosition = -1;
                if (AttendanceListFragment.this.mode == FragmentMode.DEPT_MODE) {
                    AttendanceListFragment.this.loadDeptData(false);
                } else if (AttendanceListFragment.this.mode == FragmentMode.SUB_DEPT_MODE) {
                    AttendanceListFragment.this.loadUserData(false);
                }
            }
        });
        ((TextView) this.progressView.findViewById(ViewIds.tv_empty)).setText(StringIds.load_error_retry);
    }

    /**
     * Shows the list and hides the progress/error panel.
     */
    public final void showContent() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "467279969")) {
            iSurgeon.surgeon$dispatch("467279969", new Object[]{this});
            return;
        }
        this.listView.setVisibility(View.VISIBLE);
        this.progressView.setVisibility(View.GONE);
    }

    /**
     * Shows the progress panel with spinner and loading text over a hidden list. An earlier
     * error's click listener is not removed here.
     */
    public final void showProgress() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1172187453")) {
            iSurgeon.surgeon$dispatch("-1172187453", new Object[]{this});
            return;
        }
        this.progressView.setVisibility(View.VISIBLE);
        this.listView.setVisibility(View.GONE);
        this.progressView.findViewById(ViewIds.progress_bar).setVisibility(View.VISIBLE);
        ((TextView) this.progressView.findViewById(ViewIds.tv_empty)).setText(StringIds.loading);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "128713873")) {
            iSurgeon.surgeon$dispatch("128713873", new Object[]{this, bundle});
            return;
        }
        super.onActivityCreated(bundle);
        // The footer comes from onCreateView, which runs earlier, and is added before any adapter
        // is set on the list.
        this.listView.addFooterView(this.footerView);
        // Built over items so callback changes reach the list through notifyDataSetChanged.
        this.adapter = new AttendanceListAdapter(getActivity(), this.items);
        FragmentMode fragmentMode = this.mode;
        if (fragmentMode == FragmentMode.DEPT_MODE) {
            loadDeptData(false);
        } else if (fragmentMode == FragmentMode.SUB_DEPT_MODE) {
            loadUserData(false);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1258493410")) {
            iSurgeon.surgeon$dispatch("1258493410", new Object[]{this, bundle});
            return;
        }
        super.onCreate(bundle);
        // Missing numeric arguments default to 0, and a missing appId or subAppId becomes null;
        // these values are sent unchanged in every request.
        this.orgId = arguments.getLong("org_id", 0);
        this.departmentId = arguments.getLong("dept_id", 0);
        this.dateTimeMillis = arguments.getLong("date_time_millis", 0);
        this.attendanceType = arguments.getInt("attendance_type", 0);
        this.appId = arguments.getString("appId");
        this.subAppId = arguments.getString("subAppId");
    }

    /**
     * Same flow as loadDeptData for SUB_DEPT_MODE: footer spinner for a next page, full progress
     * view for a first load, then requestUserNodes.
     */
    public void loadUserData(boolean loadMore) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1816227001")) {
            iSurgeon.surgeon$dispatch("-1816227001", new Object[]{this, Boolean.valueOf(loadMore)});
            return;
        }
        if (loadMore) {
            this.footerView.setVisibility(View.VISIBLE);
        } else {
            showProgress();
        }
        requestUserNodes(loadMore);
    }

    public final void requestUserNodes(boolean loadMore) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "81980156")) {
            iSurgeon.surgeon$dispatch("81980156", new Object[]{this, Boolean.valueOf(loadMore)});
            return;
        }
        // Same org, department, day, app, type, offset and page size of 20 as requestDeptNodes,
        // plus a true flag. The result goes to UserNodesCallback.
        CalendarServiceImpl.getInstance().getUserNodesFromCurDeptOneDay(this.orgId, this.departmentId, this.dateTimeMillis, this.appId, this.subAppId, this.attendanceType, this.offset, 20, true, ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new UserNodesCallback(loadMore), ApiEventListener.class, getActivity()));
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    @Override
    public void onDestroy() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1523196834")) {
            iSurgeon.surgeon$dispatch("1523196834", new Object[]{this});
            return;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "668207202")) {
            return (View) iSurgeon.surgeon$dispatch("668207202", new Object[]{this, layoutInflater, viewGroup, bundle});
        }
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // rootView is read only after super.onCreateView, so the list and progress view lookups
        // depend on that call coming first.
        this.listView = (MotionTrackListView) rootView.findViewById(ViewIds.list_view);
        this.listView.setDividerHeight(0);
        // Registered before any data arrives, so scroll fields are filled in from the first
        // layout.
        this.listView.setOnScrollListener(new ListScrollListener());
        this.progressView = rootView.findViewById(ViewIds.rl_progress);
        // Inflated without a parent and hidden until a next-page load shows it.
        this.footerView = LayoutInflater.from(getActivity()).inflate(LayoutIds.oa_fragment_footer_loading_view, (ViewGroup) null);
        this.footerView.setVisibility(View.GONE);
        return rootView;
    }
}
