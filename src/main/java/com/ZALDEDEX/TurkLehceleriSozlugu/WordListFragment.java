/*
 * Shows a browsable word list for one language, chosen by the static languageModel, which must be
 * set before the view is created. onCreateView binds the views, registers with EventBus and builds
 * a Volley queue. setUI then fills three horizontal letter rows and loads the words for "a".
 * Letter and page taps arrive as WordListEvent objects in onEvent. Each tap either fetches one
 * page from the server, which also rebuilds the page-number row, or, when the activity reports
 * offline mode, filters a local JSON file by first letter. Both paths end in wordListCreate, which
 * keeps the list in arrayWord so that an item tap can open MainFragment for that word.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ZALDEDEX.TurkLehceleriSozlugu.adapter.AlphabetAdapter;
import com.ZALDEDEX.TurkLehceleriSozlugu.adapter.PageCountAdapter;
import com.ZALDEDEX.TurkLehceleriSozlugu.adapter.WordListAdapter;
import com.ZALDEDEX.TurkLehceleriSozlugu.bus.WordListEvent;
import com.ZALDEDEX.TurkLehceleriSozlugu.model.Character;
import com.ZALDEDEX.TurkLehceleriSozlugu.model.LanguageModel;
import com.ZALDEDEX.TurkLehceleriSozlugu.model.WordModel;
import com.ZALDEDEX.TurkLehceleriSozlugu.utils.Constant;
import com.ZALDEDEX.TurkLehceleriSozlugu.utils.KeyboardUtils;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WordListFragment extends BaseFragment {

    @InjectView(R.id.rv_character_list_one)
    RecyclerView rvCharacterListOne;
    @InjectView(R.id.lv_word)
    JazzyListView lvWord;
    @InjectView(R.id.rv_character_list_two)
    RecyclerView rvCharacterListTwo;
    @InjectView(R.id.rv_character_list_three)
    RecyclerView rvCharacterListThree;
    @InjectView(R.id.rv_character_list_page)
    RecyclerView rvCharacterListPage;
    @InjectView(R.id.tv_language_name)
    TextView tvLanguageName;


    /**
     * One adapter per letter row. Each row's items come from createList over oneChar, twoChar or
     * threeChar.
     */
    private AlphabetAdapter alphabetAdapterOne, alphabetAdapterTwo, alphabetAdapterThree;
    private PageCountAdapter pageCountAdapter;

    /**
     * createList clears and refills these lists in place and returns the same object, so an
     * adapter built from one shares that list.
     */
    private ArrayList<Character> characterListOne = new ArrayList<Character>();
    private ArrayList<Character> characterListTwo = new ArrayList<Character>();
    private ArrayList<Character> characterListThree = new ArrayList<Character>();
    /**
     * Refilled by creatPageCounter on every server reply that carries data.
     */
    private ArrayList<Character> numPageList = new ArrayList<Character>();

    /**
     * Letter sets for the rows. oneChar holds 25 letters with no "q", and twoChar and threeChar
     * repeat its j to s and t to z parts.
     */
    private String[] twoChar = {"j", "k", "l", "m", "n", "o", "p", "r", "s"};
    private String[] threeChar = {"t", "u", "v", "w", "x", "y", "z"};
    private String[] oneChar = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n",
            "o", "p", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
    /**
     * Currently chosen letter. clickCharacter replaces it and clickPageNumber reuses it, so page
     * requests stay on the same letter. Its start value "a" is the one setUI marks in the first
     * row.
     */
    private String letter = "a";

    /**
     * requestQueue and rq hold the same queue. Requests are added through rq, while onDestroyView
     * cancels and stops it through requestQueue.
     */
    private RequestQueue requestQueue;

    RelativeLayout mRlprogressBarCircularIndetermininate;
    ProgressBarCircularIndeterminate progressBarCircularIndetermininate;
    int backgroundColor = Color.parseColor("#1E88E5");
    /**
     * Static, so it is shared by every instance. WordsFragment assigns it, and setUI, the request
     * URL and the offline filter all read its id or list.
     */
    public static LanguageModel languageModel;
    RequestQueue rq;

    /**
     * Null until the first list arrives. Item taps index into it by list position, so it must be
     * the same list given to lvWord's adapter.
     */
    private ArrayList<WordModel> arrayWord = null;
    public ProgressDialog progress;
    /**
     * The 1-based page last requested. creatPageCounter marks this page in the page row.
     */
    private int pageNum = 1;

    /**
     * Views must be bound, the spinner found and the queue created before setUI runs, because
     * setUI calls clickCharacter, which may send a request at once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_word_list, container, false);
        ButterKnife.inject(this, rootView);

        EventBus.getDefault().register(this);

        // The spinner overlay is found directly with findViewById. showLoadingDialog and
        // dismissLoadingDialog only toggle its visibility.
        mRlprogressBarCircularIndetermininate = rootView.findViewById(R.id.rl_progressBarCircularIndetermininate_wr);
        progressBarCircularIndetermininate = rootView.findViewById(R.id.progressBarCircularIndetermininate_wr);
        rq = Volley.newRequestQueue(getActivity());
        requestQueue = rq;

        progressBarCircularIndetermininate.setBackgroundColor(backgroundColor);

        setUI();
        return rootView;
    }

    /**
     * Requires languageModel to be set. Ids 2 and 3 get their own titles, and every other id, 1
     * included, gets the last title.
     */
    private void setUI() {
        if (languageModel.id == 3) {
            tvLanguageName.setText("Kelimeler - Türkmence");
        } else if (languageModel.id == 2) {
            tvLanguageName.setText("Kelimeler - Azerice");
        } else {
            tvLanguageName.setText("Kelimeler - Türkçe");
        }

        // Each row gets its own horizontal LinearLayoutManager, since one layout manager can serve
        // only one RecyclerView.
        rvCharacterListOne.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity().getApplicationContext());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCharacterListOne.setLayoutManager(linearLayoutManager1);

        // Only the first row marks an entry, the one whose name equals letter. Rows two and three
        // start with nothing selected.
        ArrayList<Character> charAlp = createList(characterListOne, oneChar);
        for (int i = 0; i < charAlp.size(); i++) {
            if (charAlp.get(i).name.equals(letter)) {
                charAlp.get(i).isSelect = true;
            }
        }
        alphabetAdapterOne = new AlphabetAdapter(getActivity(), charAlp);
        rvCharacterListOne.setAdapter(alphabetAdapterOne);


        rvCharacterListTwo.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity().getApplicationContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCharacterListTwo.setLayoutManager(linearLayoutManager2);

        alphabetAdapterTwo = new AlphabetAdapter(getActivity(), createList(characterListTwo, twoChar));
        rvCharacterListTwo.setAdapter(alphabetAdapterTwo);

        rvCharacterListThree.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity().getApplicationContext());
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCharacterListThree.setLayoutManager(linearLayoutManager3);

        alphabetAdapterThree = new AlphabetAdapter(getActivity(), createList(characterListThree, threeChar));
        rvCharacterListThree.setAdapter(alphabetAdapterThree);


        // The page row gets only a layout manager here. Its adapter arrives with the first server
        // reply, in creatPageCounter.
        rvCharacterListPage.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getActivity().getApplicationContext());
        linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCharacterListPage.setLayoutManager(linearLayoutManager4);


        // Loads the words for the first letter, asking for page 1 when online.
        clickCharacter("a");

        // position maps straight into arrayWord, the same list that wordListCreate handed to the
        // adapter.
        lvWord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ((MainActivity) getActivity()).replaceFragment(MainFragment.newInstance(arrayWord.get(position).word));
            }
        });
    }

    /**
     * Clears characterList and adds one Character per string in array order, then returns that
     * same list. An empty array leaves it empty.
     */
    private ArrayList<Character> createList(ArrayList<Character> characterList, String[] characters) {
        characterList.clear();
        for (int i = 0; i < characters.length; i++) {
            characterList.add(new Character(characters[i]));
        }

        return characterList;
    }

    /**
     * pageNum is stored before the connectivity check, so the reply's page row marks the page that
     * was asked for.
     */
    private void searchRequest_Online(int page, String letter) {
        pageNum = page;

        if (((MainActivity) getActivity()).internetConnectionCheck()) {

            showLoadingDialog();
            // Example: with list "/word/index/az", page 2 and letter "k", the text after the base
            // URL is "/word/index/az/2?letter=k".
            String url = Constant.SERVER_BASE_URL + languageModel.list + "/" + page + "?letter=" + letter;

            // Volley delivers both callbacks on the main thread, so they can update the views
            // directly.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(url,
                    null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {
                        int pages = 0;
                        try {
                            // The server sends the page count as a string under counts.pages. If
                            // that field is missing, pages stays 0 and the page row is empty.
                            pages = Integer.valueOf(response.getJSONObject("counts").getString("pages"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The page row is rebuilt before the words are parsed, so it updates even
                        // when the word branch then shows the alert.
                        creatPageCounter(pages);

                        JSONArray words = null;
                        try {
                            words = response.getJSONArray("words");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        final Gson gson = new Gson();
                        // TypeToken keeps the generic ArrayList<WordModel> type that Gson needs to
                        // build a typed list.
                        final Type type = new TypeToken<ArrayList<WordModel>>() {
                        }.getType();

                        String tempStr = words.toString();
                        try {
                            URLEncoder.encode(tempStr, Constant.DEFAULT_TEXT_ENCODING);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // A non-null result, even an empty list, replaces the shown list. A null
                        // result takes the alert branch.
                        ArrayList<WordModel> data = gson.fromJson(tempStr, type);
                        if (data != null) {
                            wordListCreate(data);
                        } else {
                            Crouton.cancelAllCroutons();
                            Crouton.makeText(getActivity(), getResources().getString(R.string.kelime_hata), Style.ALERT).show();
                            hideInvisibleView(lvWord);
                        }

                        dismissLoadingDialog();
                    } else {
                        Crouton.cancelAllCroutons();
                        Crouton.makeText(getActivity(), getResources().getString(R.string.kelime_hata), Style.ALERT).show();
                        hideView(lvWord);
                    }

                    dismissLoadingDialog();
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissLoadingDialog();
                    Log.e("volley ahatasi ", error.toString());
                    hideView(lvWord);
                    Crouton.cancelAllCroutons();
                    Crouton.makeText(getActivity(), getResources().getString(R.string.seslerhata), Style.ALERT).show();
                }
            });

            // Tagging the request with the fragment lets onDestroyView cancel all of this
            // fragment's pending requests with cancelAll(this).
            jsonObjReq.setTag(this);
            rq.add(jsonObjReq);
        } else {
            // With no connection, only the alert is shown. The current list, page row and spinner
            // stay as they were.
            Crouton.makeText(getActivity(), getResources().getString(R.string.internet), Style.ALERT).show();
        }
    }

    /**
     * Builds the labels "1".."pages"; for example, 3 pages gives "1", "2", "3". The entry at
     * pageNum - 1 is marked when pageNum lies between 1 and pages.
     */
    private void creatPageCounter(int pages) {
        String[] pageChr = new String[pages];
        for (int i = 0; i < pages; i++) {
            pageChr[i] = "" + (i + 1);
        }

        ArrayList<Character> chr = createList(numPageList, pageChr);
        if (pageNum <= pages) {
            chr.get(pageNum - 1).isSelect = true;
        }
        // Each reply builds a new adapter rather than updating the old one.
        pageCountAdapter = new PageCountAdapter(getActivity(), chr);
        rvCharacterListPage.setAdapter(pageCountAdapter);
    }

    /**
     * Offline results are not split into pages. Each entry of the chosen dialect is kept when its
     * word's first character, raw or lowercased, equals the letter or its counterpart from
     * engTrConvert. For example, "s" matches words that start with "s", "S" or "ş".
     */
    private void searchRequest_Offline(String let) {

        // Only the first character of let takes part in the match.
        char letter = let.charAt(0);
        char trLetter = engTrConvert(let).charAt(0);

        // The file's presence only decides whether to search. The entries themselves come from
        // MainActivity.parseJSONArrayData.
        File fileSourceJson = new File(Environment.getExternalStorageDirectory() + "/sozluk.json");
        if (fileSourceJson.exists()) {
            KeyboardUtils.hide(getActivity());
            showView(mRlprogressBarCircularIndetermininate);

            JSONArray jsonArrayData = ((MainActivity) getActivity()).parseJSONArrayData();
            ArrayList<WordModel> data = new ArrayList<WordModel>();

            for (int i = 0; i < jsonArrayData.length(); i++) {
                try {
                    JSONObject jsonObject = (JSONObject) jsonArrayData.get(i);

                    // Entries whose dialect_id differs from the chosen language's id are skipped.
                    if (jsonObject.getInt("dialect_id") == languageModel.id && (jsonObject.optString("word").charAt(0) == letter
                            || jsonObject.optString("word").toLowerCase().charAt(0) == letter
                            || jsonObject.optString("word").charAt(0) == trLetter
                            || jsonObject.optString("word").toLowerCase().charAt(0) == trLetter
                    )) {
                        WordModel wordModel = new WordModel();
                        wordModel.id = Integer.parseInt(jsonObject.optString("id"));
                        wordModel.word = jsonObject.optString("word");
                        data.add(wordModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Hides the spinner shown above before choosing between the list and the alert.
            dismissLoadingDialog();

            if (data.size() > 0) {
                wordListCreate(data);
            } else {
                Crouton.cancelAllCroutons();
                Crouton.makeText(getActivity(), getResources().getString(R.string.kelime_hata), Style.ALERT).show();
                hideInvisibleView(lvWord);
            }

        } else {
            Crouton.cancelAllCroutons();
            Crouton.makeText(getActivity(), getResources().getString(R.string.kelime_hata), Style.ALERT).show();
            hideInvisibleView(lvWord);
        }
    }

    /**
     * Maps each c, g, i, o, u and s to ç, ğ, ı, ö, ü and ş, and leaves every other character,
     * capitals included, unchanged. For example, "sog" becomes "şöğ".
     */
    private String engTrConvert(String text){
        String temp = "";
        for (int i = 0; i < text.length(); i++) {
            String cha = "" + text.charAt(i);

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

            temp += cha;
        }
        return temp;
    }

    /**
     * Swaps in the new list and a fresh adapter together, so item taps and shown rows stay in
     * step. The adapter also receives languageModel.
     */
    private void wordListCreate(ArrayList<WordModel> data) {
        Crouton.cancelAllCroutons();
        arrayWord = data;
        WordListAdapter myAdapter = new WordListAdapter(getActivity(),
                arrayWord, languageModel);
        lvWord.setAdapter(myAdapter);
        showView(lvWord);
    }

    /**
     * Adds 1 to pos, so a value of 0 requests page 1. The request is sent only when the activity
     * reports online mode.
     */
    private void clickPageNumber(int pos) {
        if (((MainActivity) getActivity()).isApplicationOnline()) {
            searchRequest_Online(pos + 1, letter);
        }
    }

    /**
     * Stores the letter before searching so that later page taps reuse it. Online searches always
     * start again at page 1.
     */
    private void clickCharacter(String let) {
        letter = let;
        if (((MainActivity) getActivity()).isApplicationOnline()) {
            searchRequest_Online(1, letter);
        } else {
            searchRequest_Offline(letter);
        }
    }

    /**
     * Only shows the spinner overlay. The progress field is not touched.
     */
    public void showLoadingDialog() {
        showView(mRlprogressBarCircularIndetermininate);
    }

    public void dismissLoadingDialog() {
        hideView(mRlprogressBarCircularIndetermininate);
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
     * EventBus calls this for each posted WordListEvent while the fragment is registered. Action
     * names other than "character" and "page" are ignored.
     */
    public void onEvent(WordListEvent event) {
        switch (event.getActionName()) {
            case "character":
                clickCharacter(event.getCharacter());
                break;
            case "page":
                clickPageNumber(event.getPage());
                break;

        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // No reply may reach the views after reset.
        requestQueue.cancelAll(this);
        // Stops the queue's dispatch threads. The next onCreateView builds a new queue.
        requestQueue.stop();
        // Unregistering before the reset keeps events from reaching clickCharacter once the bound
        // views are null.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }
}
