/*
 * Builds its screen in code: one horizontal LinearLayout with a 48 dp square image for each entry
 * of EmojiResources.EMOJIS, in the map's iteration order. A tap sets the result and closes the
 * picker.
 */
package com.alibaba.android.dingtalkbase.widgets.views.emoji;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

import java.util.Map;

import unnamed.ActivityUtils;
import unnamed.EmojiResources;

/**
 * Emoji picker: one button per emoji the app draws; the chosen one goes back as the "emoji"
 * extra.
 */
public class SelectEmojiActivity extends DingtalkBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout row = new LinearLayout(this);
        int size = ActivityUtils.dp2px(this, 48);
        // Each loop entry is final, so every button's click lambda keeps its own entry's key.
        for (final Map.Entry<String, Integer> emoji : EmojiResources.EMOJIS.entrySet()) {
            ImageView button = new ImageView(this);
            button.setImageResource(emoji.getValue());
            // The key doubles as the content description, so accessibility services read the
            // emoji's key.
            button.setContentDescription(emoji.getKey());
            button.setOnClickListener(v -> {
                // Only a tap sets RESULT_OK. Leaving any other way keeps the activity's default
                // result.
                setResult(RESULT_OK, new Intent().putExtra("emoji", emoji.getKey()));
                finish();
            });
            row.addView(button, new LinearLayout.LayoutParams(size, size));
        }
        setContentView(row);
    }
}
