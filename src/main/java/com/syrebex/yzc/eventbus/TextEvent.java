/*
 * Mutable event carrying a text string and a sourcePage int; it can be built complete or built
 * empty and filled by setters.
 */
package com.syrebex.yzc.eventbus;

public class TextEvent {
    private String strText;
    private int sourcePage;

    /**
     * Leaves strText null and sourcePage 0 until the setters run.
     */
    public TextEvent() {

    }

    public TextEvent(String strText, int sourcePage) {
        this.strText = strText;
        this.sourcePage = sourcePage;
    }

    public String getStrText() {
        return strText;
    }

    public void setStrText(String strText) {
        this.strText = strText;
    }

    public int getSourcePage() {
        return sourcePage;
    }

    public void setSourcePage(int sourcePage) {
        this.sourcePage = sourcePage;
    }

}
