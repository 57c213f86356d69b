/*
 * Pairs a UIListItemHandler with a float originFont. Both fields are public and also have getters
 * and setters, so either access path changes the same value.
 */
package com.zenlador.es.student.activity.homework.viewmodel;

import com.zenlador.es.student.factroy.homeworkExam.UIListItemHandler;

public class UIListItemHandlerAndOriFont {
    public UIListItemHandler handler;
    public float originFont;

    public UIListItemHandlerAndOriFont(UIListItemHandler handler, float originFont) {
        this.handler = handler;
        this.originFont = originFont;
    }

    public UIListItemHandler getHandler() {
        return handler;
    }

    public void setHandler(UIListItemHandler handler) {
        this.handler = handler;
    }

    public float getOriginFont() {
        return originFont;
    }

    public void setOriginFont(float originFont) {
        this.originFont = originFont;
    }
}
