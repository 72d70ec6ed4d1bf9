/*
 * Answers workmate queries and follow requests from the CircleMateServer instance, handing each
 * result to the listener before the method returns. Paging treats the cursor as an offset: the
 * next cursor is that offset plus the number of mates returned.
 */
package unnamed;

import com.alibaba.android.dingtalk.circle.profession.idl.model.MateFollowRequest;
import com.alibaba.android.dingtalk.circle.profession.idl.model.MateInfoRequest;
import com.alibaba.android.dingtalk.circle.profession.idl.object.MateInfoResponseObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.laiwang.idl.server.CircleMateServer;

import java.util.ArrayList;
import java.util.List;

/** The circle module's calls to the workmates server. */
public final class CircleApiClient {
    private static final CircleApiClient INSTANCE = new CircleApiClient();

    public static CircleApiClient getInstance() {
        return INSTANCE;
    }

    /** A page of workmates from the request's cursor; the next cursor follows the last one given. */
    public void queryMateInfo(MateInfoRequest request, ApiEventListener<MateInfoResponseObject> listener) {
        CircleMateServer server = CircleMateServer.getInstance();
        // A null cursor starts at 0 and a null size passes -1, the same size queryAllMates asks
        // for.
        long cursor = request.cursor == null ? 0L : request.cursor;
        int size = request.size == null ? -1 : request.size;
        MateInfoResponseObject response = new MateInfoResponseObject();
        response.mates = server.queryMates(cursor, size);
        // For example, cursor 20 with 10 mates returned gives next cursor 30, and hasMore is true
        // only while 30 is below the server's mate count.
        response.nextCursor = cursor + response.mates.size();
        response.hasMore = response.nextCursor < server.mateCount();
        listener.onDataReceived(response);
    }

    public void queryAllMates(ApiEventListener<MateInfoResponseObject> listener) {
        MateInfoResponseObject response = new MateInfoResponseObject();
        response.mates = CircleMateServer.getInstance().queryMates(0L, -1);
        response.nextCursor = (long) response.mates.size();
        listener.onDataReceived(response);
    }

    /** Follows every workmate named; a request without a uid fails the whole batch. */
    public void followBatch(List<MateFollowRequest> requests, ApiEventListener<Void> listener) {
        List<Long> uids = new ArrayList<>();
        for (MateFollowRequest request : requests) {
            // A null entry fails the batch just as a missing uid does; an empty list calls follow
            // with no uids and still reports success.
            if (request == null || request.uid == null) {
                listener.onException("param_error", "a follow request has no uid");
                return;
            }
            uids.add(request.uid);
        }
        CircleMateServer.getInstance().follow(uids);
        listener.onDataReceived(null);
    }
}
