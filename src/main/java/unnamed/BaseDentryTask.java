package unnamed;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.alimei.restfulapi.v2.request.dentry.DentryDeleteItem;
import com.alibaba.alimei.restfulapi.v2.response.DentryBooleanResult;
import com.alibaba.alimei.restfulapi.v2.response.DentryBooleanResultItem;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.cspace.SpaceDentryServer;

import java.util.ArrayList;
import java.util.List;

/**
 * A task on entries of a cloud space: prepare() fills the request, sendRequest() sends it, and the
 * server's answer comes back through onResult().
 */
public class BaseDentryTask {
    public final String taskId;
    public final String action;
    public final String taskName;
    public String accountName;
    public DentryDeleteRequest request = new DentryDeleteRequest();
    public DentryDatasource dentryDatasource = DentryDatasource.getInstance();
    public DentryBooleanResult result;
    public String errorCode;

    public BaseDentryTask(String taskId, String action, String taskName) {
        this.taskId = taskId;
        this.action = action;
        this.taskName = taskName;
    }

    /** Runs the task: nothing is sent when prepare() refuses. */
    public final void execute() {
        if (prepare()) {
            sendRequest();
        }
    }

    public boolean prepare() {
        return true;
    }

    public void sendRequest() {
    }

    public void onResult(DentryBooleanResult result) {
        this.result = result;
    }

    /**
     * Sends the request and, once answered, hands the result on; the changed entries and their
     * parent folders are what the answer refreshes.
     */
    public void refreshDentries(List<DentryModel> oldDentries, List<DentryModel> newDentries, String oldParent, String newParent) {
        List<String> targets = new ArrayList<>();
        if (request.getItems() != null) {
            for (DentryDeleteItem item : request.getItems()) {
                targets.add(item.getPath());
            }
        }
        boolean physical = request.getItems() != null && !request.getItems().isEmpty() && request.getItems().get(0).isPhysical();
        SpaceDentryServer.getInstance().deleteDentries(request.getSpaceId(), targets, physical, new RequestHandler<boolean[]>() {
            @Override
            public void onSuccess(boolean[] done) {
                List<DentryBooleanResultItem> items = new ArrayList<>();
                for (boolean ok : done) {
                    items.add(new DentryBooleanResultItem(ok));
                }
                onResult(new DentryBooleanResult(items));
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                errorCode = code;
                onResult(null);
            }
        });
    }
}
