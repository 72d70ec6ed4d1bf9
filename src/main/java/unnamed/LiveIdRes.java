/*
 * Exposes the view id of the ad float card widget's stub.
 */
package unnamed;

public class LiveIdRes {
    public static final int stub_ad_float_card_widget = R.id.stub_ad_float_card_widget;
}
