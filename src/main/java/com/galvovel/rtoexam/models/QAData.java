/*
 * Database record for one exam question, saved through SugarRecord. The options field holds a JSON
 * string with a "count" entry that the fragments parse. The answer is the 1-based number of the
 * correct option, and the image names a drawable resource that is shown only when hasImage is
 * true.
 */
package com.galvovel.rtoexam.models;

import com.orm.SugarRecord;

public class QAData extends SugarRecord<QAData> {
    String question;
    /**
     * Starts empty rather than null on a fresh record.
     */
    String image = "";
    String options;
    /**
     * 1-based: answer 3 means the option at list index 2.
     */
    int answer;
    int questionNo;
    boolean hasImage;
    /**
     * An empty reference_text keeps the reference link hidden in the graded view.
     */
    String reference_text = "";
    String reference_page = "";

    public int getAnswer() {
        return answer;
    }

    public String getImage() {
        return image;
    }

    public String getOptions() {
        return options;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestionNo() {
        return questionNo;
    }

    public String getReference_page() {
        return reference_page;
    }

    public String getReference_text() {
        return reference_text;
    }

    public boolean isHasImage() {
        return hasImage;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public void setHasImage(boolean hasImage) {
        this.hasImage = hasImage;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionNo(int questionNo) {
        this.questionNo = questionNo;
    }

    public void setReference_page(String reference_page) {
        this.reference_page = reference_page;
    }

    public void setReference_text(String reference_text) {
        this.reference_text = reference_text;
    }
}
