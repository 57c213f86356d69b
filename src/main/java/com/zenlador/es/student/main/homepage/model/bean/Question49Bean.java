package com.zenlador.es.student.main.homepage.model.bean;

/**
 * The dialogue block of a question: who asks, their picture and what they say.
 */
public class Question49Bean {

    private String name;
    /**
     * File name of the picture in the paper package.
     */
    private String pic;
    private String text;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getText() {
        return text;
    }
}
