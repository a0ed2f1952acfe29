/*
 * Serializable bean carrying a two-button dialog: title, body text, the label and app link for
 * each of the left and right buttons, and an event name. Each accessor reads or replaces its field
 * directly with no defaults, so unset values come back as null.
 */
package com.syrebex.yzc.model;

import java.io.Serializable;

public class DialogModel implements Serializable {

    /**
     * Fixed stream version id; altering it breaks deserialization of previously serialized
     * dialogs.
     */
    private static final long serialVersionUID = -965801398389518436L;

    private String title;

    private String content;

    private String btnLeftTxt;

    /**
     * Each button pairs a label with its own link; they are set separately, so nothing stops a
     * label from being returned without a link.
     */
    private String btnLeftUrlApp;

    private String btnRightTxt;

    private String btnRightUrlApp;

    private String eventName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBtnLeftTxt() {
        return btnLeftTxt;
    }

    public void setBtnLeftTxt(String btnLeftTxt) {
        this.btnLeftTxt = btnLeftTxt;
    }

    public String getBtnLeftUrlApp() {
        return btnLeftUrlApp;
    }

    public void setBtnLeftUrlApp(String btnLeftUrlApp) {
        this.btnLeftUrlApp = btnLeftUrlApp;
    }

    public String getBtnRightTxt() {
        return btnRightTxt;
    }

    public void setBtnRightTxt(String btnRightTxt) {
        this.btnRightTxt = btnRightTxt;
    }

    public String getBtnRightUrlApp() {
        return btnRightUrlApp;
    }

    public void setBtnRightUrlApp(String btnRightUrlApp) {
        this.btnRightUrlApp = btnRightUrlApp;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
