/*
 * Hosts the mail agent configuration screen: onCreate places one of two configuration fragments in
 * a container and registers the activity as that fragment's IMailServerConfigCallback. The
 * fragment's isForbidEditMailAcount request is answered here by asking RpcClient for the
 * organization's email login mode and reducing it to a boolean. A single options-menu item with id
 * 2 opens a settings page through MainModuleInterface. Each method first checks the $surgeonFlag
 * hook and, when InstrumentAPI reports support for it, hands the call to the hook and skips its
 * own body.
 */
package com.alibaba.alimei.mail.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.alimei.idl.model.OrgEmailLoginMode;
import com.alibaba.alimei.mail.fragment.CMailMainAgentConfigFragment;
import com.alibaba.alimei.mail.fragment.IMailServerConfigCallback;
import com.alibaba.alimei.mail.fragment.MailAgentConfigFragment;
import com.alibaba.alimei.mail.fragment.MailBaseFragment;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.BoolUtils;
import unnamed.MailModeUtils;
import unnamed.ResDrawable;
import unnamed.ResId;
import unnamed.ResLayout;
import unnamed.ResString;
import unnamed.RpcClient;

public class MailAgentConfigActivity extends MailBaseActivity
        implements IMailServerConfigCallback {
    /**
     * Checked at the start of each method with that method's key; when supported, the call and its
     * arguments go through this hook instead of the method body.
     */
    private static transient ISurgeon $surgeonFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (InstrumentAPI.support($surgeonFlag, "-228833530")) {
            $surgeonFlag.surgeon$dispatch("-228833530", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(ResLayout.cmail_base_container);
        MailBaseFragment mailConfigFragment;
        // A fragment already in the container, such as one restored after recreation, is reused
        // with the callback attached again, so a second fragment is not added on top of it.
        Fragment restoredFragment = getSupportFragmentManager().findFragmentById(ResId.cmail_container);
        if (restoredFragment instanceof CMailMainAgentConfigFragment) {
            ((CMailMainAgentConfigFragment) restoredFragment).setCallback(this);
            return;
        } else if (restoredFragment instanceof MailAgentConfigFragment) {
            ((MailAgentConfigFragment) restoredFragment).setCallback(this);
            return;
        }
        // isCMailEnabled decides which fragment type is created; either way the activity becomes
        // its callback before the fragment is added.
        if (MailModeUtils.isCMailEnabled()) {
            mailConfigFragment = new CMailMainAgentConfigFragment();
            ((CMailMainAgentConfigFragment) mailConfigFragment).setCallback(this);
        } else {
            mailConfigFragment = new MailAgentConfigFragment();
            ((MailAgentConfigFragment) mailConfigFragment).setCallback(this);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(ResId.cmail_container, mailConfigFragment, null);
        // commitAllowingStateLoss lets the add proceed even after state has been saved, though the
        // add is then missing if that saved state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (InstrumentAPI.support($surgeonFlag, "-2054708899")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("-2054708899", new Object[]{this, menu})).booleanValue();
        }
        // Id 2 is the value onOptionsItemSelected matches; group 0 and order 0 leave placement to
        // the defaults.
        MenuItem menuItem = menu.add(0, 2, 0, ResString.experience);

        menuItem.setIcon(ResDrawable.ic_actbar_guide);
        // Keeps the icon in the action bar.
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (InstrumentAPI.support($surgeonFlag, "-1154305579")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("-1154305579", new Object[]{this, item})).booleanValue();
        }
        // The settings page address is passed under the "url" key to MainModuleInterface, which
        // opens it from this activity.
        if (item.getItemId() == 2) {
            Bundle b = new Bundle();
            MainModuleInterface mmi = MainModuleInterface.getInstance();
            b.putString("url", "https://tms.vendor.example/markets/app/common_email_settings");
            mmi.onActivityNewIntent(this, b);
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void isForbidEditMailAcount(final ApiEventListener<Boolean> callback) {
        if (InstrumentAPI.support($surgeonFlag, "-1818033676")) {
            $surgeonFlag.surgeon$dispatch("-1818033676", new Object[]{this, callback});
            return;
        }

        // The answer arrives asynchronously through this listener, and every outcome is forwarded
        // to callback only when callback is non-null.
        RpcClient.getInstance().queryOrgEmailLoginMode(new ApiEventListener<OrgEmailLoginMode>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onDataReceived(OrgEmailLoginMode data) {
                if (InstrumentAPI.support($surgeonFlag, "1529670156")) {
                    $surgeonFlag.surgeon$dispatch("1529670156", new Object[]{this, data});
                    return;
                }

                // Null data or a null isForce both yield false through the default; isForce true
                // yields true.
                if (callback != null) {
                    // Editing is forbidden only when the org forces its login mode
                    callback.onDataReceived(data != null && BoolUtils.valueOrDefault(data.isForce, false));
                }
            }

            @Override
            public void onException(String errorCode, String reason) {
                if (InstrumentAPI.support($surgeonFlag, "1974243442")) {
                    $surgeonFlag.surgeon$dispatch("1974243442", new Object[]{this, errorCode, reason});
                    return;
                }

                // errorCode and reason are passed on unchanged.
                if (callback != null) {
                    callback.onException(errorCode, reason);
                }
            }

            @Override
            public void onProgress(Object data, int process) {
                // Progress updates do nothing beyond the hook check.
                if (InstrumentAPI.support($surgeonFlag, "1959327511")) {
                    $surgeonFlag.surgeon$dispatch("1959327511", new Object[]{this, data, Integer.valueOf(process)});
                }
            }
        });
    }
}
