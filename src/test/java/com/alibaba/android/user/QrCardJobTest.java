/*
 * Checks the personal QR card reached from the profile, the share-room page fed by intent extras,
 * and the delivery of exchange-room pushes to registered callbacks. The card and share-room checks
 * read views right after setup or after a timed looper drain, which pins down when rendering
 * happens. The push test registers on a singleton handler and removes its callback at the end, so
 * later pushes don't land in its list.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.user.contact.activities.MyQrcodeActivity;
import com.alibaba.android.user.contact.fragments.MyQRCodePersonalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;

import com.alibaba.android.dingtalk.userbase.idl.namecard.CardRoomPushModel;
import com.alibaba.android.dingtalk.userbase.model.CardRoomPushObject;
import com.alibaba.android.user.namecard.utils.ExchangeCardHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import unnamed.IdRes2;

@RunWith(RobolectricTestRunner.class)
public class QrCardJobTest {

    @Test
    public void myQrCodeShowsThePersonalCardBright() {
        com.alibaba.android.user.profile.MyProfileActivityV3 profile = MyProfileJobTest.openProfile(0);
        profile.findViewById(unnamed.R.id.tv_my_profile_qrcode).performClick();
        MyQrcodeActivity activity = Robolectric.buildActivity(MyQrcodeActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        // The personal card is a fragment placed in the activity's QR container during setup.
        MyQRCodePersonalFragment card = (MyQRCodePersonalFragment) activity.getSupportFragmentManager().findFragmentById(IdRes2.ll_qrcord_container);
        assertEquals("Lin", card.nameView.getText().toString());
        // The encoded content is the scan-join link with the current uid and the nick as query
        // values, so a different uid gives a different code.
        assertEquals("https://h5.dingtalk.com/scan-join/index.html?targetUid="
                + com.alibaba.android.dingtalk.userbase.UserContext.getInstance().getCurrentUid() + "&targetUname=Lin", card.qrcodeContent);
        // A drawable is already present, so the code image is built during setup, without a looper
        // drain.
        assertTrue(card.qrcodeView.getDrawable() != null);
        // The page sets its window brightness to 0.8; the 0.001 delta absorbs float rounding.
        assertEquals(0.8f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // This class has no after-test hook, so the signed-in state is reset here.
        com.alibaba.android.dingtalk.userbase.UserProfileStore.getInstance().setProfileExtension(null);
        com.alibaba.android.dingtalk.userbase.UserContext.getInstance().setCurrentUid(0L);
    }

    @Test
    public void shareRoomDrawsTheQrCodeOfItsExtraAndHidesTheProgress() {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.alibaba.android.user.namecard.exchange.activity.NameCardExchangeShareRoomActivity.class).putExtra("qrcode", "room-7");
        com.alibaba.android.user.namecard.exchange.activity.NameCardExchangeShareRoomActivity activity =
                Robolectric.buildActivity(com.alibaba.android.user.namecard.exchange.activity.NameCardExchangeShareRoomActivity.class, intent).setup().get();
        // Runs the main-looper tasks due within the next 600 ms, so a delayed render lands before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(activity.qrCodeImage.getDrawable() != null);
        assertEquals(android.view.View.GONE, activity.qrCodeProgress.getVisibility());
    }

    @Test
    public void exchangeRoomPushesReachTheCallbackOnTheMainThreadWithoutEmptyRooms() {
        final List<CardRoomPushObject> got = new ArrayList<>();
        // The callback receives a list of pushes, so a method reference to addAll collects them.
        ExchangeCardHandler.ExchangeCardCallback callback = got::addAll;
        ExchangeCardHandler handler = ExchangeCardHandler.getInstance();
        handler.addCallback(callback);
        CardRoomPushModel joined = new CardRoomPushModel();
        joined.roomId = "room-7";
        joined.uid = 42L;
        joined.nick = "Lin";

        // Sends one complete push, one with no fields set and a null entry; the second argument is
        // passed as null.
        handler.onReceived(Arrays.asList(joined, new CardRoomPushModel(), null), null);
        // Nothing arrives synchronously, because delivery is posted to the main looper.
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        // Only the complete push comes through, converted with its room id and uid kept.
        assertEquals(1, got.size());
        assertEquals("room-7", got.get(0).roomId);
        assertEquals(42L, got.get(0).uid);
        handler.removeCallback(callback);
    }

    @Test
    public void shareRoomShowsTheAddressOfItsExtra() {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.alibaba.android.user.namecard.exchange.activity.NameCardExchangeShareRoomActivity.class)
                .putExtra("qrcode", "room-8").putExtra("address", "Hall A, Hangzhou");
        com.alibaba.android.user.namecard.exchange.activity.NameCardExchangeShareRoomActivity activity =
                Robolectric.buildActivity(com.alibaba.android.user.namecard.exchange.activity.NameCardExchangeShareRoomActivity.class, intent).setup().get();
        // The address extra is shown during setup, with no looper drain needed.
        assertEquals("Hall A, Hangzhou", activity.addressText.getText().toString());
    }
}
