// Stands in for the mini-app container's (com.alibaba.ariver) answer to an app restart request.
package com.alibaba.ariver.app.api;

public class AppRestartResult {
}
