/*
 * Offers a language choice for the word list. Tapping one of three rows builds a LanguageModel
 * with id 1, 2 or 3, a short name and the server list path. sendEvent then posts the events that
 * toggle the menu and open the word list page, and stores the model in WordListFragment's static
 * field.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ZALDEDEX.TurkLehceleriSozlugu.bus.MainEvent;
import com.ZALDEDEX.TurkLehceleriSozlugu.model.LanguageModel;

import de.greenrobot.event.EventBus;
import de.keyboardsurfer.android.widget.crouton.Crouton;

public class WordsFragment extends BaseFragment{
    @InjectView(R.id.ll_tr_word)
    LinearLayout llTrWord;
    @InjectView(R.id.ll_az_word)
    LinearLayout llAzWord;
    @InjectView(R.id.ll_tmn_word)
    LinearLayout llTmnWord;
    @InjectView(R.id.imageView_words)
    ImageView imageViewWords;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_words, container, false);
        ButterKnife.inject(this, rootView);

        return rootView;
    }

    /**
     * Tapping the image runs the hosting activity's back action.
     */
    @OnClick(R.id.imageView_words)
    public void onClickImage(View view){
        getActivity().onBackPressed();
    }

    /**
     * These ids match the checks in WordListFragment.setUI, where 2 and 3 get their own titles and
     * 1 gets the default title.
     */
    @OnClick (R.id.ll_tr_word)
    public void onClickTr(View view){
        LanguageModel languageModel = new LanguageModel();
        languageModel.id = 1;
        languageModel.name = "tr";
        languageModel.list = "/word/index/tr";

        sendEvent(languageModel);
    }

    @OnClick (R.id.ll_az_word)
    public void onClickAz(View view){
        LanguageModel languageModel = new LanguageModel();
        languageModel.id = 2;
        languageModel.name = "az";
        languageModel.list = "/word/index/az";

        sendEvent(languageModel);
    }

    @OnClick (R.id.ll_tmn_word)
    public void onClickTkm(View view){
        LanguageModel languageModel = new LanguageModel();
        languageModel.id = 3;
        languageModel.name = "tkm";
        languageModel.list = "/word/index/tkm";

        sendEvent(languageModel);
    }

    /**
     * Clears any visible Crouton first, then posts "openCloseMenu" before "openWordListPage", and
     * stores the model last.
     */
    private void sendEvent(LanguageModel languageModel){
        Crouton.cancelAllCroutons();
        EventBus.getDefault().post(new MainEvent("openCloseMenu"));
        EventBus.getDefault().post(new MainEvent("openWordListPage"));
        WordListFragment.languageModel = languageModel;
    }



    /**
     * Only the bound fields need clearing, since this fragment never registers with EventBus.
     */
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        ButterKnife.reset(this);
    }


}
