/*
 * Plain data holder with public fields for an id, a name and a list string.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu.model;

public class LanguageModel {
    public int id;
    public String name;
    public String list;
}
