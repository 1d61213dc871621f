/*
 * Runs the dictionary search screen: the user types a word, and the fragment looks it up either on
 * a server through Volley or in a JSON array held by MainActivity, chosen by
 * MainActivity.isApplicationOnline. Word matches fill the list through WordAdapter. When a
 * requestSound MainEvent arrives, the fragment loads that word's dialect entries, fills the list
 * through SoundAdapter and shows a meaning row. EventBus registration, the Volley queue and the
 * injected views are set up in onCreateView and released in onDestroyView, and each request is
 * tagged with the fragment so it can be cancelled. Rows are switched on and off through the
 * inherited helpers showView, hideView and hideInvisibleView.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ZALDEDEX.TurkLehceleriSozlugu.adapter.SoundAdapter;
import com.ZALDEDEX.TurkLehceleriSozlugu.adapter.WordAdapter;
import com.ZALDEDEX.TurkLehceleriSozlugu.bus.MainEvent;
import com.ZALDEDEX.TurkLehceleriSozlugu.custom.CEdittext;
import com.ZALDEDEX.TurkLehceleriSozlugu.model.SoundModel;
import com.ZALDEDEX.TurkLehceleriSozlugu.model.WordModel;
import com.ZALDEDEX.TurkLehceleriSozlugu.model.base.Dialect;
import com.ZALDEDEX.TurkLehceleriSozlugu.model.base.Synonyms;
import com.ZALDEDEX.TurkLehceleriSozlugu.utils.Constant;
import com.ZALDEDEX.TurkLehceleriSozlugu.utils.KeyboardUtils;
import com.ZALDEDEX.TurkLehceleriSozlugu.utils.SharedPref;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.twotoasters.jazzylistview.JazzyListView;

import de.greenrobot.event.EventBus;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends BaseFragment {
    private static final String EXTRA_TEXT = "EXTRA_TEXT";
    public ProgressDialog progress;
    ProgressBarCircularIndeterminate progressBarCircularIndetermininate;
    RelativeLayout mRlprogressBarCircularIndetermininate;
    int backgroundColor = Color.parseColor("#1E88E5");
    /**
     * Hold the data behind the current list: arrayWord the latest word matches, arraySound the
     * latest dialect entries. Each new result replaces the old one instead of merging with it.
     */
    ArrayList<WordModel> arrayWord = null;
    ArrayList<SoundModel> arraySound = null;
    SoundAdapter mySoundAdapter;
    @InjectView(R.id.edt_text_area)
    CEdittext mEdtSearchAreaText;
    @InjectView(R.id.iv_searchtext)
    ImageView mIvSearchtext;
    @InjectView(R.id.iv_logo)
    ImageView mIvLogo;
    @InjectView(R.id.ll_sound_word_list)
    LinearLayout mLlList;
    @InjectView(R.id.lv_sound_word)
    JazzyListView mLvList;
    @InjectView(R.id.rl_menu)
    RelativeLayout mRlmenu;
    @InjectView(R.id.ll_logo_area)
    LinearLayout mLlLogoArea;
    @InjectView(R.id.rl_text_area)
    RelativeLayout mRlTextArea;
    @InjectView(R.id.ll_social)
    LinearLayout mLlSocial;
    @InjectView(R.id.ll_anlami)
    LinearLayout mLlKelimeAnlami;
    @InjectView(R.id.tv_anlami)
    TextView mTvKelimeAnlami;
    @InjectView(R.id.edt_dummy)
    EditText mETvDummy;
    /**
     * rq and requestQueue point to one queue, as set together in onCreateView. Requests are added
     * through rq and cancelled through requestQueue.
     */
    RequestQueue rq;
    private RequestQueue requestQueue;

    /**
     * Keeps the starting search text in the arguments bundle, which Android restores when it
     * re-creates the fragment; onCreateView searches for it at once when it is non-empty.
     */
    public static final MainFragment newInstance(String text) {
        MainFragment f = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TEXT, text);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        // Must come before any use of the @InjectView fields, which stay null until injection.
        ButterKnife.inject(this, rootView);
        // Makes onEvent receive MainEvent posts. onDestroyView unregisters it, so events reach
        // this fragment only while its views exist.
        EventBus.getDefault().register(this);
        mRlprogressBarCircularIndetermininate = rootView.findViewById(R.id.rl_progressBarCircularIndetermininate);
        progressBarCircularIndetermininate = rootView.findViewById(R.id.progressBarCircularIndetermininate);
        // Each view creation gets a new queue, because onDestroyView stops the old one.
        rq = Volley.newRequestQueue(getActivity());
        requestQueue = rq;
        // Focus goes to the hidden dummy field so the search field starts unfocused.
        mETvDummy.requestFocus();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        progressBarCircularIndetermininate.setBackgroundColor(backgroundColor);
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
                mEdtSearchAreaText, InputMethodManager.SHOW_FORCED);
        // setUI runs before the first search, so the editor, text and focus listeners are already
        // in place when the starting text is set.
        setUI();
        if (getArguments() != null) {
            String text = getArguments().getString(EXTRA_TEXT);
            // Example: newInstance("kitap") fills the box with "kitap" and searches at once, while
            // newInstance("") opens the empty screen.
            if (!text.isEmpty()) {
                mEdtSearchAreaText.setText(text);
                performSearch();
            }
        }
        return rootView;
    }

    private void setUI() {
        mEdtSearchAreaText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    MainActivity.isEditTextAreaIsEmpty = false;
                } else {
                    MainActivity.isEditTextAreaIsEmpty = true;
                }
            }
        });
        mEdtSearchAreaText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    handled = true;
                }
                return handled;
            }
        });
        mEdtSearchAreaText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideView(mLlKelimeAnlami);
                    hideView(mLlList);
                } else {
                    showView(mLlList);
                    showView(mLlKelimeAnlami);
                }
            }
        });
    }

    /**
     * Does nothing for an empty or whitespace-only box. Otherwise it clears and hides the previous
     * meaning, picks the source from MainActivity.isApplicationOnline and passes the trimmed text
     * to both paths, so "  elma " is searched as "elma".
     */
    private void performSearch() {
        if (!mEdtSearchAreaText.getText().toString().trim().equals("")) {
            mTvKelimeAnlami.setText("");
            hideView(mLlKelimeAnlami);
            if (((MainActivity) getActivity()).isApplicationOnline()) {
                startSearchRequest_Online(mEdtSearchAreaText.getText().toString().trim());
            } else {
                startSearchRequest_Offline(mEdtSearchAreaText.getText().toString().trim());
            }
        }
    }

    /**
     * Cancel this screen's requests and unregister from EventBus before reset nulls the injected
     * views, so no reply or event handler runs against them. The progress layout is found with
     * findViewById rather than injected, so dismissLoadingDialog still has it after reset.
     */
    @Override
    public void onDestroyView() {
        requestQueue.cancelAll(this);
        // Stops the queue once its requests are cancelled. The next onCreateView builds a new one,
        // so this queue is not reused.
        requestQueue.stop();
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
        dismissLoadingDialog();
        Crouton.cancelAllCroutons();
        super.onDestroyView();
    }

    @OnClick(R.id.iv_searchtext)
    public void textSearchOnClick(View sender) {
        performSearch();
    }

    @OnClick(R.id.iv_facebook)
    public void facebookOnClick(View sender) {
        Crouton.cancelAllCroutons();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.FACEBOOK_PAGE));
        startActivity(browserIntent);
    }

    @OnClick(R.id.iv_twitter)
    public void twitterOnClick(View sender) {
        Crouton.cancelAllCroutons();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.TWITTER_PAGE));
        startActivity(browserIntent);
    }

    private void startSearchRequest_Offline(String wordText) {
        // Only whether this file exists is checked. The entries themselves come from
        // MainActivity.parseJSONArrayData, which is called again on every search.
        File sourceFile = new File(Environment.getExternalStorageDirectory() + "/sozluk.json");
        if (sourceFile.exists()) {
            KeyboardUtils.hide(getActivity());
            // The search runs on the calling thread, so the progress layout is shown and hidden
            // again within this one call.
            showView(mRlprogressBarCircularIndetermininate);
            mETvDummy.requestFocus();
            JSONArray jsonArrayData = ((MainActivity) getActivity()).parseJSONArrayData();
            ArrayList<WordModel> data = new ArrayList<>();
            // Scans every entry in order and keeps every match, so one query can give several
            // entries, for example the same word under different dialect ids.
            for (int i = 0; i < jsonArrayData.length(); i++) {
                try {
                    JSONObject jsonObject = (JSONObject) jsonArrayData.get(i);
                    // English locale rules lowercase 'I' to 'i' instead of the Turkish dotless
                    // form, so the stored word and the query fold the same way.
                    Locale locale = new Locale("en", "EN");
                    // Match exactly, case-insensitively, or with Turkish letters folded either way
                    if (jsonObject.optString("word").equals(wordText) ||
                            jsonObject.optString("word").toLowerCase().equals(wordText.toLowerCase()) ||
                            trEngConvert(jsonObject.optString("word").toLowerCase(locale).trim()).equals(trEngConvert(wordText.toLowerCase(locale).trim())) ||
                            engTrConvert(jsonObject.optString("word").toLowerCase(locale).trim()).equals(engTrConvert(wordText.toLowerCase(locale).trim()))) {
                        // Example of a folded match: the query "cicek" and the entry "çiçek" both
                        // become "çıçek" under engTrConvert, so the entry is added even though the
                        // exact and case-insensitive tests fail.
                        WordModel wordModel = new WordModel();
                        // id is parsed from its string form. A JSONException from one entry is
                        // logged below, only that entry is skipped, and the loop goes on.
                        wordModel.id = Integer.parseInt(jsonObject.optString("id"));
                        wordModel.dialect_id = jsonObject.optString("dialect_id");
                        wordModel.word = jsonObject.optString("word");
                        wordModel.sound_file = jsonObject.optString("sound_file");
                        wordModel.meaning = jsonObject.optString("meaning");
                        // Any dialect_id other than "2" or "3", an empty one included, is treated
                        // as "1".
                        Dialect dialect = new Dialect();
                        if (wordModel.dialect_id.equals("2")) {
                            dialect.id = "2";
                        } else if (wordModel.dialect_id.equals("3")) {
                            dialect.id = "3";
                        } else {
                            dialect.id = "1";
                        }
                        wordModel.dialect = dialect;
                        data.add(wordModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            dismissLoadingDialog();
            // A search with no match and a missing source file end the same way: the same alert,
            // the social row shown and the list hidden.
            if (data.size() > 0) {
                wordListCreate(data);
            } else {
                Crouton.cancelAllCroutons();
                Crouton.makeText(getActivity(), getResources().getString(R.string.kelime_hata), Style.ALERT).show();
                showView(mLlSocial);
                hideInvisibleView(mLlList);
            }
        } else {
            Crouton.cancelAllCroutons();
            Crouton.makeText(getActivity(), getResources().getString(R.string.kelime_hata), Style.ALERT).show();
            showView(mLlSocial);
            hideInvisibleView(mLlList);
        }
    }

    /**
     * Maps the six Turkish letters ç, ğ, ı, ö, ü and ş to c, g, i, o, u and s, one character at a
     * time, and passes every other character through. Example: "çiçek" becomes "cicek". Only
     * lowercase letters are mapped, so callers lowercase first.
     */
    private String trEngConvert(String str) {
        String temp = "";
        for (int i = 0; i < str.length(); i++) {
            String cha = "" + str.charAt(i);
            switch (cha) {
                case "ç":
                    cha = "c";
                    break;
                case "ğ":
                    cha = "g";
                    break;
                case "ı":
                    cha = "i";
                    break;
                case "ö":
                    cha = "o";
                    break;
                case "ü":
                    cha = "u";
                    break;
                case "ş":
                    cha = "s";
                    break;
            }
            temp = temp + cha;
        }
        return temp;
    }

    /**
     * Maps the other way, c, g, i, o, u and s to ç, ğ, ı, ö, ü and ş. Applied to both sides of a
     * comparison it brings plain and Turkish spellings together: "kus" and "kuş" both become
     * "küş".
     */
    private String engTrConvert(String str) {
        String temp = "";
        for (int i = 0; i < str.length(); i++) {
            String cha = "" + str.charAt(i);
            switch (cha) {
                case "c":
                    cha = "ç";
                    break;
                case "g":
                    cha = "ğ";
                    break;
                case "i":
                    cha = "ı";
                    break;
                case "o":
                    cha = "ö";
                    break;
                case "u":
                    cha = "ü";
                    break;
                case "s":
                    cha = "ş";
                    break;
            }
            temp = temp + cha;
        }
        return temp;
    }

    private void startSoundRequest_Offline(String wordId, String dialect_id) {
        // Offline sounds need this directory to exist. If it does not, the same alert as an empty
        // result is shown.
        File file = new File(Environment.getExternalStorageDirectory() + "/sounds_low/");
        if (file.exists()) {
            showLoadingDialog();
            // The three dialect entries of a word have consecutive ids
            String soundKeyTr, soundKeyAz, soundKeyTmn;
            // Worked example: wordId "41" with dialect_id "2" gives soundKeyTr "40", soundKeyAz
            // "41" and soundKeyTmn "42". With "1" the keys are 41, 42 and 43, and any other
            // dialect id counts down to 39, 40 and 41. wordId must be numeric for Integer.valueOf.
            if (dialect_id.equals("1")) {
                soundKeyTr = wordId;
                soundKeyAz = String.valueOf(Integer.valueOf(wordId) + 1);
                soundKeyTmn = String.valueOf(Integer.valueOf(wordId) + 2);
            } else if (dialect_id.equals("2")) {
                soundKeyAz = wordId;
                soundKeyTr = String.valueOf(Integer.valueOf(wordId) - 1);
                soundKeyTmn = String.valueOf(Integer.valueOf(wordId) + 1);
            } else {
                soundKeyTmn = wordId;
                soundKeyAz = String.valueOf(Integer.valueOf(wordId) - 1);
                soundKeyTr = String.valueOf(Integer.valueOf(wordId) - 2);
            }
            JSONArray jsonArrayData = ((MainActivity) getActivity()).parseJSONArrayData();
            ArrayList<SoundModel> dataList = new ArrayList<SoundModel>();
            // At most three ids are looked for. Matches are collected in array order, not in key
            // order.
            for (int i = 0; i < jsonArrayData.length(); i++) {
                try {
                    JSONObject jsonObject = (JSONObject) jsonArrayData.get(i);
                    if (jsonObject.optString("id").equals(soundKeyTr) || jsonObject.optString("id").equals(soundKeyAz) || jsonObject.optString("id").equals(soundKeyTmn)) {
                        SoundModel data = new SoundModel();
                        data.id = Integer.parseInt(jsonObject.optString("id"));
                        data.word = jsonObject.optString("word");
                        data.sound_file = jsonObject.optString("sound_file");
                        // The same sound_file value fills both sound_file and mp3, and the meaning
                        // goes into meaningStr, the field that the offline branch of
                        // soundListCreate reads.
                        data.mp3 = jsonObject.optString("sound_file");
                        data.meaningStr = jsonObject.optString("meaning");
                        data.dialect_id = jsonObject.optString("dialect_id");
                        Dialect dialect = new Dialect();
                        if (data.dialect_id.equals("2")) {
                            dialect.id = "2";
                        } else if (data.dialect_id.equals("3")) {
                            dialect.id = "3";
                        } else {
                            dialect.id = "1";
                        }
                        data.dialect = dialect;
                        dataList.add(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            dismissLoadingDialog();
            if (dataList.size() > 0) {
                soundListCreate(dataList);
            } else {
                Crouton.cancelAllCroutons();
                Crouton.makeText(getActivity(), getResources().getString(R.string.seslerhata), Style.ALERT).show();
                hideView(mLlList);
                showView(mLlSocial);
            }
        } else {
            Crouton.cancelAllCroutons();
            Crouton.makeText(getActivity(), getResources().getString(R.string.seslerhata), Style.ALERT).show();
            hideView(mLlList);
            showView(mLlSocial);
        }
    }

    private void startSearchRequest_Online(String keyword) {
        // With no connection only a short alert is shown, and nothing else on the screen changes.
        if (((MainActivity) getActivity()).internetConnectionCheck()) {
            showLoadingDialog();
            showView(mLlSocial);
            String strUrl = keyword;
            try {
                // Example: "kara kuş" is sent as "kara+ku%C5%9F" when the encoding is UTF-8. If
                // the encoding name is rejected, the raw keyword is used.
                strUrl = URLEncoder.encode(keyword, Constant.DEFAULT_TEXT_ENCODING);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String url = Constant.SERVER_BASE_URL + Constant.SEARCH_URL_ADD + strUrl;
            JsonArrayRequest jReq = new JsonArrayRequest(url,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            if (response != null) {
                                Gson gson = new Gson();
                                // Gson rebuilds the whole reply as a list of WordModel. The
                                // TypeToken supplies the generic element type, which a plain class
                                // literal would lose.
                                Type type = new TypeToken<ArrayList<WordModel>>() {
                                }.getType();
                                String tempStr;
                                tempStr = response.toString();
                                try {
                                    URLEncoder.encode(tempStr, Constant.DEFAULT_TEXT_ENCODING);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                // No match (an empty JSON array) shows the error alert, as offline.
                                ArrayList<WordModel> data = gson.fromJson(tempStr, type);
                                if (data != null && data.size() > 0) {
                                    wordListCreate(data);
                                } else {
                                    Crouton.cancelAllCroutons();
                                    Crouton.makeText(getActivity(), getResources().getString(R.string.kelime_hata), Style.ALERT).show();
                                    showView(mLlSocial);
                                    hideInvisibleView(mLlList);
                                }
                                dismissLoadingDialog();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissLoadingDialog();
                    Log.e("Volley hatasi ", error.toString());
                    showView(mLlSocial);
                    hideInvisibleView(mLlList);
                    Crouton.cancelAllCroutons();
                    Crouton.makeText(getActivity(), getResources().getString(R.string.kelime_hata), Style.ALERT).show();
                }
            });
            // The tag lets requestQueue.cancelAll(this) drop this request on back press or view
            // destruction, so its callbacks do not run after that.
            jReq.setTag(this);
            rq.add(jReq);
        } else {
            Crouton.makeText(getActivity(), getResources().getString(R.string.internet), Style.ALERT).show();
        }
    }

    private void startSoundRequest_Online(String wordId) {
        if (((MainActivity) getActivity()).internetConnectionCheck()) {
            showLoadingDialog();
            // Only the word id is sent. The reply carries the word itself and a synonyms array, so
            // no dialect id is needed here.
            String url = Constant.SERVER_BASE_URL + Constant.WORD_URL_ADD + wordId;
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {
                        ArrayList<SoundModel> dataList = null;
                        try {
                            dataList = new ArrayList<SoundModel>();
                            SoundModel data = new SoundModel();
                            // The word from the reply becomes entry 0, which the online branch of
                            // soundListCreate reads for the meaning. The synonyms follow in reply
                            // order.
                            data.id = Integer.parseInt(response.getString("id"));
                            data.word = encodeText(response.getString("word"));
                            data.mp3 = response.getString("mp3");
                            data.meaning = response.getString("meaning");
                            JSONObject dialect = response.getJSONObject("dialect");
                            Dialect dia = new Dialect();
                            dia.id = dialect.getString("id");
                            dia.code = dialect.getString("code");
                            dia.name = dialect.getString("name");
                            data.dialect = dia;
                            dataList.add(data);
                            Gson gson = new Gson();
                            Type type = new TypeToken<ArrayList<Synonyms>>() {
                            }.getType();
                            // synonyms is read as a string and parsed by Gson into Synonyms
                            // objects. Each is copied into a SoundModel that has no meaning set.
                            ArrayList<Synonyms> synonyms = gson.fromJson(response.getString("synonyms"), type);
                            for (int i = 0; i < synonyms.size(); i++) {
                                SoundModel tempBaseSound = new SoundModel();
                                tempBaseSound.id = synonyms.get(i).id;
                                tempBaseSound.word = encodeText(synonyms.get(i).word);
                                tempBaseSound.mp3 = synonyms.get(i).mp3;
                                tempBaseSound.dialect = synonyms.get(i).dialect;
                                dataList.add(tempBaseSound);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Crouton.cancelAllCroutons();
                            Crouton.makeText(getActivity(), getResources().getString(R.string.seslerhata), Style.ALERT).show();
                        }
                        // The list is shown even after a parse error. It holds whatever entries
                        // were added before the exception; with none, it is hidden.
                        if (dataList.size() > 0) {
                            soundListCreate(dataList);
                        } else {
                            hideView(mLlList);
                            showView(mLlSocial);
                        }
                    } else {
                        Crouton.cancelAllCroutons();
                        Crouton.makeText(getActivity(), getResources().getString(R.string.seslerhata), Style.ALERT).show();
                        hideView(mLlList);
                        showView(mLlSocial);
                    }
                    // Runs for every non-error reply, including a null one and one whose parsing
                    // failed partway.
                    dismissLoadingDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissLoadingDialog();
                    Log.e("volley ahatasi ", error.toString());
                    showView(mLlSocial);
                    hideView(mLlList);
                    Crouton.cancelAllCroutons();
                    Crouton.makeText(getActivity(), getResources().getString(R.string.seslerhata), Style.ALERT).show();
                }
            });
            jsonObjReq.setTag(this);
            rq.add(jsonObjReq);
        } else {
            Crouton.makeText(getActivity(), getResources().getString(R.string.internet), Style.ALERT).show();
        }
    }

    /**
     * Puts a new SoundAdapter on the list, then fills the meaning row. Which branch runs depends
     * on the online status saved in SharedPref, and that decides which model field is read for the
     * meaning.
     */
    private void soundListCreate(ArrayList<SoundModel> dataList) {
        arraySound = dataList;
        mySoundAdapter = new SoundAdapter(getActivity(), arraySound);
        mLvList.setAdapter(mySoundAdapter);
        Crouton.cancelAllCroutons();
        if (!new SharedPref((MainActivity) getActivity()).getOnlineStatus()) {
            // Offline: scans every entry and shows the meaningStr of dialect "1" unless it is the
            // text "NULL". If several entries qualify, the last one wins, and if none does, the
            // row keeps the state it had.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).dialect_id.equals("1") && !dataList.get(i).meaningStr.equals("NULL")) {
                    mTvKelimeAnlami.setText(dataList.get(i).meaningStr);
                    showView(mLlKelimeAnlami);
                }
            }
        } else {
            // Online: only entry 0, the requested word, supplies the meaning. An empty string or
            // "NULL" clears and hides the row.
            if ((!dataList.get(0).meaning.equals("")) && (!dataList.get(0).meaning.equals("NULL"))) {
                mTvKelimeAnlami.setText(dataList.get(0).meaning);
                showView(mLlKelimeAnlami);
            } else {
                mTvKelimeAnlami.setText("");
                hideView(mLlKelimeAnlami);
            }
        }
        hideView(mLlSocial);
        showView(mLlList);
    }

    /**
     * Puts the word matches on the list. Unlike soundListCreate, it leaves the meaning row as it
     * is.
     */
    private void wordListCreate(ArrayList<WordModel> data) {
        Crouton.cancelAllCroutons();
        arrayWord = data;
        WordAdapter myAdapter = new WordAdapter(getActivity(), arrayWord);
        mLvList.setAdapter(myAdapter);
        showView(mLlList);
        hideInvisibleView(mLlSocial);
    }

    private String encodeText(String word) {
        try {
            URLEncoder.encode(word, Constant.DEFAULT_TEXT_ENCODING);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return word;
    }

    /**
     * Hides the keyboard and moves focus to the dummy field before showing the progress layout.
     * This takes focus off the search field, which runs that field's focus listener.
     */
    public void showLoadingDialog() {
        KeyboardUtils.hide(getActivity());
        mETvDummy.requestFocus();
        showView(mRlprogressBarCircularIndetermininate);
    }

    public void dismissLoadingDialog() {
        hideView(mRlprogressBarCircularIndetermininate);
    }

    /**
     * EventBus calls this method, found by the name onEvent, for each MainEvent posted while the
     * fragment is registered. Action names not listed here fall through and are ignored.
     */
    public void onEvent(MainEvent event) {
        switch (event.getActionName()) {
            case "hideKeyboard":
                KeyboardUtils.hide(getActivity());
                mETvDummy.requestFocus();
                break;
            case "openCloseMenu":
                KeyboardUtils.hide(getActivity());
                mETvDummy.requestFocus();
                break;
            case "onBackPressed":
                // A back press with text in the box cancels pending requests and returns the
                // screen to its starting state. With an empty box this case does nothing.
                if (!mEdtSearchAreaText.getText().toString().equals("")) {
                    KeyboardUtils.hide(getActivity());
                    mETvDummy.requestFocus();
                    requestQueue.cancelAll(this);
                    dismissLoadingDialog();
                    Crouton.cancelAllCroutons();
                    mTvKelimeAnlami.setText("");
                    hideView(mLlKelimeAnlami);
                    showView(mLlSocial);
                    hideView(mLlList);
                    mEdtSearchAreaText.setText("");
                    MainActivity.isEditTextAreaIsEmpty = true;
                }
                break;
            case "requestSound":
                KeyboardUtils.hide(getActivity());
                mETvDummy.requestFocus();
                // A sound request needs a non-empty search box. Only the offline path needs the
                // dialect id, to find the neighbouring entries.
                if (!mEdtSearchAreaText.getText().toString().trim().equals("")) {
                    if (((MainActivity) getActivity()).isApplicationOnline()) {
                        startSoundRequest_Online(event.getWordId());
                    } else {
                        startSoundRequest_Offline(event.getWordId(), event.getDialectId());
                    }
                }
                break;
        }
    }
}
