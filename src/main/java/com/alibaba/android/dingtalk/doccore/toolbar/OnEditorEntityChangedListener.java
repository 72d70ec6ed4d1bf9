package com.alibaba.android.dingtalk.doccore.toolbar;

import com.alibaba.android.dingtalk.doccore.base.EditorBizEntity;

/** Gets the editor entity when it changes. */
public interface OnEditorEntityChangedListener {
    void updateEditorEntity(EditorBizEntity entity);
}
