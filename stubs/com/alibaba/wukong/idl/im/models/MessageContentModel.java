// Stands in for the IM SDK's sync model (com.alibaba.wukong.idl): a synced message's content: its type and text, and a link's title and address.
package com.alibaba.wukong.idl.im.models;

public class MessageContentModel {
    public Integer contentType;
    public String text;
    public String title;
    public String url;
}
