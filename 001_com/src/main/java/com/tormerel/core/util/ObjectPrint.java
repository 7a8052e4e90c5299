/*
 * Renders an object's fields by reflection as a multi-line listing. Values that Objects.isVoid
 * reports as void are skipped, and so are fields whose names start with an underscore. The
 * constructor configures the commons-lang style so each object's content is wrapped in lone
 * bracket lines and each field sits on its own line. The static toString then re-reads that raw
 * text line by line, turning every bracket line into a change of indent depth, so nested objects
 * come out indented three spaces per level.
 */
package com.tormerel.core.util;

import com.tormerel.comm.util.Objects;

import org.apache.commons.lang3.SystemUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ObjectPrint extends ToStringStyle {

    /**
     * serial version id.
     */
    private static final long serialVersionUID = -8688923441938485614L;

    private static final char PRIVATE_PREFIX = '_';

    private static final String INDENT = "   ";
    private static final String OPEN_BRACKET = "[";
    private static final String CLOSE_BRACKET = "]";

    public ObjectPrint() {
        super();
        this.setContentStart(SystemUtils.LINE_SEPARATOR
                + OPEN_BRACKET + SystemUtils.LINE_SEPARATOR);
        this.setFieldSeparator(SystemUtils.LINE_SEPARATOR);
        this.setFieldSeparatorAtStart(true);
        this.setContentEnd(SystemUtils.LINE_SEPARATOR + CLOSE_BRACKET
                + SystemUtils.LINE_SEPARATOR);
        this.setUseShortClassName(true);
        this.setUseIdentityHashCode(false);
    }

    @Override
    public void append(final StringBuffer buffer, final String fieldName,
            final Object value, final Boolean detail) {
        // Void values and underscore-prefixed field names are dropped before the style writes
        // anything. fieldName must be non-empty, or charAt(0) throws.
        if (Objects.isVoid(value) || PRIVATE_PREFIX == fieldName.charAt(0)) {
            return;
        } else {
            super.append(buffer, fieldName, value, detail);
        }
    }

    public static String toString(final Object obj) {
        String raw = ToStringBuilder.reflectionToString(obj,
                new ObjectPrint());

        int indentLevel = 0;
        String indent = "";
        String[] lines = raw.split(SystemUtils.LINE_SEPARATOR);
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            // A line that is exactly an opening or closing bracket is consumed rather than copied.
            // It only moves the depth up or down and rebuilds the prefix as a line break plus
            // INDENT once per level; for example, depth 2 gives a line break followed by six
            // spaces.
            if (OPEN_BRACKET.equals(line) || CLOSE_BRACKET.equals(line)) {
                if (OPEN_BRACKET.equals(line)) {
                    indentLevel = indentLevel + 1;
                } else if (CLOSE_BRACKET.equals(line)) {
                    indentLevel = indentLevel - 1;
                }
                StringBuilder in = new StringBuilder(SystemUtils.LINE_SEPARATOR);
                for (int i = 0; i < indentLevel; ++i) {
                    in.append(INDENT);
                }
                indent = in.toString();
            } else {
                // Blank lines between separators are dropped. Each kept line is prefixed with the
                // current indent string, and after the first bracket that string starts with a
                // line break, so kept lines come out one per line.
                if (!Objects.isVoid(line)) {
                    sb.append(indent).append(line);
                }
            }
        }
        return sb.toString();
    }
}
