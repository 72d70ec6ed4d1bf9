package com.alibaba.android.user.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalk.userbase.idl.LoginResultModel;
import com.alibaba.android.dingtalkbase.event.EventCenterAPI;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.login.v3.LoginEntryPresenter;
import com.alibaba.android.user.login.v3.LoginThirdPartyManager;

import unnamed.AccountManager;
import unnamed.ActivityUtils;
import unnamed.IdRes2;
import unnamed.ListenerRegistry;
import unnamed.LoginApiImpl;
import unnamed.LoginFeatureFlags;
import unnamed.StringRes4;

/**
 * The plainest sign-in page: it takes an account (mobile number or email) and starts the sign-in
 * flow for it (LoginEntryPresenter.startLogin: the account's factors, then the chosen one). It
 * covers its page until an account is signed in, then goes, with the factor panels shown over it.
 */
public class SignInFragment extends Fragment {
    public static final String TAG = "sign_in";

    public EditText accountView;
    private final EventCenterAPI.EventListener signedIn = event -> {
        if (event != null && event.type == 3 && isAdded() && getView() != null && getView().getParent() != null) {
            // the factor panels the sign-in flow showed over this page go with it
            ViewGroup content = (ViewGroup) getView().getParent();
            for (int i = content.getChildCount() - 1; content.getChildAt(i) != getView(); i--) {
                content.removeViewAt(i);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(getContext());
        page.setId(IdRes2.root_view);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        page.setClickable(true);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        page.setPadding(pad, pad * 4, pad, pad);
        accountView = new EditText(getContext());
        accountView.setHint(StringRes4.dt_third_party_login_normal);
        accountView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        page.addView(accountView);
        Button signIn = new Button(getContext());
        signIn.setText(StringRes4.dt_login_immediate);
        signIn.setOnClickListener(v -> LoginEntryPresenter.startLogin(requireActivity(), accountView.getText().toString().trim(), 0, true));
        page.addView(signIn);
        ListenerRegistry.getInstance().registerListener(signedIn);
        return page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (LoginFeatureFlags.isGpThirdPartyLoginEnabled()) {
            // the providers' sign-in is offered first; "email or mobile" goes back to the account form.
            // A provider's auth code comes from its app, which this build has none of: the sign-in
            // service is asked without one and its refusal is shown.
            new LoginThirdPartyManager().initThirdPartyView(requireActivity(), null, (factor, args) -> {
                LoginApiImpl.getInstance().loginByOauthCodeV2(factor.factorCode, null, "login", new ApiEventListener<LoginResultModel>() {
                    @Override
                    public void onDataReceived(LoginResultModel data) {
                        AccountManager.getInstance().signIn(data.uid);
                    }

                    @Override
                    public void onException(String code, String reason) {
                        ActivityUtils.showError(code, reason);
                    }
                });
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    @Override
    public void onDestroyView() {
        ListenerRegistry.getInstance().unregisterListener(signedIn);
        super.onDestroyView();
    }
}
