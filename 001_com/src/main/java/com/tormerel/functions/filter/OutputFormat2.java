package com.tormerel.functions.filter;

import java.util.ArrayList;
import java.util.List;

public enum OutputFormat2
{
    /** Output is a URL */
    URL,
    /** output stream is a binary image stream with image MIME-type */
    MIME;

    /** Enumeration values that cover all existing ENUM values of this class. See {@link #URL} and {@link #MIME} */
    public final static List<OutputFormat2> ALL_FORMATS = new ArrayList<OutputFormat2>();

    /**
     * Holds both constants in declaration order. The list is mutable, so anything that modifies it
     * affects every user.
     */
    static
    {
        ALL_FORMATS.add(URL);
        ALL_FORMATS.add(MIME);
    }

    /** Enumeration values that only cover {@link #MIME} */
    public final static List<OutputFormat2> MIME_FORMATS = new ArrayList<OutputFormat2>();

    /**
     * Holds only MIME and is mutable, just like ALL_FORMATS.
     */
    static
    {
        MIME_FORMATS.add(MIME);
    }

}
