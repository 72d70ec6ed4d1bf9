/*
 * Hosts a web page inside a search result card and exchanges events with it over the "dt_search"
 * channel. The constructor creates a runtime entry and subscribes to four incoming events.
 * bindModel loads the model's URL tagged with this instance's id, pushes the keyword, and starts a
 * five-second render timer while the model height is still zero. Incoming events are dropped
 * unless their namespace and instanceId match; a height change from the page reports render
 * success and cost, then animates the card to the new height. Render tracking ends in one report:
 * either the first height change reports success and cancels the timer, or the timer fires and
 * reports failure. cancel and destroy stop that tracking, and destroy also unsubscribes.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.search.SearchParams;
import com.alibaba.android.search.model.idl.AISearchParam;
import com.alibaba.android.search.model.idl.objects.SearchTpH5Object;
import com.alibaba.android.search.template.model.SearchTpH5Model;
import com.alibaba.android.search.utils.SearchUtils;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.usability.ZeroUsability;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.IRuntimeEntry;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SearchH5ItemWebView implements IUniSubscriber {

    /**
     * handleEvent dispatches on these names; initRuntime subscribes to each of them and destroy
     * unsubscribes from each of them.
     */
    public static final String[] EVENT_NAMES = new String[]{
            "onHeightChanged", "onSearchShow", "onSearchClick", "getSearchParam"
    };
    @NonNull public final Handler handler;
    public final Activity activity;
    public WebViewWrapper webView;
    public IRuntimeEntry runtimeEntry;
    /**
     * Appended to the loaded URL and echoed in every published payload; incoming events carrying
     * any other instanceId are ignored, so several cards can share one channel.
     */
    public final int instanceId;
    public IUniqueChannel channel;
    public String url;
    public String keyword;
    public ValueAnimator heightAnimator;
    public SearchTpH5Model model;
    /**
     * Guards the single success-or-failure report; reportRenderSuccess and reportRenderFail each
     * clear it, so whichever runs second does nothing.
     */
    public boolean renderPending = false;
    /**
     * Guards the single render-duration report, which is cleared separately from renderPending.
     */
    public boolean renderReportPending = false;
    public long renderStartTime = 0L;
    /**
     * Kept as a field so the same Runnable instance can be removed from the handler before
     * reposting or on success, cancel and destroy.
     */
    public Runnable timeoutTask = this::onRenderTimeout;

    private void onRenderTimeout() {
        reportRenderFail();
    }

    /**
     * initRuntime runs before handler is assigned, so it must not use handler.
     */
    public SearchH5ItemWebView(@NonNull Activity activity) {
        this.activity = activity;
        this.instanceId = InstanceIdGenerator.nextId();
        this.initRuntime();
        this.handler = MainHandler.get();
    }

    /**
     * If no runtime entry or web view wrapper is available, this returns early and leaves webView
     * and channel null; publish then does nothing because it checks channel.
     */
    public final void initRuntime() {
        runtimeEntry = LightAppRuntimeReverseInterface.getInterfaceImpl().createRuntimeEntry(this.activity);
        if (runtimeEntry == null || runtimeEntry.getWebViewWrapper() == null) {
            return;
        }
        webView = runtimeEntry.getWebViewWrapper();
        channel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("dt_search");
        if (channel != null) {
            for (String eventName : EVENT_NAMES) {
                channel.subscribe(eventName, false, this);
            }
        }
    }

    public View getView() {
        return runtimeEntry.getView();
    }

    public int getInstanceId() {
        return instanceId;
    }

    /**
     * A null model is ignored, and an equal model (isEqual) causes no reload. loadUrl and
     * setKeyword each skip values that have not changed. A stored height of zero means the page
     * has not yet reported its size, so render timing starts.
     */
    public void bindModel(SearchTpH5Model model) {
        if (model == null) {
            return;
        }
        if (this.model != null && this.model.isEqual(model)) {
            return;
        }

        if (this.model != model) {
            this.model = model;
        }
        loadUrl(model.getUrl());
        setKeyword(model.getKeyword());
        if (this.model.getHeight() == 0) {
            startRenderTimer();
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal, so setting null twice publishes nothing; the
     * published payload carries an empty requestId.
     */
    public void setKeyword(String keyword) {
        if (TextUtils.equals(this.keyword, keyword)) {
            return;
        }
        this.keyword = keyword;
        TraceLogger2.info("SearchH5ItemWebView.setSearchParam:keyword=%s,params=%s", keyword, model != null ? model.getParams() : null);
        publish("setSearchParam", this.buildEventParams(keyword, null));
    }

    /**
     * Removing any pending timeout before posting keeps only one timer alive; calling again
     * restarts the five-second window and resets the start time used for the cost.
     */
    public final void startRenderTimer() {
        this.renderPending = true;
        this.renderReportPending = true;
        this.handler.removeCallbacks(this.timeoutTask);
        this.renderStartTime = System.currentTimeMillis();
        this.handler.postDelayed(this.timeoutTask, 5000L);
    }

    /**
     * The model height is in dp and is converted to pixels for the layout params.
     */
    public final int computeHeight() {
        return ActivityUtils.dp2px(this.activity, this.model.getHeight());
    }

    /**
     * The previous animator is cancelled so two animations do not write the same layout params.
     * Nothing animates when the view is not attached. A negative current height such as
     * MATCH_PARENT (-1) is clamped to 0, so the card grows from 0 to newHeight over 200 ms.
     */
    public final void animateHeight(int newHeight) {
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        if (getView() == null || getView().getParent() == null) {
            return;
        }
        ViewGroup.LayoutParams lp = getView().getLayoutParams();
        int currentHeight = lp != null ? Math.max(0, lp.height) : 0;
        heightAnimator = ValueAnimator.ofInt(currentHeight, newHeight);
        heightAnimator.setDuration(200);
        heightAnimator.addUpdateListener(this::applyAnimatedHeight);
        heightAnimator.start();
    }

    /**
     * Each frame writes the animated value into the layout params and reassigns them so the view
     * is laid out again.
     */
    private void applyAnimatedHeight(ValueAnimator animation) {
        ViewGroup.LayoutParams lp = getView().getLayoutParams();
        if (lp != null) {
            lp.height = (int) animation.getAnimatedValue();
            getView().setLayoutParams(lp);
        }
    }

    /**
     * Requires a bound model. Margins are applied in left, top, right, bottom order from the
     * border. setKeyword runs after adding the view and only publishes if the keyword changed, for
     * example after cancel reset it to null.
     */
    public void attach(@NonNull FrameLayout card) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, computeHeight());
        SearchCardBorder border = model.getSearchCardBorder();
        if (border != null) {
            int[] margins = border.getMargins();
            lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
        }
        card.addView(getView(), lp);
        setKeyword(model.getKeyword());
    }

    /**
     * Resetting keyword to null makes the next setKeyword or attach republish even the same
     * keyword. The model height returns to the template default, the page is told to cancel, and
     * render tracking stops without any report.
     */
    public void cancel() {
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        keyword = null;
        model.setHeight(((SearchTpH5Object) model.getTmplObject()).defaultHeight);

        TraceLogger2.info("SearchH5ItemWebView.cancel:instanceId=%s", instanceId);
        JSONObject event = new JSONObject();
        event.put("instanceId", instanceId);
        publish("cancel", event);

        renderPending = false;
        renderReportPending = false;
        handler.removeCallbacks(timeoutTask);
    }

    /**
     * The animation is cancelled first because its update listener keeps writing to this view's
     * layout params.
     */
    public void detach(@NonNull FrameLayout card) {
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        card.removeView(getView());
    }

    public void destroy() {
        TraceLogger2.info("SearchH5ItemWebView.destroy:instanceId=%s", instanceId);
        if (runtimeEntry != null) {
            runtimeEntry.handleDestroy();
        }
        if (channel != null) {
            for (String eventName : EVENT_NAMES) {
                channel.unsubscribe(eventName, this);
            }
        }
        renderPending = false;
        renderReportPending = false;
        this.handler.removeCallbacks(timeoutTask);
    }

    /**
     * Empty or unchanged URLs are skipped; the stored url is the raw one, while the loaded one has
     * instanceId appended, so comparisons use the raw form.
     */
    public final void loadUrl(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.equals(this.url, url)) {
            return;
        }
        TraceLogger2.info("SearchH5ItemWebView.loadUrl:" + url);
        this.url = url;
        this.runtimeEntry.loadUrl(SearchUtils.appendQueryParameter(url, "instanceId", String.valueOf(instanceId)));
    }

    @Override
    public void handleEvent(String namespace, String eventName, boolean isSticky, String type, JSONObject params) {
        // Every event is logged only when Doraemon's running mode is 1.
        if (Doraemon.getRunningMode() == 1) {
            TraceLogger2.info("SearchH5ItemWebView.handleEvent:namespace=%s,eventName=%s,args=%s", namespace, eventName, params);
        }
        if (!TextUtils.equals(namespace, "dt_search")) {
            return;
        }
        // A missing instanceId reads as 0 with fastjson's getIntValue.
        final int instanceId = params.getIntValue("instanceId");
        if (instanceId != this.instanceId) {
            return;
        }
        String requestId = params.getString("requestId");

        // Events arriving after the activity is no longer alive are ignored.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        switch (eventName) {
            case "onHeightChanged":
                // The height arrives as a string and is parsed on the UI thread.
                String height = params.getString("height");
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int intValue = 0;
                        try {
                            // A parse failure leaves intValue at 0, which is then handled like a
                            // real height of 0.
                            intValue = Integer.parseInt(height);
                        } catch (NumberFormatException e) {
                            TraceLogger2.error("search", e, "SearchH5ItemWebView.onHeightChanged error :height=%s", new Object[]{height});
                        }
                        if (intValue < 0) {
                            return;
                        }
                        // An unchanged height is ignored. For example, if the page sends "120"
                        // while the model height is 0, success and cost are reported, the height
                        // becomes 120, and the card animates to dp2px(120).
                        if (model.getHeight() == intValue) {
                            return;
                        }
                        // Success is reported first so the pending timeout is removed before it
                        // can report failure.
                        reportRenderSuccess();
                        reportRenderCost();
                        model.setHeight(intValue);
                        animateHeight(computeHeight());
                    }
                });
                break;
            case "onSearchShow":
                if (model != null && SearchParams.isExposureLogEnabled()) {
                    // Args are set on the shared log model only for this one exposure and then
                    // cleared so they do not carry into later logs.
                    ItemLogModel itemLogModel = model.getItemLogModel();
                    itemLogModel.setArgs(params.getString("args"));
                    SearchTracker.getInstance().searchResultExposure(model.getItemLogModel());
                    itemLogModel.setArgs(null);
                }
                break;
            case "onSearchClick":
                if (model != null) {
                    // Same temporary-args pattern as the exposure case, applied to the click log.
                    ItemLogModel itemLogModel = model.getItemLogModel();
                    itemLogModel.setArgs(params.getString("args"));
                    SearchTracker.getInstance().searchResultClick(activity, 20001, model.getItemLogModel());
                    itemLogModel.setArgs(null);
                }
                break;
            case "getSearchParam":
                // The requestId is echoed back so the page can match this reply to its request.
                sendGetSearchParam(model.getKeyword(), requestId);
                break;
            default:
                break;
        }
    }

    public final void sendGetSearchParam(String keyword, String requestId) {
        TraceLogger2.info("SearchH5ItemWebView.onGetSearchParam:keyword=%s,requestId=%s,params=%s", keyword, requestId, model != null ? model.getParams() : null);
        publish("onGetSearchParam", this.buildEventParams(keyword, requestId));
    }

    @NonNull
    public final JSONObject buildEventParams(String keyword, String requestId) {
        Map<String, String> extraParams = model != null ? model.getParams() : null;
        JSONObject aiSearchParamJson = buildAiSearchParam();
        JSONObject obj = new JSONObject();
        obj.put("keyword", keyword == null ? "" : keyword);
        obj.put("requestId", requestId == null ? "" : requestId);
        obj.put("instanceId", instanceId);
        if (aiSearchParamJson != null) {
            obj.put("aiParam", aiSearchParamJson);
        }
        if (extraParams != null) {
            for (String key : extraParams.keySet()) {
                obj.put(key, extraParams.get(key));
            }
        }
        return obj;
    }

    /**
     * Returns null when the model has no AI search param, which leaves aiParam out of the payload;
     * otherwise both ranges are copied into JSON arrays.
     */
    public final JSONObject buildAiSearchParam() {
        AISearchParam aiParam = model.getAiSearchParam();
        if (aiParam == null) {
            return null;
        }
        JSONArray knowledgeRangeArr = new JSONArray();
        JSONArray searchRangeArr = new JSONArray();
        for (String item : aiParam.knowledgeRange) {
            knowledgeRangeArr.add(item);
        }
        for (String item : aiParam.searchRange) {
            searchRangeArr.add(item);
        }
        JSONObject obj = new JSONObject();
        obj.put("knowledgeRange", knowledgeRangeArr);
        obj.put("searchRange", searchRangeArr);
        obj.put("deepThinking", aiParam.deepThinking);
        return obj;
    }

    /**
     * Publishes non-sticky; this does nothing when no channel was obtained.
     */
    public final void publish(String eventName, JSONObject params) {
        if (channel != null) {
            channel.publish(eventName, false, params);
        }
    }

    /**
     * Only the first call after startRenderTimer reports. The duration runs from the timer start
     * to now and is tagged with the model URL.
     */
    public final void reportRenderCost() {
        long cost = System.currentTimeMillis() - this.renderStartTime;
        if (!this.renderReportPending) {
            return;
        }
        this.renderReportPending = false;
        TraceLogger2.info("SearchH5ItemWebView.checkRenderCost:cost=%s", cost);
        Map<String, String> measures = new HashMap<>();
        measures.put("url", model == null ? null : model.getUrl());
        ZeroUsability.reportCustomMeasure("Search", "h5_card_render_duration", cost, measures, Collections.EMPTY_MAP);
    }

    /**
     * Runs from the timeout. It does nothing if success was already reported or tracking was
     * stopped by cancel or destroy; otherwise it reports the keyword, selected org and log map.
     */
    public final void reportRenderFail() {
        if (!this.renderPending) {
            return;
        }
        this.renderPending = false;
        String keyword = model == null ? null : model.getKeyword();
        String selectedOrgId = String.valueOf(ContactInterface.getInstance().getSelectedOrgId());
        String url = model == null ? null : model.getUrl();
        TraceLogger2.info("SearchH5ItemWebView.checkRenderFail:kw=%s,selectedOrgId=%s", keyword, selectedOrgId);
        Map map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("selectedOrgId", selectedOrgId);
        map.put("logMap", model.getItemLogModel() != null ? model.getItemLogModel().getLogMap() : null);
        ZeroUsability.reportFail("Search", "h5_card_render", "-1", "checkRenderFail:url=" + url, map);
    }

    /**
     * Success also removes the pending timeout, so reportRenderFail cannot run for this render.
     */
    public final void reportRenderSuccess() {
        if (!this.renderPending) {
            return;
        }
        this.renderPending = false;
        handler.removeCallbacks(this.timeoutTask);
        long cost = System.currentTimeMillis() - this.renderStartTime;
        TraceLogger2.info("SearchH5ItemWebView.checkRenderSuccess:cost=%s", cost);
        ZeroUsability.reportSuccess("Search", "h5_card_render");
    }

    /**
     * Activity.runOnUiThread runs the task at once when called on the UI thread and otherwise
     * posts it.
     */
    public final void runOnUiThread(Runnable run) {
        this.activity.runOnUiThread(run);
    }

}
