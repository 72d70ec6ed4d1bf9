// Stands in for the media protocol's (com.laiwang.protocol.media) kinds of media a media id can name.
package com.laiwang.protocol.media;

public enum MediaType {
    IMAGE_JPG,
    IMAGE_GIF
}
