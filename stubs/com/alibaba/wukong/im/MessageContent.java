// Stands in for the IM SDK's message contents (com.alibaba.wukong): the kinds of content a message carries; each kind is added by the part that reads it.
package com.alibaba.wukong.im;

public interface MessageContent {
    // edit a sent message
    /** The content type (1 text, 1200 robot markdown, 1205 reply...); 0 when not known. */
    default int type() {
        return 0;
    }

    /** A reply to another message: the reply's own text. */
    interface ReplyMessageContent extends MessageContent {
        String getReplyText();

        /** The name of the replied message's sender; null when not known. */
        default String getSourceNick() {
            return null;
        }
    }

    /** A robot's markdown message: its title and markdown body. */
    interface RobotMarkdownContent extends MessageContent {
        String title();

        String text();
    }

    /** A video sent in a chat. */
    interface VideoContent extends MessageContent {
        String url();

        String picUrl();

        long duration();

        long size();

        long bitrate();

        int getWidth();

        int getHeight();

        int getPicWidth();

        int getPicHeight();

        String getAuthUrl();

        String getAuthCode();

        String getPicAuthUrl();

        String getPicAuthCode();
    }

    /** A video file sent as a common (non-streamed) video. */
    interface CommonVideoContent extends MessageContent {
        String url();

        String picUrl();

        long duration();

        long size();

        int getWidth();

        int getHeight();

        int getPicWidth();

        int getPicHeight();

        String getAuthUrl();

        String getAuthCode();

        String getPicAuthUrl();

        String getPicAuthCode();
    }

    /** A link shared in a chat: a page's title and address. */
    interface LinkedContent extends MessageContent {
        String title();

        String url();
    }

    /** A file kept in a cloud space (a voice note, a document) sent in a chat. */
    interface SpaceContent extends MessageContent {
        String spaceId();

        String fileId();

        String fileType();
    }

    /** A place sent on a map. */
    interface GeoContent extends MessageContent {
        double latitude();

        double longitude();

        String locationName();
    }

    /** Several messages forwarded as one, under a title. */
    interface ForwardCombineContent extends MessageContent {
        String title();

        java.util.List<Message> contents();
    }

    /** Plain text (and the content type it was sent as). */
    interface TextContent extends MessageContent {
        int type();

        String text();
    }

    /** A voice message. */
    interface AudioContent extends MessageContent {
    }

    /** A voice message of an encrypted chat. */
    interface EncryptAudioContent extends MessageContent {
    }

    /** An interactive card: the card's id, the app and widget that render it, and its card version (1 or 2). */
    interface InteractiveCardContent extends MessageContent {
        long getCardId();

        String getAppId();

        String getWidgetName();

        default int getVersion() {
            return 1;
        }
    }

    // chat emotions
    /** An emotion (sticker): its id, its picture's media id and url, and the message it replies to (0 for none). */
    interface EmotionContent extends MessageContent {
        long emotionId();

        String mediaId();

        String url();

        long replyMessageId();
    }

    // rich input
    /** A rich text: its payload (v2) and, for a reply, the replied message. */
    interface RichTextMessageContent extends MessageContent {
        String getPayloadV2();

        /** The replied message; null when the rich text replies to none. */
        ReplyInfo getReplyInfo();

        interface ReplyInfo {
            Message getSourceMessage();

            String getSourceNick();
        }
    }

    /** A picture: its file or url, sent as the original or compressed. */
    interface ImageContent extends MessageContent {
        String url();

        boolean isOriginal();
    }
}
