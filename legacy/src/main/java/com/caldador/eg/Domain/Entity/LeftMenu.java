package com.caldador.eg.Domain.Entity;

/**
 * One row of the navigation drawer: its title, its icon and whether it is the highlighted row.
 */
public class LeftMenu {

    private boolean mClicked;
    private String mName;
    private int mIcon;

    public LeftMenu(boolean clicked, String name, int icon) {
        mClicked = clicked;
        mName = name;
        mIcon = icon;
    }

    public boolean isClicked() {
        return mClicked;
    }

    public void setClicked(boolean clicked) {
        mClicked = clicked;
    }

    public String getName() {
        return mName;
    }

    public int getIcon() {
        return mIcon;
    }
}
