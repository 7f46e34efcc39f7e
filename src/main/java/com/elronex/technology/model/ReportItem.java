/*
 * Plain holder for one reviewed question, read by ReportAdapter when a row is bound. Every field
 * is a String set through its own setter. Nothing is checked or derived here, so a field that is
 * never set stays null.
 */
package com.elronex.technology.model;

/**
 * One row of the report: the question, its options, the right and the chosen answer, the chosen
 * option's code as text ("0" for none) and CORRECT, INCORRECT or UNATTEMPTED.
 */
public class ReportItem {
    /**
     * attemptedIndex is text rather than an int, so a numeric code must be parsed before any
     * arithmetic. status is shown as is by the report's status view.
     */
    private String question, optionA, optionB, optionC, optionD, answer, selectedAnswer, attemptedIndex, status;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    public String getAttemptedIndex() {
        return attemptedIndex;
    }

    public void setAttemptedIndex(String attemptedIndex) {
        this.attemptedIndex = attemptedIndex;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
