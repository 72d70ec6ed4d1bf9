/*
 * Creates a new mail subscription data source on every call; the class itself cannot be
 * instantiated.
 */
package unnamed;

import com.alibaba.alimei.mail.present.MailSubscribeDataSource;

public final class MailDataSourceFactory {

    private MailDataSourceFactory() {
    }

    public static MailSubscribeDataSource create() {
        return new MailSubscribeDataSource();
    }
}
