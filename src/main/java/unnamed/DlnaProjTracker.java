/*
 * Records the timing of one projection request and reports it as UT analytics events. The
 * constructor takes the current request from the projection API and decides once whether its
 * analytics are ignored. The callbacks are meant to run in order: onPreReq, onPreResult, onReq,
 * onReqResp, then onSucc or onExit. Each one stamps System.nanoTime() into the request's runtime
 * info. It does this even when analytics are ignored, and a tick left at 0 means that stage never
 * happened. Events share one pattern: fill Properties through addUtPropIf, add the event-specific
 * keys, then commit the event.
 */
package unnamed;

import com.tmalltv.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.multiscreen.Client;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjExitReason;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjReq;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjRuntimeInfo;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjSuccMode;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjSuccReason;

import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * UT tracker for proj
 */
public class DlnaProjTracker {
    public ElapsedTimer reqTimer = new ElapsedTimer();
    public ElapsedTimer preTimer = new ElapsedTimer();
    public DlnaProjReq req;
    public boolean ignoreUt;

    public DlnaProjTracker() {
        LogEx.info(this.getLogTag(), "hit");
        this.req = DlnaApiBu.api().proj().req();
        // shouldIgnoreUt2 reads this.req.mUrl, so req must be assigned on the line above before
        // this call.
        this.ignoreUt = this.shouldIgnoreUt2(this.req.mDev);
        LogEx.info(this.getLogTag(), "ignore ut: " + this.ignoreUt);
    }

    /**
     * Branding's own ignore rule wins first. Otherwise analytics are ignored when the device
     * should use MP4 but the request URL contains "m3u8" and not ".mp4". For example, "a.m3u8" is
     * ignored, while "a.mp4?t=m3u8" is kept. The device is a parameter, but the URL always comes
     * from this.req.
     */
    public final boolean shouldIgnoreUt2(Client dev) {
        boolean ignore = false;

        if (DlnaApiBu.api().branding().shouldIgnoreUt(dev)) {
            ignore = true;
            LogEx.info(this.getLogTag(), "ignore ut for branding");
        } else if (DlnaApiBu.api().branding().shouldUseMp4(dev) &&
                this.req.mUrl.contains("m3u8") && !this.req.mUrl.contains(".mp4")) {
            ignore = true;
            LogEx.warn(this.getLogTag(), "ignore ut for mp4, url: " + this.req.mUrl);
        } else {
            ignore = false;
        }

        return ignore;
    }

    public void onSucc(DlnaProjSuccReason reason, DlnaProjSuccMode mode) {
        LogEx.info(this.getLogTag(), "hit, reason: " + reason + ", mode: " + mode);

        // The success ticks are stored before the ignoreUt check so that commitFastReq still sees
        // a complete runtime state.
        if (DlnaProjSuccReason.STAT == reason) {
            req.runtime().mStatSuccTick = System.nanoTime();
        } else if (DlnaProjSuccReason.PROG == reason) {
            req.runtime().mProgSuccTick = System.nanoTime();
        } else {
            AssertUtil.check(false);
        }

        if (this.ignoreUt) {
            return;
        }

        Properties props = new Properties();
        DlnaApiBu.api().proj().addUtPropIf(props);
        PropUtil.set(props, "proj_succ_reason", reason.name(),
                "proj_time_cost", String.valueOf(this.reqTimer.elapsed()));

        // In STAT_OR_PROG mode an extra tp_succ_ex is sent, and then the reason-specific event is
        // sent with the same props object.
        if (DlnaProjSuccMode.STAT_OR_PROG == mode) {
            SupportApiBu.api().ut().commitEvt("tp_succ_ex", props);
        }

        if (DlnaProjSuccReason.STAT == reason) {
            SupportApiBu.api().ut().commitEvt("tp_succ_play", props);
        } else if (DlnaProjSuccReason.PROG == reason) {
            SupportApiBu.api().ut().commitEvt("tp_succ", props);
        } else {
            AssertUtil.check(false);
        }
    }

    /**
     * commit fast req tp
     */
    public final void commitFastReq() {
        // A value of 0 or less disables the fast-request event. The value is compared with whole
        // seconds further below.
        final long fastReqInterval = DlnaApiBu.api().branding().getFastReqInterval(this.req.mDev);
        if (fastReqInterval <= 0) { // skip
            LogEx.info(this.getLogTag(), "skip for cfg val");
            return;
        }

        final DlnaProjRuntimeInfo runtime = this.req.runtime();
        LogEx.info(this.getLogTag(), "cur info: " + runtime.toString());

        // An inconsistent tick set only asserts in debug builds. In every build it is logged and
        // skipped.
        if (!runtime.checkTick()) {
            LogEx.error(this.getLogTag(), "invalid runtime tick");
            if (AppEnv.getInstance().isDebug()) {
                AssertUtil.check(false);
            }

            return;
        }

        // check: has real tp ?
        if (0L == runtime.mReqTick) {
            LogEx.info(this.getLogTag(), "skip for no req");
            return;
        }

        // check: already succ ?
        if (0 != runtime.mStatSuccTick || 0 != runtime.mProgSuccTick) {
            LogEx.info(this.getLogTag(), "skip for already succ");
            return;
        }

        // check: below thresh ?
        long exitElapsedS = TimeUnit.NANOSECONDS.toSeconds(runtime.mExitTick - runtime.mPreReqTick);
        LogEx.info(this.getLogTag(), "elapsed: " + exitElapsedS);
        // The elapsed time runs from the pre-request to the exit and is truncated to whole
        // seconds. For example, 2.9e9 ns gives 2. With an interval of 3, FAST_REQ_2 is committed;
        // with an interval of 2 it is skipped. It relies on onExit having set mExitTick first.
        if (exitElapsedS >= fastReqInterval) {
            LogEx.info(this.getLogTag(), "skip for not fast req: " + exitElapsedS);
            return;
        }

        LogEx.info(this.getLogTag(), "commit fast req");

        final Properties props = new Properties();
        DlnaApiBu.api().proj().addUtPropIf(props);
        PropUtil.set(props, "proj_succ_reason", "FAST_REQ_2");
        SupportApiBu.api().ut().commitEvt("tp_succ_ex", props);
    }

    public void onExit(DlnaProjExitReason reason) {
        AssertUtil.check(null != reason);
        LogEx.info(this.getLogTag(), "hit, reason: " + reason);

        // The exit tick must be stored before commitFastReq runs below, because that method reads
        // it.
        this.req.runtime().mExitTick = System.nanoTime();
        this.req.runtime().mExitReason = reason;

        if (this.ignoreUt) {
            return;
        }

        // Only exit reasons flagged mProcessFastReq can produce the extra tp_succ_ex fast-request
        // event.
        if (reason.mProcessFastReq) {
            this.commitFastReq();
        }

        Properties props = new Properties();
        DlnaApiBu.api().proj().addUtPropIf(props);
        PropUtil.set(props, "proj_exit_reason", reason.name());
        // reqTimer is started only in onReq when analytics are not ignored. An exit before any
        // request therefore leaves proj_time_cost out.
        if (this.reqTimer.isStarted()) {
            PropUtil.set(props, "proj_time_cost", String.valueOf(this.reqTimer.elapsed()));
        }

        SupportApiBu.api().ut().commitEvt("tp_exit", props);
    }

    public void onReqResp(int errCode, String retryErrCode) {
        LogEx.info(this.getLogTag(), "hit, err code: "
                + errCode + ", retry err codes: " + retryErrCode);

        // The response tick and code are kept even when analytics are ignored.
        this.req.runtime().mReqRespTick = System.nanoTime();
        this.req.runtime().mReqRespCode = errCode;

        if (this.ignoreUt) {
            return;
        }

        Properties props = new Properties();
        DlnaApiBu.api().proj().addUtPropIf(props);
        PropUtil.set(props, "proj_ret_code", String.valueOf(errCode),
                "proj_retry_ret_codes", retryErrCode,
                "proj_time_cost", String.valueOf(this.reqTimer.elapsed()));

        SupportApiBu.api().ut().commitEvt("tp_req_succ", props);
    }

    public void onReq() {
        LogEx.info(this.getLogTag(), "hit");

        // tp_req, and tp_req_no_mp4 below, are committed without checking ignoreUt. tp_req_no_mp4
        // fires when the device should use MP4 but the URL lacks ".mp4".
        Properties props = new Properties();
        DlnaApiBu.api().proj().addUtPropIf(props);
        SupportApiBu.api().ut().commitEvt("tp_req", props);

        if (null != this.req.mDev && DlnaApiBu.api().branding().shouldUseMp4(this.req.mDev)
                && null != this.req.mUrl && !this.req.mUrl.contains(".mp4")) {
            SupportApiBu.api().ut().commitEvt("tp_req_no_mp4", props);
        }

        // A nonzero mReqTick is what commitFastReq treats as a real request having been made.
        this.req.runtime().mReqTick = System.nanoTime();

        if (!this.ignoreUt) {
            this.reqTimer.start();
        }
    }

    public void onPreReq() {
        LogEx.info(this.getLogTag(), "hit");

        this.req.runtime().mPreReqTick = System.nanoTime();

        // preTimer always starts, even when ignored. Ignored sessions still send tp_pre, tagged
        // with proj_ut_ignore=true.
        this.preTimer.start();

        Properties props = new Properties();
        DlnaApiBu.api().proj().addUtPropIf(props);

        if (this.ignoreUt) {
            props = PropUtil.set(props, "proj_ut_ignore", Boolean.toString(true));
        }

        SupportApiBu.api().ut().commitEvt("tp_pre", props);
    }

    public void onPreResult(boolean succ, String msg) {
        LogEx.info(this.getLogTag(), "hit, succ: " + succ + ", msg: " + msg);

        if (this.ignoreUt) {
            return;
        }

        Properties props = new Properties();
        DlnaApiBu.api().proj().addUtPropIf(props);
        // proj_time_cost here is measured from onPreReq's preTimer, not from reqTimer.
        PropUtil.set(props,
                "proj_pre_result", String.valueOf(succ),
                "proj_pre_msg", msg,
                "proj_time_cost", String.valueOf(this.preTimer.elapsed()));

        SupportApiBu.api().ut().commitEvt("tp_pre_result", props);
    }

    public void onEnd() {
        LogEx.info(this.getLogTag(), "hit");
    }

    public final String getLogTag() {
        return LogEx.tag(this);
    }
}
