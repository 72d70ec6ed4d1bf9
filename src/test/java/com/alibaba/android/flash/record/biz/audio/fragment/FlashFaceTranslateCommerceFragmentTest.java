package com.alibaba.android.flash.record.biz.audio.fragment;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.flash.commerce.FlashCommerceView;
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceWallModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class FlashFaceTranslateCommerceFragmentTest {

    private FlashFaceTranslateCommerceFragment show(Bundle args) {
        FragmentActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FlashFaceTranslateCommerceFragment fragment = new FlashFaceTranslateCommerceFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void unlicensedTranslationShowsTheLockedWall() {
        // The recorder hands over the wall the commerce check answered with (no licence).
        CommerceWallModel wall = new CommerceWallModel();
        Bundle args = new Bundle();
        args.putSerializable("arg_key_data", wall);
        FlashCommerceView view = show(args).getView().findViewById(ViewIds.view_commerce);

        assertSame(wall, view.getWallModel());
        TextView notice = (TextView) view.getChildAt(0);
        assertTrue(notice.getText().toString().contains("licence"));
    }

    @Test
    public void missingWallLeavesTheViewUnbound() {
        FlashCommerceView view = show(new Bundle()).getView().findViewById(ViewIds.view_commerce);
        assertNull(view.getWallModel());
    }
}
