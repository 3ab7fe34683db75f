/*
 * Gson fills the value and the name from JSON through the private fields; the class has no
 * setters.
 */
package com.mingle.twine.models;

/**
 * One choice of a channel setting: the value sent to the server and the name shown.
 */
public class AvailableItem {

    private String value;
    private String name;

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
