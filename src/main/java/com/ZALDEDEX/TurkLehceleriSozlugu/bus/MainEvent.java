/*
 * Event holding an action name and, through the three-argument constructor, a word id and a
 * dialect id; the one-argument constructor leaves both ids null.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu.bus;

public class MainEvent {
    String actionName;
    String dialect_id;
    String wordId;


    /**
     * The word id comes before the dialect id here, the reverse of the field order.
     */
    public MainEvent(String actionName, String wordId, String dialect_id) {
        this.actionName = actionName;
        this.wordId = wordId;
        this.dialect_id = dialect_id;
    }

    public MainEvent(String actionName) {
        this.actionName = actionName;
    }

    public String getDialectId() {
        return dialect_id;
    }
    public String getActionName() {
        return actionName;
    }

    public String getWordId() {
        return wordId;
    }
}
