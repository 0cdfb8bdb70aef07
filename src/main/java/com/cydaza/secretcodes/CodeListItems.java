/*
 * Holds one code and its description in fields set once in the constructor; the adapter reads them
 * through the two getters.
 */
package com.cydaza.secretcodes;

/**
 * A secret code of one brand with its description, as stored in the database.
 */
public class CodeListItems {

    private final String code;
    private final String description;

    public CodeListItems(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
