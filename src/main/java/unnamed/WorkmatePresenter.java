/*
 * Loads workmate data through CircleApiClient and passes the results to a CircleWorkmateView. The
 * paged query keeps its cursor and hasMore state in the shared request field, so calls with
 * refresh true continue from where the last page ended. The full-list and batch-follow calls keep
 * no state. They log failures, show an error, and then tell the view where they can.
 */
package unnamed;

import com.alibaba.android.dingtalk.circle.profession.idl.model.MateFollowRequest;
import com.alibaba.android.dingtalk.circle.profession.idl.model.MateInfoRequest;
import com.alibaba.android.dingtalk.circle.profession.idl.object.MateInfoResponseObject;
import com.alibaba.android.dingtalk.circle.profession.workmate.CircleWorkmateRequest;
import com.alibaba.android.dingtalk.circle.profession.workmate.CircleWorkmateView;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.List;

public class WorkmatePresenter {
    public CircleWorkmateRequest request;
    public CircleWorkmateView view;

    public WorkmatePresenter(CircleWorkmateView view){
        this.view = view;
    }
    public void fetchWorkmates(final boolean refresh) {
        // A call with refresh false, or the first call, builds a new request, so paging restarts
        // from the beginning. Only refresh true reuses the stored cursor.
        if (request == null || !refresh) {
            request = new CircleWorkmateRequest();
        }
        // When no pages remain, the view gets a null list with refresh true and no request is
        // sent.
        if (refresh && !request.isHasMore()) {
            if (view != null) {
                view.fetchWorkmate(null, true);
            }
            return;
        }
        if (request.getRequest() == null) {
            MateInfoRequest mateRequest = new MateInfoRequest();
            request.setRequest(mateRequest);
        }
        final MateInfoRequest mateRequest = request.getRequest();
        // A missing or invalid cursor falls back to 0, the starting point for the query.
        if (mateRequest.cursor == null || NumberUtil.isInvalid(mateRequest.cursor)) {
            mateRequest.cursor = Long.valueOf("0");
        }
        // Each page requests 20 mates with profile data attached.
        mateRequest.size = 20;
        mateRequest.attachProfile = true;
        CircleApiClient.getInstance().queryMateInfo(mateRequest, new ApiEventListener<MateInfoResponseObject>() {
            @Override
            public void onDataReceived(MateInfoResponseObject data) {
                // A null response leaves the cursor and hasMore unchanged and does not notify the
                // view.
                if (data == null) {
                    return;
                }
                // Storing nextCursor and hasMore lets the next call with refresh true fetch the
                // following page.
                mateRequest.cursor = data.nextCursor;
                request.setRequest(mateRequest);
                request.setHasMore(data.hasMore);
                if (view != null) {
                    view.fetchWorkmate(data.mates, refresh);
                }

            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                Logger6.e("fetchWorkmate errorCode ", errorCode, ", errorMsg " + errorMsg);

                // On failure the view is not called, so it keeps its current list, and the cursor
                // stays unchanged for a retry.
                ActivityUtils.showError(errorCode, errorMsg);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
    }

    public void fetchAllWorkmates() {

        CircleApiClient.getInstance().queryAllMates(new ApiEventListener<MateInfoResponseObject>() {


            @Override
            public void onDataReceived(MateInfoResponseObject data) {
                if (data == null) {
                    return;
                }
                if (view != null) {
                    // Only the mates list is passed on. This call uses no cursor or paging state.
                    view.fetchAllWorkmate(data.mates);
                }

            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                Logger6.e("fetchAllWorkmate errorCode ", errorCode, ", errorMsg " + errorMsg);

                ActivityUtils.showError(errorCode, errorMsg);
                if (view != null) {
                    // A null list tells the view that the full load failed, after the error has
                    // been shown.
                    view.fetchAllWorkmate(null);
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
    }

    public void followBatch(List<MateFollowRequest> mateFollowRequests) {

        CircleApiClient.getInstance().followBatch(mateFollowRequests, new ApiEventListener<Void>() {
            @Override
            public void onDataReceived(Void data) {
                if (view != null) {
                    // The view receives true on success and false after the error has been shown.
                    view.showFollowBatchResult(true);
                }

            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                Logger6.e("followBatch errorCode ", errorCode, ", errorMsg " + errorMsg);

                ActivityUtils.showError(errorCode, errorMsg);
                if (view != null) {
                    view.showFollowBatchResult(false);
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
    }
}
