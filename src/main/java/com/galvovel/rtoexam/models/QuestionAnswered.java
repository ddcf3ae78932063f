/*
 * Plain holder for the outcome of one question: its text and number, the correct and chosen
 * options, whether it was answered and whether the choice was right. Nothing here ties isCorrect
 * to the two option fields, so callers set each one separately.
 */
package com.galvovel.rtoexam.models;

public class QuestionAnswered {
    String question;
    int questionNumber;
    int correctOption;
    int selectedOption;
    boolean isCorrect;
    /**
     * Tells an unanswered question apart from a real pick, since selectedOption defaults to 0.
     */
    boolean answered;

    public int getCorrectOption() {
        return correctOption;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public int getSelectedOption() {
        return selectedOption;
    }

    public boolean isAnswered() {
        return answered;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    /**
     * The parameter is named answer but is stored as correctOption.
     */
    public void setCorrectOption(int answer) {
        this.correctOption = answer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public void setSelectedOption(int selectedAnswer) {
        this.selectedOption = selectedAnswer;
    }
}
