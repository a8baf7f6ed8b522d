/*
 * A game level with its number, name and colour; it has getters but no setters, so code here never
 * changes it.
 */
package com.codes.entity.row;

import java.io.Serializable;

public class Level implements Serializable {
    private int number;
    private String name;
    private String color;

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }
}
