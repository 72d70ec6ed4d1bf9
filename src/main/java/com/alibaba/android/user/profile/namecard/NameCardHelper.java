/*
 * Builds the name-card rows for one organisation employee. Any supplied department rows come
 * first, in the map's iteration order. Then each ext property keyed title or workStation that has
 * a value gets its own MyOrgInfo row. The static Companion instance is the entry point, and each
 * call returns a new list.
 */
package com.alibaba.android.user.profile.namecard;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgExtPropertyObject;
import com.alibaba.android.user.profile.v2.UserInfoItemObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The name-card rows of an employee: each department, then the title and work station properties. */
public class NameCardHelper {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** deptItems: the department rows by department id; withDepts false leaves them out. */
        public List<UserInfoItemObject> build(OrgEmployeeExtensionObject employee, Map<Long, UserInfoItemObject> deptItems, boolean withDepts) {
            List<UserInfoItemObject> items = new ArrayList<>();
            // A null employee gives an empty list that can still be added to, never null.
            if (employee == null) {
                return items;
            }
            // A null map counts as having no departments.
            if (withDepts && deptItems != null) {
                items.addAll(deptItems.values());
            }
            if (employee.extPropertyObjectList != null) {
                for (OrgExtPropertyObject property : employee.extPropertyObjectList) {
                    // Skips null properties, properties without a field definition (their key
                    // can't be read) and empty values, so no label appears without a value.
                    if (property == null || property.orgExtFieldObject == null || TextUtils.isEmpty(property.itemValue)) {
                        continue;
                    }
                    String key = property.orgExtFieldObject.itemKey;
                    // Rows follow the property list's order; e.g. [title=Engineer, phone=…,
                    // workStation=B2] adds two rows after the departments.
                    if ("title".equals(key) || "workStation".equals(key)) {
                        UserInfoItemObject item = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.MyOrgInfo);
                        item.mTip = property.itemName;
                        item.mContent = property.itemValue;
                        items.add(item);
                    }
                }
            }
            return items;
        }
    }
}
