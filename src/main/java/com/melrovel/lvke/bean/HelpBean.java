package com.melrovel.lvke.bean;

/**
 * One question of the help centre with its answer.
 */
public class HelpBean {

    /**
     * Both are fixed at construction; there are no setters.
     */
    private String question;
    private String answer;

    public HelpBean(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
