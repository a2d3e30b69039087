/*
 * Data for one home-screen tile: id, name, background and icon image URLs, and a position. It has
 * no setters or constructor arguments, so its fields are set only when Gson deserializes it.
 */
package com.caldador.eg.Core.Entity;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;

/**
 * A tile of the home grid. Its position says whether it takes a wide (RIGHT) or a narrow (LEFT)
 * slot.
 */
public class HomeCategory extends AbstractEntity implements NetworkEntity {

    /**
     * Gson maps the strings "RIGHT" and "LEFT" to these constants. Any other value leaves the
     * position null.
     */
    public enum Position {
        @SerializedName("RIGHT")
        RIGHT,
        @SerializedName("LEFT")
        LEFT
    }

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("backgroundImage")
    private String mBackgroundImageUrl;

    @SerializedName("iconImage")
    private String mIconImageUrl;

    @SerializedName("position")
    private Position mPosition;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getBackgroundImageUrl() {
        return mBackgroundImageUrl;
    }

    public String getIconImageUrl() {
        return mIconImageUrl;
    }

    public Position getPosition() {
        return mPosition;
    }
}
