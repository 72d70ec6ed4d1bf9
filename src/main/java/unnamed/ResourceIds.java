/*
 * Mixes layout ids and view ids from R in one flat class. template_id, list_favorites,
 * list_members and layout_empty come from R.id, and the rest come from R.layout. A view id only
 * resolves inside a layout that declares it, so pair them accordingly.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * Layouts and view ids of the cloud space screens.
 */
public final class ResourceIds {
    public static final int activity_space_no_auth = R.layout.activity_space_no_auth;
    public static final int activity_space_blank = R.layout.activity_space_blank;
    public static final int activity_space_permission_setting_layout = R.layout.activity_space_permission_setting_layout;
    public static final int space_public_area_safe_mode_layout = R.layout.space_public_area_safe_mode_layout;
    public static final int cspace_edit_name = R.layout.cspace_edit_name;
    public static final int template_id = R.id.template_id;
    public static final int space_favorite_list = R.layout.space_favorite_list;
    public static final int list_favorites = R.id.list_favorites;
    public static final int space_members_fragment = R.layout.space_members_fragment;
    public static final int list_members = R.id.list_members;
    public static final int layout_empty = R.id.layout_empty;

    private ResourceIds() {
    }
}
