/*
 * Collects log entries as text in memory. Each call appends one formatted line to a single
 * StringBuilder, `toString` returns everything written so far, and `clear` empties it.
 */
package com.tormerel.core.util.log;

import com.tormerel.core.util.file.FileUtil;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class BufferedLogger implements Logger2 {
    
    private StringBuilder buffer = new StringBuilder();
    
    
    /* Logger implementation */
    
    @Override
    public void addLine(String text) {
        addEntry(null, text);
    }
    
    @Override
    public void addEntry(String identifier, String text) {
        // Null or empty text adds nothing, not even a timestamp, so entries never appear without a
        // body.
        if (StringUtils.isEmpty(text)) {
            return;
        }
        // The `yyyy-MM-dd HH:mm:ss,SSS` stamp is 23 characters, so padding to 25 leaves two spaces
        // before the identifier or text.
        buffer.append(String.format("%1$-25s", timestamp()));
        if (StringUtils.isNotEmpty(identifier)) {
            // Identifiers shorter than 15 characters are padded so the colons line up; longer ones
            // are not cut, so their colon shifts right.
            buffer.append(String.format("%1$-15s: ", identifier));
        }
        buffer.append(text);
        buffer.append(FileUtil.LINE_SEPARATOR);
    }
    
    @Override
    public void addError(Throwable t) {
        if (t == null) {
            return;
        }
        // String concatenation turns a null message into "null", so such errors still produce a
        // line.
        addEntry("ERROR", t.getClass().getSimpleName() + ": " + t.getMessage());
    }
    
    @Override
    public void clear() {
        buffer.setLength(0);
    }
    
    /* Static methods */
    
    private static String timestamp() {
        return DateTime.now().toString(DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss,SSS"));
    }
    
    @Override
    public String toString() {
        return buffer.toString();
    }
}
