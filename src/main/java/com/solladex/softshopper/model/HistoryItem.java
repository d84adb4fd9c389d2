/*
 * Holds one search-history entry: a title and a time kept as a string of milliseconds. Both are
 * fixed at construction and read through getters, and toString also prints the keyword flag.
 */
package com.solladex.softshopper.model;

/*
* Model class Search history object
*
 */
public class HistoryItem {

    private boolean isKeyword;
    private String title;
    private String timeInMillis;

    public HistoryItem(final String title, final String timeInMillis) {
        this.title = title;
        this.timeInMillis = timeInMillis;
    }

    public String getTitle(){
        return title;
    }

    public String getTimeInMillis(){
        return timeInMillis;
    }

    @Override
    public String toString() {
        return "HistoryItem{" +
                "isKeyword=" + isKeyword +
                ", title='" + title + '\'' +
                ", timeInMillis='" + timeInMillis + '\'' +
                '}';
    }
}
