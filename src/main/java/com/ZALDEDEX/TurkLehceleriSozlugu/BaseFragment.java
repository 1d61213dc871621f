/*
 * Base for fragments that clears ButterKnife-injected views when the view is destroyed, offers
 * visibility helpers, and owns a lazily built menu dialog. dialogCall is the entry point: the
 * first call builds the dialog through createDialog and shows it, and later calls toggle it
 * between shown and dismissed. Each menu button clears on-screen Crouton messages, then posts two
 * MainEvent messages on the default EventBus: openCloseMenu followed by a page-specific name.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.ZALDEDEX.TurkLehceleriSozlugu.bus.MainEvent;

import de.greenrobot.event.EventBus;
import de.keyboardsurfer.android.widget.crouton.Crouton;

public class BaseFragment extends Fragment {
    /**
     * Stays null until the first dialogCall; once built, the same dialog instance is reused for
     * every later toggle.
     */
    Dialog dialog = null;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the fields ButterKnife injected, so the fragment holds no views after its layout
        // is gone.
        ButterKnife.reset(this);
    }

    protected void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    protected void hideInvisibleView(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    protected void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * There are three cases: with no dialog yet, it is built and shown; a showing dialog is
     * dismissed; a built but hidden one is shown again. createDialog must assign dialog before
     * show is called here.
     */
    public void dialogCall() {
        if (dialog == null) {
            createDialog();
            dialog.show();
        } else {
            if (dialog.isShowing()) {
                dialog.dismiss();
            } else {
                dialog.show();
            }
        }

    }

    public void createDialog() {
        // The dialog takes getActivity() at build time, so it is tied to the activity the fragment
        // was attached to on its first dialogCall.
        dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.item_menu);
        // Menu dialog spans the full width and sits just below the top of the screen
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starting from the window's current attributes keeps every field except the four set
        // below unchanged.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // With TOP gravity, y is an offset in pixels from the top edge, so the menu starts 110
        // pixels down.
        lp.y = 110;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.buttonflat_mainpage)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears any Crouton message still on screen, then posts openCloseMenu
                        // before the page event; the other four buttons repeat this order with
                        // their own page name.
                        Crouton.cancelAllCroutons();
                        EventBus.getDefault().post(new MainEvent("openCloseMenu"));
                        EventBus.getDefault().post(new MainEvent("openMainPage"));

                    }
                });
        dialog.findViewById(R.id.buttonflat_info)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Crouton.cancelAllCroutons();
                        EventBus.getDefault().post(new MainEvent("openCloseMenu"));
                        EventBus.getDefault().post(new MainEvent("openInfoPage"));
                    }
                });
        dialog.findViewById(R.id.buttonflat_settings)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Crouton.cancelAllCroutons();
                        EventBus.getDefault().post(new MainEvent("openCloseMenu"));
                        EventBus.getDefault().post(new MainEvent("openSettingsPage"));
                    }
                });
        dialog.findViewById(R.id.buttonflat_iletisim)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Crouton.cancelAllCroutons();
                        EventBus.getDefault().post(new MainEvent("openCloseMenu"));
                        EventBus.getDefault().post(new MainEvent("openContactPage"));

                    }
                });
        dialog.findViewById(R.id.buttonflat_kelimeler)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Crouton.cancelAllCroutons();
                        EventBus.getDefault().post(new MainEvent("openCloseMenu"));
                        EventBus.getDefault().post(new MainEvent("openWordsPage"));
                    }
                });

    }

}
