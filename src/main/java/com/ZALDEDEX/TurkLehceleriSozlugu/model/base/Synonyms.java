/*
 * Synonym entry holding a word, id, mp3 name, dialect and a Meaning.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu.model.base;

public class Synonyms {



    public String word;
    public int id;
    public Meaning meaning;
    public String mp3;
    public Dialect dialect;

}
