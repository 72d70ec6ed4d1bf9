/*
 * Keeps a conversation screen's category label in step with the category service. onCreate
 * registers a listener that rebinds the currently bound conversation when a change batch contains
 * it, and onDestroy removes that listener. bindConversation records the conversation and then
 * shows a known category title directly, looks an unknown category up asynchronously, or hides the
 * container. Subclasses must assign categoryContainer and categoryTitleView before binding, and
 * may override the empty setTop hook, which learns whether the category id is 1. The top bar is
 * shown only for a supported conversation whose filter does not ban feature 3004.
 */
package com.alibaba.android.dingtalkim.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.CategoryService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.category.CategoryObject;
import com.alibaba.wukong.im.context.IMModule;

import java.util.List;

import unnamed.ImLogger;
import unnamed.CategoryTypes;
import unnamed.CategoryTitleFormatter;
import unnamed.ActivityUtils;
import unnamed.ConversationFlags;
import unnamed.SubConvConfig;
import unnamed.CategoryConfig;
import unnamed.CategoryChangeListener;
import unnamed.ConversationCategories;
import unnamed.CallbackFactory;

public class ConversationBaseActivity extends IMBaseActivity {


    //保存对话实例
    public Activity activity = this;
    public String conversationCid;
    public DingtalkConversation dingtalkConversation = null;


    public SubConvConfig categoryFilter;

    // 会话分组的控件
    public View categoryContainer;
    public TextView categoryTitleView;
    // 会话分组变化的监听
    public CategoryChangeListener categoryChangeListener;

    // 顶部栏控件
    public View topBarView;

    // 会话支持且未设置 3004 标记时才展示顶部栏
    public boolean shouldShowTopBar() {
        // False whenever dingtalkConversation is null, so the bar stays hidden until a
        // conversation is set.
        return dingtalkConversation != null
                && ConversationFlags.isSupported(dingtalkConversation.mConversation)
                && !hasCategoryFlag(3004);
    }

    public void updateTopBarVisibility() {
        if (topBarView != null) {
            // Does nothing until topBarView has been assigned.
            topBarView.setVisibility(shouldShowTopBar() ? View.VISIBLE : View.GONE);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerCategoryChangeListener();
    }
    private void registerCategoryChangeListener() {
        // The null check keeps a second call from registering another listener.
        if (categoryChangeListener == null) {
            categoryChangeListener = new CategoryChangeListener() {
                @Override public void onCategoriesChanged(List<Conversation> conversations) {
                    // Ignores empty batches, changes that arrive before any conversation is bound,
                    // and changes after the activity is gone.
                    if (conversations == null || conversations.isEmpty() || currentConversation == null || !ActivityUtils.isActivityAlive(ConversationBaseActivity.this)) {
                        return;
                    }
                    for (Conversation c : conversations) {
                        // Matching is by conversation id; only the first match is rebound, using
                        // the updated object from the batch.
                        if (c != null && TextUtils.equals(c.conversationId(), currentConversation.conversationId())) {
                            bindConversation(c);
                            break;
                        }
                    }
                }
            };

            IMEngine.getIMService(CategoryService.class).addCategoryChangeListener(categoryChangeListener);
        }
    }

    @Override public void onDestroy() {
        if (categoryChangeListener != null) {
            CategoryService categoryService = IMEngine.getIMService(CategoryService.class);
            // Unregistering here stops callbacks into a destroyed activity; nulling the field lets
            // a later registration create a fresh listener.
            categoryService.removeCategoryChangeListener(categoryChangeListener);
            categoryChangeListener = null;
        }
        super.onDestroy();
    }
    /**
     * 记录当前绑定的会话
     */
    public Conversation currentConversation;
    public void bindConversation(Conversation conversation) {
        // If the views are not assigned yet, currentConversation is not updated, so category
        // changes will not rebind this conversation either.
        if (conversation == null || categoryContainer == null || categoryTitleView == null) {
            return;
        }
        // Recorded before the tag check, so conversations tagged 16 are still tracked by the
        // listener even though their label is left untouched.
        this.currentConversation = conversation;
        if (conversation.tag() == 16L) {
            // 该标记的会话不显示会话分组信息
            return;
        }
        // With categories disabled or for a sub-conversation, the container is hidden.
        if (CategoryConfig.isCategoryEnabled() && !ConversationUtils.isSubConversation(conversation)) {
            long categoryId = ConversationCategories.getCategoryId(conversation);
            if (CategoryTypes.isValidCategory(categoryId)) {
                categoryContainer.setVisibility(View.VISIBLE);
                categoryTitleView.setText(CategoryTitleFormatter.getCategoryTitle(categoryId));
                // setTop receives true only when the category id is exactly 1.
                setTop(categoryId == 1L);
            } else {
                // An id that is not a known category gets setTop(false) first, and the label is
                // filled only once the lookup returns.
                setTop(false);
                CategoryService service = IMModule.getInstance().getService(CategoryService.class);
                //查询对话的分组
                service.getCategoryById(categoryId, CallbackFactory.getInstance().newCallback(new Callback<CategoryObject>() {
                    @Override
                    public void onSuccess(CategoryObject categoryObject) {
                        if (ActivityUtils.isActivityAlive(ConversationBaseActivity.this)) {
                            // A null category hides the container instead of showing an empty
                            // title.
                            if (categoryObject == null) {
                                categoryContainer.setVisibility(View.GONE);
                            } else {
                                categoryContainer.setVisibility(View.VISIBLE);
                                categoryTitleView.setText(CategoryTitleFormatter.formatTitle(categoryObject.title, categoryObject.id));
                            }
                        }
                    }

                    @Override
                    public void onProgress(CategoryObject categoryObject, int progress) {

                    }

                    @Override
                    public void onException(String code, String reason) {
                        categoryContainer.setVisibility(View.GONE);
                        ImLogger.error("im", null, StringUtils.concat("getCategory info fail s:", code, " s1:", reason));
                    }
                }, Callback.class, this));
            }
        } else {
            categoryContainer.setVisibility(View.GONE);
        }
    }

    public boolean hasCategoryFlag(int flag) {
        // A null filter bans nothing, so shouldShowTopBar then depends only on the conversation.
        return categoryFilter != null && categoryFilter.isFeatureBanned(flag);
    }

    public void setTop(boolean top) {
    }


}
