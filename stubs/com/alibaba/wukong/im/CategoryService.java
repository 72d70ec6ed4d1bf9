// Stands in for the IM SDK's category service (com.alibaba.wukong.im): the user's conversation categories and their changes.
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.category.CategoryObject;

import unnamed.CategoryChangeListener;

public interface CategoryService {

    void addCategoryChangeListener(CategoryChangeListener listener);

    void removeCategoryChangeListener(CategoryChangeListener listener);

    /** The category with that id; a success with null when there is none. */
    void getCategoryById(long categoryId, Callback<CategoryObject> callback);
}
