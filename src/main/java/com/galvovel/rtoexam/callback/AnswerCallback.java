/*
 * Lets a question page report whether an option is selected, and which one.
 */
package com.galvovel.rtoexam.callback;

public interface AnswerCallback {
    public void onAnswerSelected(boolean answered,int option);
}
