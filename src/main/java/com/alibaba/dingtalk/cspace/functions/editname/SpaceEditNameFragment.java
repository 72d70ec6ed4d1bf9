/*
 * Hosts the edit-name screen and acts as the View for whichever presenter fits the args it was
 * given. createFromIntent asks EditNameFragmentFactory for a fragment and copies the intent extras
 * into its arguments. onCreate then builds a presenter from the same "intent_key_args" parcelable.
 * onActivityCreated calls presenter.start, and both the OK menu item and the keyboard Done action
 * send the trimmed text to presenter.editName. The setters, exit and the loading calls do nothing
 * once the host activity is no longer alive.
 */
package com.alibaba.dingtalk.cspace.functions.editname;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.dingtalkbase.widgets.views.ClearableEditText;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;

import unnamed.ActivityUtils;
import unnamed.EditNameFragmentFactory;
import unnamed.ImLogger;
import unnamed.ObjectUtils;
import unnamed.ResourceIds;
import unnamed.StringIds;
import unnamed.UiHelper;
import unnamed.ViewIds;

public class SpaceEditNameFragment extends DingtalkBaseFragment implements SpaceEditNameContract.View {

    /**
     * Returns null for a null intent or when the factory gives no fragment for the args. Otherwise
     * the whole extras bundle becomes the fragment's arguments, which onCreate reads.
     */
    public static SpaceEditNameFragment createFromIntent(Intent intent) {
        if (null == intent) {
            return null;
        }

        SpaceEditNameFragment face = EditNameFragmentFactory.create(intent.getParcelableExtra("intent_key_args"));
        if (null == face) {
            return null;
        }

        face.setArguments(intent.getExtras());
        return face;
    }

    public SpaceEditNameContract.Presenter presenter;
    public ClearableEditText nameEditText;
    public String okText;
    public MenuItem okMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        // The factory result is only checked for null and is not stored; the presenter field is
        // filled only through setPresenter. Null arguments or a null result end in a failure
        // toast, a log line and exit.
        if (null != arguments
                && EditNamePresenterFactory.create(this, getActivity(), arguments.getParcelable("intent_key_args")) != null) {
            return;
        }
        ActivityUtils.showToast(StringIds.dt_cspace_fail_tip);
        ImLogger.log("CSpace", "SpaceEditNameFragment",
                "onCreate: can not create presenter");
        exit();

    }

    @Override
    public int getLayoutId() {
        return ResourceIds.cspace_edit_name;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        nameEditText = mRootView.findViewById(ViewIds.edt_name);
        // Typing toggles OK on whether the field holds any text. Whitespace-only text still
        // enables it, and the trimmed empty string is then caught by the presenter's empty check.
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                UiHelper.setMenuItemEnabled(
                        okMenuItem,
                        !TextUtils.isEmpty(nameEditText.getText().toString())
                );
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    presenter.editName(nameEditText.getText().toString().trim());
                }
                // Returning false keeps the Done key's default handling after the name has been
                // submitted.
                return false;
            }
        });

        // Removing any pending task before posting means a repeated view creation queues only one
        // keyboard request, which runs 200 ms later.
        nameEditText.removeCallbacks(showKeyboardTask);
        nameEditText.postDelayed(showKeyboardTask, 200);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // presenter is null when onCreate could not build one, and in that case the screen has
        // already been asked to exit.
        if (null != presenter) {
            presenter.start();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A label set through setOkText replaces the default one; setOkText invalidates the menu,
        // so this method runs again with the new text.
        okMenuItem = menu.add(0, Menu.FIRST + 1, 0, okText != null ? okText : getString(StringIds.sure));
        okMenuItem.setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST + 1) {
            // Id FIRST + 1 matches the item added in onCreateOptionsMenu, and the name is trimmed
            // before the presenter sees it.
            presenter.editName(nameEditText.getText().toString().trim());
            DoraemonUT.uploadClickProps(null, "Ok", null, "a3140.12348669");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(String text) {
        if (isActive()) {
            getActivity().setTitle(text);
        }
    }

    @Override
    public void setHint(String hint) {
        if (isActive()) {
            nameEditText.setHint(hint);
        }
    }

    @Override
    public void setOkEnable(boolean enable) {
        if (isActive()) {
            UiHelper.setMenuItemEnabled(okMenuItem, enable);
        }
    }

    @Override
    public void setOkText(String okText) {
        if (isActive()) {
            this.okText = okText;
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void setName(String name) {
        if (isActive()) {
            nameEditText.setText(name);
        }
    }

    @Override
    public void exit() {
        if (isActive()) {
            getActivity().finish();
        }
    }

    @Override
    public void showError(String title, String message) {
        // Unlike the other view methods, this one runs without an isActive check.
        ActivityUtils.showErrorTip(title, message);
    }

    @Override
    public void showLoading() {
        if (!isActive()) {
            return;
        }

        UiHelper.showLoading(getActivity());
    }

    @Override
    public void dismissLoading() {
        if (!isActive()) {
            return;
        }

        UiHelper.hideLoading(getActivity());
    }

    @Override
    public void setPresenter(SpaceEditNameContract.Presenter presenter) {
        this.presenter = ObjectUtils.checkNotNull(presenter);
    }

    @Override
    public boolean isActive() {
        // Presenter callbacks check this before touching the view after an asynchronous reply.
        return ActivityUtils.isActivityAlive(getActivity());
    }

    public boolean onBackPressed() {
        return false;
    }

    // Focuses the name field, opens the soft keyboard and moves the cursor to the end.
    public final Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            // Runs only while the activity is alive and the field has taken focus. Moving the
            // selection to the end puts the cursor after any pre-filled text, such as the current
            // name when renaming.
            if (isActive() && nameEditText.requestFocus()) {
                InputMethodManager imm = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null == imm) {
                    return;
                }
                imm.showSoftInput(nameEditText, 0);
                int length = nameEditText.getText().toString().length();
                if (length > 0) {
                    nameEditText.setSelection(length);
                }
            }
        }
    };
}
