// Stands in for the media protocol's (com.laiwang.protocol.media) error for a media id it cannot read.
package com.laiwang.protocol.media;

public class MediaIdEncodingException extends Exception {
    public MediaIdEncodingException(String message) {
        super(message);
    }
}
