/*
 * Wraps one boolean flag that can be changed after construction through setBuiltFigure and read
 * through isBuiltFigure.
 */
package com.melrovel.lvke.bean;

public class BuiltFigureBean {
    private boolean isBuiltFigure;

    public BuiltFigureBean(boolean isBuiltFigure) {
        this.isBuiltFigure = isBuiltFigure;
    }

    public boolean isBuiltFigure() {
        return isBuiltFigure;
    }

    public void setBuiltFigure(boolean builtFigure) {
        isBuiltFigure = builtFigure;
    }
}
