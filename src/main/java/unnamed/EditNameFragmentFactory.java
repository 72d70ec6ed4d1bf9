package unnamed;

import android.os.Parcelable;

import com.alibaba.dingtalk.cspace.functions.editname.SpaceCreateFolderArgs;
import com.alibaba.dingtalk.cspace.functions.editname.SpaceEditNameFragment;
import com.alibaba.dingtalk.cspace.functions.editname.SpaceRenameCoFolderArgs;

/**
 * The name-editing fragment for args it knows how to edit; null for any other.
 */
public final class EditNameFragmentFactory {

    private EditNameFragmentFactory() {
    }

    public static SpaceEditNameFragment create(Parcelable args) {
        if (args instanceof SpaceCreateFolderArgs || args instanceof SpaceRenameCoFolderArgs) {
            return new SpaceEditNameFragment();
        }
        return null;
    }
}
