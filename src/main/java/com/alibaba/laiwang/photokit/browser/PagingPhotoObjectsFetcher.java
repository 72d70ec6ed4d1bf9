/*
 * Empty interface: implementing it requires no methods and adds no behaviour.
 */
package com.alibaba.laiwang.photokit.browser;

public interface PagingPhotoObjectsFetcher {
}
