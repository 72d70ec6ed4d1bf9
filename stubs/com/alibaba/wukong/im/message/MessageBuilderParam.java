// Stands in for the IM SDK's message builder input (com.alibaba.wukong.im.message): what a message to build carries.
package com.alibaba.wukong.im.message;

public class MessageBuilderParam {
}
