/*
 * An empty class, with no fields or methods beyond Object's.
 */
package com.alibaba.laiwang.photokit.browser;

public class PhotoObject {
}
