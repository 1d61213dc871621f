/*
 * Shows search results as two-line rows and turns a tap into a "requestSound" MainEvent carrying
 * the word's id as text and its dialect_id. The dialect label comes from dialectName, which
 * SoundAdapter also uses.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ZALDEDEX.TurkLehceleriSozlugu.R;
import com.ZALDEDEX.TurkLehceleriSozlugu.bus.MainEvent;
import com.ZALDEDEX.TurkLehceleriSozlugu.model.WordModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Search results: one row a word with its dialect's name. A tap asks MainFragment for the word's
 * sounds with a "requestSound" event.
 */
public class WordAdapter extends BaseAdapter {
    private ArrayList<WordModel> data;
    Activity activity;

    public WordAdapter(Activity activity, ArrayList<WordModel> d) {
        this.activity = activity;
        data = d;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        final WordModel word = data.get(position);
        ((TextView) v.findViewById(android.R.id.text1)).setText(word.word);
        ((TextView) v.findViewById(android.R.id.text2)).setText(dialectName(activity, word.dialect.id));
        // The listener sits on the whole row and is set on each bind, so a recycled row always
        // posts for the word it now shows.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MainEvent("requestSound", String.valueOf(word.id), word.dialect_id));
            }
        });
        return v;
    }

    /**
     * The dialect ids 1, 2 and 3 name Turkish, Azerbaijani and Turkmen.
     */
    static String dialectName(Activity activity, String dialectId) {
        // The id is 1-based text turned into a 0-based index, so "2" reads entry 1 of
        // R.array.lehceler; text that is not a number, or a number outside the array, throws.
        return activity.getResources().getStringArray(R.array.lehceler)[Integer.parseInt(dialectId) - 1];
    }
}
