/*
 * Binds a list of SoundModel rows and plays one sound at a time through a single MediaPlayer. A
 * tap calls play, which stops the previous player, picks a server URL or a local file by the
 * activity's mode, and prepares asynchronously. onPrepared sets the row's isPlaying and redraws,
 * while completion or an error goes through stop, which releases the player and clears every flag.
 * The adapter changes the SoundModel objects it was given, not copies of them.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ZALDEDEX.TurkLehceleriSozlugu.MainActivity;
import com.ZALDEDEX.TurkLehceleriSozlugu.R;
import com.ZALDEDEX.TurkLehceleriSozlugu.model.SoundModel;
import com.ZALDEDEX.TurkLehceleriSozlugu.utils.Constant;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The word and its synonyms, one row each with its dialect and a play control. Online the sound
 * comes from the server, offline from sounds_low on external storage; isPlaying marks the row
 * whose sound is playing.
 */
public class SoundAdapter extends BaseAdapter {
    private ArrayList<SoundModel> data;
    Activity activity;
    /**
     * At most one player at a time; null when nothing is playing or preparing.
     */
    MediaPlayer mediaPlayer;

    public SoundAdapter(Activity activity, ArrayList<SoundModel> d) {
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
            v = LayoutInflater.from(activity).inflate(R.layout.item_sound, parent, false);
        }
        final SoundModel sound = data.get(position);
        ((TextView) v.findViewById(R.id.tv_word)).setText(sound.word);
        ((TextView) v.findViewById(R.id.tv_dialect)).setText(WordAdapter.dialectName(activity, sound.dialect.id));
        TextView play = v.findViewById(R.id.tv_play);
        // Label and colour follow isPlaying alone, so the redraws in stop and onPrepared are what
        // update the rows.
        play.setText(sound.isPlaying ? R.string.caliyor : R.string.dinle);
        play.setBackgroundResource(sound.isPlaying ? R.color.accent : R.color.primary);
        // Set on every bind, because a recycled row may have shown another sound.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(sound);
            }
        });
        return v;
    }

    /**
     * Stops whatever plays, then prepares the row's sound and starts it once it is ready.
     */
    private void play(final SoundModel sound) {
        stop();
        String source;
        // The activity must be a MainActivity. Online builds the URL from the mp3 field, offline
        // the path from the sound_file name under sounds_low.
        if (((MainActivity) activity).isApplicationOnline()) {
            source = Constant.SOUND_SOURCE_BASE_ONLINE_URL + sound.mp3;
        } else {
            source = Environment.getExternalStorageDirectory() + "/sounds_low/" + sound.sound_file;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                sound.isPlaying = true;
                notifyDataSetChanged();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playError();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(source);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // A source that cannot be set, such as a missing local file, ends here with the same
            // reset and message as a playback error.
            playError();
        }
    }

    private void playError() {
        stop();
        Crouton.cancelAllCroutons();
        Crouton.makeText(activity, activity.getString(R.string.seslerhata), Style.ALERT).show();
    }

    private void stop() {
        if (mediaPlayer != null) {
            // Released and dropped so a later stop or play never touches a finished player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // All flags are cleared, not just one, because play does not remember which row was
        // playing.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).isPlaying = false;
        }
        notifyDataSetChanged();
    }
}
