/*
 * Feeds a ListView with one-line rows that show only a word's text; items are the WordModel
 * objects of the given list, and item ids are their positions.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ZALDEDEX.TurkLehceleriSozlugu.model.LanguageModel;
import com.ZALDEDEX.TurkLehceleriSozlugu.model.WordModel;

import java.util.ArrayList;

/**
 * One row a word of the chosen dialect; WordListFragment handles the taps on the list.
 */
public class WordListAdapter extends BaseAdapter {
    private ArrayList<WordModel> data;
    Activity activity;

    public WordListAdapter(Activity activity, ArrayList<WordModel> d, LanguageModel languageModel) {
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
            v = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) v.findViewById(android.R.id.text1)).setText(data.get(position).word);
        return v;
    }
}
