/*
 * Settings screen that switches the app between online and offline mode through two radio buttons,
 * stores the choice with SharedPref.updateStatus as "true" or "false", and can clear offline data.
 * Going offline asks MainActivity to start a download, and clearing data asks MainActivity to
 * remove it. Results come back as SettingsEvent messages on the EventBus and are handled in
 * onEvent. The fragment registers on the bus in onCreateView and unregisters in onDestroyView.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ZALDEDEX.TurkLehceleriSozlugu.bus.SettingsEvent;
import com.ZALDEDEX.TurkLehceleriSozlugu.utils.SharedPref;

import de.greenrobot.event.EventBus;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class SettingsFragment extends BaseFragment {


    @InjectView(R.id.ll_offline_btn)
    LinearLayout llOfflineBtn;
    @InjectView(R.id.ll_online_btn)
    LinearLayout llOnlineBtn;
    @InjectView(R.id.rd_online)
    RadioButton rdOnline;
    @InjectView(R.id.rd_offline)
    RadioButton rdOffline;

    /**
     * Built in onCreateView from the hosting MainActivity, so the click and event handlers below
     * rely on onCreateView having run.
     */
    SharedPref sharedPref;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.inject(this, rootView);
        EventBus.getDefault().register(this);
        sharedPref = new SharedPref((MainActivity) getActivity());

        // Keep the two radio buttons mutually exclusive
        rdOnline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the other button fires its listener with isChecked false, which does
                // nothing, and re-checking this already checked button fires nothing, so the two
                // listeners do not loop.
                if (isChecked) {
                    if (rdOffline.isChecked()) {
                        rdOffline.setChecked(false);
                        rdOnline.setChecked(true);
                    }
                }
            }
        });
        rdOffline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (rdOnline.isChecked()) {
                        rdOnline.setChecked(false);
                        rdOffline.setChecked(true);

                    }
                }
            }
        });
        // The initial state comes from MainActivity.isApplicationOnline; the listeners above are
        // already attached, so checking one button also unchecks the other.
        if (((MainActivity) getActivity()).isApplicationOnline()) {
            rdOnline.setChecked(true);
            rdOffline.setChecked(false);
        } else {
            rdOffline.setChecked(true);
            rdOnline.setChecked(false);
        }

        return rootView;
    }

    @OnClick(R.id.ll_online_btn)
    public void onlineClick(View view) {
        // Acts only when switching from offline; tapping the row while already online does nothing
        // and shows no message.
        if (rdOffline.isChecked()) {
            rdOffline.setChecked(false);
            rdOnline.setChecked(true);
            sharedPref.updateStatus("true");
            Crouton.cancelAllCroutons();
            Crouton.makeText(getActivity(), "Çevrim içi duruma geçildi.", Style.INFO).show();

        }


    }

    @OnClick(R.id.ll_offline_btn)
    public void offlineClick(View view) {
        // Stores "false" before asking MainActivity to download; if the download is cancelled, a
        // downloadCancel event reverts the setting to online.
        if (rdOnline.isChecked()) {
            sharedPref.updateStatus("false");
            rdOnline.setChecked(false);
            rdOffline.setChecked(true);
            ((MainActivity) getActivity()).startDownload();
        }


    }

    @OnClick(R.id.ll_clear_data)
    public void clearDataClick(View view) {
        // Clearing works only in offline mode; the outcome arrives later as a removed or
        // notremoved SettingsEvent.
        if (rdOffline.isChecked()) {
            ((MainActivity) getActivity()).removeData();
        }


    }

    @OnClick(R.id.imageView_settings)
    public void onClickImage(View view) {
        getActivity().onBackPressed();
    }

    /**
     * EventBus delivers SettingsEvent posts here by this method name. On removed, offline mode
     * falls back to online and a success message shows; on notremoved only an error message shows;
     * other action names are ignored.
     */
    public void onEvent(SettingsEvent event) {
        switch (event.getActionName()) {
            case "removed":
                if (rdOffline.isChecked()) {
                    rdOffline.setChecked(false);
                    rdOnline.setChecked(true);
                    sharedPref.updateStatus("true");
                    Crouton.cancelAllCroutons();
                    Crouton.makeText(getActivity(), "Silme işlemi başarılı.Çevrim içi duruma geçildi.", Style.INFO).show();
                }
                break;
            case "notremoved":
                Crouton.cancelAllCroutons();
                Crouton.makeText(getActivity(), "Silme işlemi yapılamadı.Lütfen daha sonra tekrar deneyiniz.", Style.INFO).show();

                break;
            case "downloadCancel":
                downloadCancel();
                break;
        }
    }

    /**
     * Reverts to the online state both in stored preferences and on screen, without showing a
     * message.
     */
    private void downloadCancel() {
        sharedPref.updateStatus("true");
        rdOnline.setChecked(true);
        rdOffline.setChecked(false);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);

        ButterKnife.reset(this);
    }

}
