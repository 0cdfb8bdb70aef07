package com.cydaza.secretcodes;

/**
 * A secret code found in an installed app, with its label.
 */
class Autogethiddencode {

    /**
     * Both values are kept as given; name is the label text resolved for the code and may be the
     * string "null".
     */
    private final String code;
    private final String name;

    /**
     * Instantiates a new code entry.
     *
     * @param code the code
     * @param name the name
     */
    public Autogethiddencode(final String code, final String name) {
        this.code = code;
        this.name = name;

    }

    /**
     * Gets label.
     *
     * @return the label
     */
    public String getLabel() {
        return name;
    }

    /**
     * Gets code.
     *
     * @return the code
     */
    public String getCode() {
        return code;

    }

    @Override
    public String toString() {

        return "Autogethiddencode{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
