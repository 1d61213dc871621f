/*
 * Event posted by the letter and page adapters, carrying an action name, the tapped label and a
 * page number.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu.bus;

public class WordListEvent {
    String actionName;
    String character;
    int page;


    public WordListEvent(String actionName,String character, int page) {
        this.actionName = actionName;
        this.character = character;
        this.page = page;
    }


    public String getActionName() {
        return actionName;
    }

    public String getCharacter() {
        return character;
    }

    public int getPage() {
        return page;
    }
}
