/*
 * Binds the views and click handlers of the main search screen to a MainFragment instance. inject
 * finds each view by id inside source, casts it to the type of its field and stores it on target.
 * It also gives three views debounced click listeners that call target's handler methods. reset
 * clears the stored view fields again. inject must run before the fragment touches any of these
 * fields, and reset only once the fragment is done with them.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainFragment$$ViewInjector<T extends com.ZALDEDEX.TurkLehceleriSozlugu.MainFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that names the quoted field or method when source
        // has no view with this id, so every view listed here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.edt_text_area, "field 'mEdtSearchAreaText'");
        // castView converts the view to the declared type of the field, CEdittext here, and the
        // same quoted description labels any failure.
        target.mEdtSearchAreaText = finder.castView(view, R.id.edt_text_area, "field 'mEdtSearchAreaText'");
        // This one view backs both a field and a click method, so the reference held in view is
        // given a listener after the cast.
        view = finder.findRequiredView(source, R.id.iv_searchtext, "field 'mIvSearchtext' and method 'textSearchOnClick'");
        target.mIvSearchtext = finder.castView(view, R.id.iv_searchtext, "field 'mIvSearchtext'");
        // The debouncing listener drops a click that comes too soon after another, so a quick
        // double tap runs the search once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.textSearchOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
        target.mIvLogo = finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
        view = finder.findRequiredView(source, R.id.ll_sound_word_list, "field 'mLlList'");
        target.mLlList = finder.castView(view, R.id.ll_sound_word_list, "field 'mLlList'");
        view = finder.findRequiredView(source, R.id.lv_sound_word, "field 'mLvList'");
        target.mLvList = finder.castView(view, R.id.lv_sound_word, "field 'mLvList'");
        view = finder.findRequiredView(source, R.id.rl_menu, "field 'mRlmenu'");
        target.mRlmenu = finder.castView(view, R.id.rl_menu, "field 'mRlmenu'");
        view = finder.findRequiredView(source, R.id.ll_logo_area, "field 'mLlLogoArea'");
        target.mLlLogoArea = finder.castView(view, R.id.ll_logo_area, "field 'mLlLogoArea'");
        view = finder.findRequiredView(source, R.id.rl_text_area, "field 'mRlTextArea'");
        target.mRlTextArea = finder.castView(view, R.id.rl_text_area, "field 'mRlTextArea'");
        view = finder.findRequiredView(source, R.id.ll_social, "field 'mLlSocial'");
        target.mLlSocial = finder.castView(view, R.id.ll_social, "field 'mLlSocial'");
        view = finder.findRequiredView(source, R.id.ll_anlami, "field 'mLlKelimeAnlami'");
        target.mLlKelimeAnlami = finder.castView(view, R.id.ll_anlami, "field 'mLlKelimeAnlami'");
        view = finder.findRequiredView(source, R.id.tv_anlami, "field 'mTvKelimeAnlami'");
        target.mTvKelimeAnlami = finder.castView(view, R.id.tv_anlami, "field 'mTvKelimeAnlami'");
        view = finder.findRequiredView(source, R.id.edt_dummy, "field 'mETvDummy'");
        target.mETvDummy = finder.castView(view, R.id.edt_dummy, "field 'mETvDummy'");
        // The two social icons get only click handlers and no field holds them, so reset has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_facebook, "method 'facebookOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.facebookOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_twitter, "method 'twitterOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.twitterOnClick(p0);
            }
        });
    }

    /**
     * Nulls exactly the twelve fields that inject sets; the click listeners stay attached to the
     * views.
     */
    @Override
    public void reset(T target) {
        target.mEdtSearchAreaText = null;
        target.mIvSearchtext = null;
        target.mIvLogo = null;
        target.mLlList = null;
        target.mLvList = null;
        target.mRlmenu = null;
        target.mLlLogoArea = null;
        target.mRlTextArea = null;
        target.mLlSocial = null;
        target.mLlKelimeAnlami = null;
        target.mTvKelimeAnlami = null;
        target.mETvDummy = null;
    }
}
