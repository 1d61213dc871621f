/*
 * Word entry like WordModel, but its synonyms are full Synonyms objects; it adds meaningStr and an
 * isPlaying flag that starts false.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu.model;

import com.ZALDEDEX.TurkLehceleriSozlugu.model.base.Dialect;
import com.ZALDEDEX.TurkLehceleriSozlugu.model.base.Synonyms;

public class SoundModel {
    public String word;
    public int id;
    public String dialect_id;
    public String meaning;
    public String sound_file;
    public String mp3;
    public Dialect dialect;
    public Synonyms[] synonyms;
    public String meaningStr;
    public boolean isPlaying = false;


}
