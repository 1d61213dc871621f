/*
 * Word entry with public fields set directly; it holds synonyms only as strings.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu.model;

import com.ZALDEDEX.TurkLehceleriSozlugu.model.base.Dialect;

public class WordModel {
    public String word;
    public int id;
    public String dialect_id;
    public String meaning;
    public String sound_file;
    public String mp3;
    public Dialect dialect;
    public String[] synonyms;
}
