/*
 * One label in the letter or page lists; the adapters set isSelect directly, and it starts false
 * unless given.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu.model;

public class Character {
    public String name;
    public boolean isSelect = false;

    public Character(String name) {
        this.name = name;
    }

    public Character(String name, boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }
}
