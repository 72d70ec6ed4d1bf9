// Stands in for the IM SDK's conversation category (com.alibaba.wukong.im.category): a named group of conversations.
package com.alibaba.wukong.im.category;

public class CategoryObject {
    public long id;
    public String title;

    public CategoryObject() {
    }

    public CategoryObject(long id, String title) {
        this.id = id;
        this.title = title;
    }
}
