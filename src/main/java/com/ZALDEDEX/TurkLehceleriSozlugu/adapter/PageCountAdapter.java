/*
 * Binds a list of Character labels to recycler rows in the same way as the letter list, with one
 * highlighted row. A tap clears every other item's flag, selects the tapped one and redraws all
 * rows. It then posts a WordListEvent with action "page", the tapped label and the row's position.
 * The list is kept by reference, so the caller sees each change to its flags.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZALDEDEX.TurkLehceleriSozlugu.R;
import com.ZALDEDEX.TurkLehceleriSozlugu.bus.WordListEvent;
import com.ZALDEDEX.TurkLehceleriSozlugu.model.Character;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PageCountAdapter extends RecyclerView.Adapter<PageCountAdapter.ViewHolder> {
    private ArrayList<Character> data;
    /**
     * Reused by each bind call; it holds only the row bound last and keeps no state between calls.
     */
    Character tempValues = null;
    Activity activity;

    public PageCountAdapter(Activity activity, ArrayList<Character> d) {
        this.activity = activity;
        data = d;
    }


    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public LinearLayout background;

        public ViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.tv_character);
            background = v.findViewById(R.id.ll_character);

        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_character, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        tempValues = data.get(position);

        holder.name.setText(tempValues.name);

        // Sets both colours in each branch because recycled holders would otherwise keep a
        // previous row's white or black style.
        if (tempValues.isSelect) {
            holder.background.setBackgroundResource(R.color.white);
            holder.name.setTextColor(activity.getResources().getColor(R.color.black));
        } else {
            holder.background.setBackgroundResource(R.color.black);
            holder.name.setTextColor(activity.getResources().getColor(R.color.white));
        }

        // Both views get a listener for this position, so a tap anywhere on the row selects it.
        holder.name.setOnClickListener(new OnClickListener(position));
        holder.background.setOnClickListener(new OnClickListener(position));

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public ArrayList<Character> getData() {
        return data;
    }

    /********* Called when RecyclerView List is clicked on *******/
    private class OnClickListener implements View.OnClickListener {

        /**
         * Position fixed at bind time; the full redraw after a click rebinds rows with fresh
         * listeners.
         */
        private int mPosition;

        OnClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View view) {

            // Leaves exactly one item selected after the click, whatever was selected before.
            for (int i = 0; i < data.size(); i++) {
                if (i != mPosition)
                    data.get(i).isSelect = false;
            }
            Character temp = data.get(mPosition);
            temp.isSelect = true;
            notifyDataSetChanged();
            // The page sent is the zero-based row position, not the label text; tapping the third
            // row posts ("page", its label, 2).
            EventBus.getDefault().post(new WordListEvent("page", temp.name, mPosition));
        }
    }
}
