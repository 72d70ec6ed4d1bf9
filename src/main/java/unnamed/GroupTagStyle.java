/*
 * Immutable tag style made only through its builder, whose show type starts as ONLY_TAG and may be
 * replaced before build.
 */
package unnamed;

import com.alibaba.android.dingtalkim.grouptag.GroupTagShowType;

/**
 * How a view shows a group's tags.
 */
public class GroupTagStyle {
    public final GroupTagShowType showType;

    private GroupTagStyle(GroupTagShowType showType) {
        this.showType = showType;
    }

    public static class Builder {
        private GroupTagShowType showType = GroupTagShowType.ONLY_TAG;

        /**
         * A null passed here is kept and reaches the built style.
         */
        public Builder showType(GroupTagShowType showType) {
            this.showType = showType;
            return this;
        }

        public GroupTagStyle build() {
            return new GroupTagStyle(showType);
        }
    }
}
