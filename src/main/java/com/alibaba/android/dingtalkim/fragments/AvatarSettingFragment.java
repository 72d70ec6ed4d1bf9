/*
 * The picture and enterprise values live in fields that the page sets, and refresh() copies them
 * into the views. Setters only store their value, so nothing shows until refresh() runs. Tapping
 * the preview opens the system image picker, and onActivityResult stores the picked image's URI as
 * the avatar and refreshes.
 */
package com.alibaba.android.dingtalkim.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;

import unnamed.IdRes3;
import unnamed.LayoutRes3;

/**
 * Shows the group avatar being set: the picture (or the enterprise icon) and the enterprise name
 * with its suffix icon. The page sets the values, then calls refresh(). Tapping the picture picks
 * another one from the album.
 */
public class AvatarSettingFragment extends Fragment {
    private String avatar;
    private boolean useEnterpriseIcon;
    private String enterpriseName;
    private int enterpriseNameSuffixIconResId;
    private String enterpriseIcon;
    private boolean uploading;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes3.im_fragment_avatar_setting, container, false);
        // The result comes back to onActivityResult under REQUEST_PICK_AVATAR.
        root.findViewById(IdRes3.avatar_preview).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK_AVATAR));
        return root;
    }

    private static final int REQUEST_PICK_AVATAR = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result with no URI leaves the current avatar
        // as it was.
        if (requestCode == REQUEST_PICK_AVATAR && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The avatar becomes the URI string of the picked image, replacing any value the page
            // set.
            avatar = data.getData().toString();
            refresh();
        }
    }

    /**
     * Stores the value only; the page must call refresh() to show it.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setUseEnterpriseIcon(boolean useEnterpriseIcon) {
        this.useEnterpriseIcon = useEnterpriseIcon;
    }

    public boolean isUseEnterpriseIcon() {
        return useEnterpriseIcon;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseNameSuffixIconResId(int resId) {
        this.enterpriseNameSuffixIconResId = resId;
    }

    public void setEnterpriseIcon(String enterpriseIcon) {
        this.enterpriseIcon = enterpriseIcon;
    }

    /** True while a picked picture is still being uploaded. */
    public boolean isUploading() {
        return uploading;
    }

    /** Shows the values set so far. */
    public void refresh() {
        View root = getView();
        // Before the view is created or after it is destroyed, nothing is drawn; values set
        // meanwhile show on the next refresh().
        if (root == null) {
            return;
        }
        AvatarImageView preview = (AvatarImageView) root.findViewById(IdRes3.avatar_preview);
        // While useEnterpriseIcon is true the enterprise icon is shown, even after a picture is
        // picked; the avatar is still stored.
        preview.setAvatar(enterpriseName, useEnterpriseIcon ? enterpriseIcon : avatar);
        TextView name = (TextView) root.findViewById(IdRes3.enterprise_name);
        // A null or empty name hides the name row.
        if (TextUtils.isEmpty(enterpriseName)) {
            name.setVisibility(View.GONE);
        } else {
            name.setVisibility(View.VISIBLE);
            name.setText(enterpriseName);
            // The suffix icon sits at the end of the name; a resource id of 0 shows no icon.
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, enterpriseNameSuffixIconResId, 0);
        }
    }
}
