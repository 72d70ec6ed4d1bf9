package com.alibaba.android.dingtalkbase.widgets;

/** The built-in emotions as the emotion panel and the input boxes name them. */
public class EmotionParser {

    /** What a built-in emotion of the panel stands for: the key written into the text. */
    public static class EmotionIdentifier {
        public final String key;

        public EmotionIdentifier(String key) {
            this.key = key;
        }
    }

    // chat emotions
    /** A built-in emotion of the panel's grid, by the name written into the text for it. */
    public static class EmotionItem {
        private final String name;

        public EmotionItem(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
