// Stands in for the IM SDK's category service (com.alibaba.wukong.im.impl): keeps the categories and listeners in process.
package com.alibaba.wukong.im.impl;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.CategoryService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.category.CategoryObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CategoryChangeListener;

public class CategoryServiceImpl implements CategoryService {
    private final Map<Long, CategoryObject> categories = new ConcurrentHashMap<>();
    private final List<CategoryChangeListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addCategoryChangeListener(CategoryChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeCategoryChangeListener(CategoryChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void getCategoryById(long categoryId, Callback<CategoryObject> callback) {
        IMServer.succeed(callback, categories.get(categoryId));
    }

    /** Keeps the category (as the server would after the user made it). */
    public void putCategory(CategoryObject category) {
        categories.put(category.id, category);
    }

    /** Tells the listeners that the conversations changed category. */
    public void notifyCategoriesChanged(List<Conversation> conversations) {
        for (CategoryChangeListener listener : listeners) {
            listener.onCategoriesChanged(conversations);
        }
    }

    public List<CategoryChangeListener> getListeners() {
        return listeners;
    }

    public void clear() {
        categories.clear();
        listeners.clear();
    }
}
