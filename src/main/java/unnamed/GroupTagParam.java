/*
 * Immutable header tag settings built in two steps: Builder.create fixes the show type,
 * setImmersive may turn immersion on, and build copies both into a new GroupTagParam.
 */
package unnamed;

import com.alibaba.android.dingtalkim.grouptag.GroupTagShowType;

/**
 * How a group's tags are shown in a header: icon or name, and whether the page is immersive.
 */
public class GroupTagParam {
    public final GroupTagShowType showType;
    public final boolean immersive;

    /**
     * Private, so instances come only from the builder.
     */
    private GroupTagParam(GroupTagShowType showType, boolean immersive) {
        this.showType = showType;
        this.immersive = immersive;
    }

    public static class Builder {
        private final GroupTagShowType showType;
        /**
         * Stays false unless setImmersive is called before build.
         */
        private boolean immersive;

        private Builder(GroupTagShowType showType) {
            this.showType = showType;
        }

        public static Builder create(GroupTagShowType showType) {
            return new Builder(showType);
        }

        public Builder setImmersive(boolean immersive) {
            this.immersive = immersive;
            return this;
        }

        public GroupTagParam build() {
            return new GroupTagParam(showType, immersive);
        }
    }
}
