// Stands in for the cloud-drive backup SDK's (com.alicloud) server environment: its name, kind and hosts.
package com.alicloud.backup.network;

public interface DevEnv {
    String getEnvName();

    boolean isRelease();

    boolean isPreRelease();

    String getGetOpenApiToken();

    String getOpenApiHost();

    String getRpcBaseApiHost();
}
