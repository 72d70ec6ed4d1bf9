/*
 * Checks the fallback answers of the `TelConfInterface` singleton in a plain JUnit run. Each call
 * returns the same instance, there is no current conference id, and the screen state is
 * `NotSharing`. A biz-number fetch reports one exception through its listener.
 */
package com.alibaba.dingtalk.telebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.telebase.api.ScreenShareState;
import com.alibaba.dingtalk.telebase.models.TelBizNumInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class TelConfInterfaceTest {

    @Test
    public void withoutImplementationTheApiAnswersItsFallbacks() {
        TelConfInterface api = TelConfInterface.getInstance();
        // Two calls return the identical object, so anything set through one is seen through the
        // other.
        assertSame(api, TelConfInterface.getInstance());
        assertNull(api.getCurrentConfId());
        assertEquals(ScreenShareState.NotSharing, api.getScreenShareState());
        final List<String> errors = new ArrayList<>();
        api.fetchBizNumInfo(new ApiEventListener<TelBizNumInfo>() {
            @Override
            public void onDataReceived(TelBizNumInfo data) {
            }

            @Override
            public void onException(String code, String reason) {
                errors.add(code);
            }
        });
        // Exactly one code means `onException` ran once, before `fetchBizNumInfo` returned. A data
        // callback would leave this list unchanged.
        assertEquals(1, errors.size());
    }
}
