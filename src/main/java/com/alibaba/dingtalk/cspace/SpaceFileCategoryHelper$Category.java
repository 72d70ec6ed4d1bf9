package com.alibaba.dingtalk.cspace;

import unnamed.DrawableIds;
import unnamed.StringIds;

/**
 * Each constant carries an icon drawable id, a display-name string id, a category string and a
 * statistics string.
 */
public enum SpaceFileCategoryHelper$Category {
    /**
     * 枚举定义
     */
    DOC(DrawableIds.file_txt, StringIds.search_type_doc, "document", "doc"),
    ZIP(DrawableIds.file_zip, StringIds.search_type_zip, "archive", "zip"),
    PIC(DrawableIds.file_pic, StringIds.search_type_image, "image", "pic"),
    VIDEO(DrawableIds.file_video, StringIds.search_type_video, "video", "video"),
    AUDIO(DrawableIds.file_audio, StringIds.search_type_audio, "audio", "audio"),
    APP(DrawableIds.file_app, StringIds.search_type_app, "app", "app"),
    OTHER(DrawableIds.file_unkonwn, StringIds.search_type_other, "other", "other");

    SpaceFileCategoryHelper$Category(int iconResId, int nameResId, String categoryString, String statisticString) {
        mIconResId = iconResId;
        mNameResId = nameResId;
        mCategoryString = categoryString;
        mStatisticString = statisticString;
    }

    /**
     * Package-private so the adapter can read the resource ids directly.
     */
    int mIconResId;
    int mNameResId;

    private String mCategoryString;
    private String mStatisticString;

    public String getCategoryString() {
        return mCategoryString;
    }

    public String getStatisticString() {
        return mStatisticString;
    }

}
