package com.tormerel.util;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Utility class for string operations.
 */
public class StringUtil {
    
    public static final String STR_TAG_OPEN         = "<";
    public static final String STR_TAG_CLOSE        = ">";
    public static final String STR_DOUBLEQUOTE      = "\"";
    public static final String STR_EQUALS           = "=";
    public static final String STR_COMMA            = ",";
    public static final String STR_COMMA_SPACE      = ", ";
    public static final String STR_SEMICOLON        = ";";
    public static final String STR_SLASH            = "/";
    public static final String STR_EMPTY            = "";
    public static final String STR_BLANK            = " ";
    public static final String STR_PIPE             = "|";
    public static final String STR_BRACKET_OPEN     = "[";
    public static final String STR_BRACKET_CLOSE    = "]";
    public static final String STR_AMPERSAND        = "&";
    public static final String STR_QUESTIONMARK     = "?";
    public static final String STR_NEWLINE          = "\n";
    public static final String STR_ZERO             = "0";
    public static final String STR_UNKNOWN          = "UNKNOWN";
    public static final String STR_SUCCESS          = "SUCCESS";
    public static final String STR_FAIL             = "FAIL";
    public static final String STR_ENTITY_QUOTE     = "&quot;";
    public static final String STR_UTF_8            = "UTF-8";
    public static final String STR_NULL_MARKER      = "<NULL>";
    public static final String STR_NULL             = "null";
    public static final String STR_NULL_CAMELCASE   = "Null";
    public static final String STR_NULL_UC          = "NULL";
    public static final String STR_NAN              = "NaN";
    
    
    /**
     * This needs exactly 8-4-4-4-12 hex digits, and since matches() is used, no surrounding text
     * is allowed.
     */
    private static final Pattern UUID_PATTERN       = Pattern.compile("([0-9a-fA-F]){8}(-([0-9a-fA-F]){4}){3}-([0-9a-fA-F]){12}");
    /**
     * The same form wrapped in braces; a null uid throws here, unlike isUuidFormat.
     */
    private static final Pattern CURLY_UUID_PATTERN = Pattern.compile("\\{([0-9a-fA-F]){8}(-([0-9a-fA-F]){4}){3}-([0-9a-fA-F]){12}\\}");
    
    /**
     * Every group is optional, so the empty string matches too; seconds may end in a double quote
     * or two apostrophes.
     */
    public static final Pattern DEGREE_PATTERN   = Pattern.compile("(-)?((\\d*[.,]?\\d*)°?)?(\\s*?(\\d*[.,]?\\d*)')?(\\s*?(\\d*[.,]?\\d*)(:?\"|'{2})?)?");
    
    public static final String STR_MASKED_P_W_D = "***";
    
    private StringUtil() {}
    
    /**
     * Checks, if string contains a value.
     * 
     * @param str string to check
     * @return true if string is null or blank (trimmed equals STR_EMPTY)
     *         false otherwise
     */
    public static boolean isBlank(String str) {
        // Whitespace-only input counts as blank as well as null.
        if ( str == null || STR_EMPTY.equals(str.trim()) ) {
            return true;
        }
        return false;
    }

    /**
     * Replaces placeholders in a message with the data provided in the Object array.
     * @param msg message
     * @param data data for the placeholders
     * @return resulting text
     */
    public static String getMessage(final String msg, final Object... data) {
        return String.format(msg, data);
    }
    
    /**
     * Concatenates 0 ... n objects (with explicit toString() method) into a string. Separation sign
     * is "," and surrounded by brackets, e.g. [0,1,2]
     * 
     * @param objects objects with toString() method (0 to n objects...)
     */
    public static String concatCommaWithBrackets(Object... objects)
    {
        return concat(STR_COMMA, STR_BRACKET_OPEN, STR_BRACKET_CLOSE, STR_EMPTY, STR_EMPTY, objects);
    }
    
    public static String concatPipeWithBrackets(Object... objects)
    {
        return concat(STR_PIPE, STR_BRACKET_OPEN, STR_BRACKET_CLOSE, STR_EMPTY, STR_EMPTY, objects);
    }
    
    public static String concatCommaNoBrackets(Object... objects)
    {
        return concat(STR_COMMA, STR_EMPTY, STR_EMPTY, STR_EMPTY, STR_EMPTY, objects);
    }
    
    /**
     * Appends objects to a given string builder. Separated by ", "
     * 
     * @param sb string builder
     * @param objects objects, must implement toString() meaningfully
     */
    public static void appendToSb(final StringBuilder sb, Object... objects)
    {
        appendToSb(STR_COMMA_SPACE, sb, objects);
    }
    
    /**
     * Appends objects to a given string builder. Separated by a given String
     */
    public static void appendToSb(final String separator, final StringBuilder sb, Object... objects)
    {
        String before = STR_EMPTY;
        // The separator goes first when the builder already has content, so repeated calls keep
        // joining the items cleanly.
        if(sb.length() != 0)
            before = separator;
        
        for(Object obj:objects)
        {
            sb.append(before);
            sb.append(String.valueOf(obj));
            before = separator;
        }
    }
    
    /**
     * Concatenates all given Objects to a String
     */
    public static String concat(final String separator, final String bracketOpen, final String bracketClose, final String openContent, final String closeContent, Object... objects) 
    {
        // A null array gives null, but an empty array gives just the brackets, e.g. "[]".
        if (objects == null) 
        {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        String bracket = "";
        sb.append(bracketOpen);

        for(Object obj:objects)
        {
            sb.append(bracket);
            sb.append(openContent);
            sb.append(String.valueOf(obj));
            sb.append(closeContent);
            // The separator is set after the first item, so it sits only between items: [1,2,3].
            bracket = separator;
        }
        sb.append(bracketClose);

        return sb.toString();
    }

    /**
     * Returns a new UID.
     * 
     * @see UUID#randomUUID()
     */
    public static String createUID() 
    {
        return UUID.randomUUID().toString();
    }

    public static boolean isCurlyUuidFormat(final String uid)
    {
        return CURLY_UUID_PATTERN.matcher(uid).matches();
    }

    /**
     * Checks for UID format, e.g. "62350213-4c52-423a-82ee-179868e6a756"
     */
    public static boolean isUuidFormat(final String uuid)
    {
        if(null == uuid)
            return false;
        return UUID_PATTERN.matcher(uuid).matches();
    }
    
    public static String escapeXml(final String text)
    {
        if(text == null)
            return null;
        else
            return new String(text).replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\"", "&quot;");
    }
}
