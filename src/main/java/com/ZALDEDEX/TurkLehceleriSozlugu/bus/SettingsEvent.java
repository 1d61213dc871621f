/*
 * Event that carries only an action name, read back through its getter.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu.bus;

public class SettingsEvent {
    String actionName;

    public SettingsEvent(String actionName) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }
}
