package unnamed;

import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalk.userbase.model.OrgNodeItemObject;

/** Names and kinds of the nodes of an organisation's tree. */
public final class DeptNodeUtils {
    private DeptNodeUtils() {
    }

    /** The name of the node's department (its virtual department when it stands in one). */
    public static String getNodeName(OrgNodeItemObject node) {
        if (node == null) {
            return null;
        }
        OrgDeptObject dept = node.vDeptObject != null ? node.vDeptObject : node.deptObject;
        return dept == null ? null : dept.deptName;
    }

    /** A virtual department has no place in the tree: its id is not a real (positive) one. */
    public static boolean isVirtualDept(OrgDeptObject dept) {
        return dept != null && dept.deptId < 0;
    }
}
