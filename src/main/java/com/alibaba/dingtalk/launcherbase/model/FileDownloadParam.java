/*
 * Empty class; carries no fields, only the default constructor.
 */
package com.alibaba.dingtalk.launcherbase.model;

public class FileDownloadParam {
}
