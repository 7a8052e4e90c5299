/*
 * Collects cell texts that could not be parsed, grouped by field, and logs them as one warning.
 * Callers clear it, record failures while exporting, then call report once; nothing is logged when
 * no failure was recorded. The message combines the title, each field's name, type and failed
 * values, then the description and hint given at construction.
 */
package com.tormerel.core.util.cache;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.functions.impl.ParameterizedField;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class ParseWarnings {
    /**
     * Each field gets a set, so repeated failures of the same text are listed once.
     */
    private final Map<ParameterizedField<?>, Set<String>> unparsedValues = new HashMap<>();
    private final String title;
    private final Logger logger;
    private final String description;
    private final String hint;

    /**
     * @param title
     *          title of the warning message
     * @param logger
     *          the logger to write message to
     * @param description
     *          explanation appended to the message
     * @param hint
     *          hint how to improve this
     */
    public ParseWarnings(String title, Logger logger, String description, String hint) {
        this.title = title;
        this.logger = logger;
        this.description = description;
        this.hint = hint;
    }

    public void clear() {
        this.unparsedValues.clear();
    }

    public void recordUnparsed(ParameterizedField<?> ppField, String cellText) {
        // Creates the field's set the first time a failure for that field is recorded.
        this.unparsedValues.computeIfAbsent(ppField, //
                (key) -> {return new HashSet<>();})//
            .add(cellText);
    }

    public void report() {
        // With no recorded failures no warning is logged at all.
        if (this.unparsedValues.isEmpty()) {
            return;
        }
        String message = buildMessage();
        ThrowableUtil.logWarning(this.logger, message, null);
    }

    protected String buildMessage() {
        StringBuilder message = new StringBuilder();
        message.append(this.title).append(": some values could not be parsed: ");
        message.append(FileUtil.LINE_SEPARATOR);
        // HashMap iteration order is unspecified, so columns may appear in any order in the
        // message.
        for (Map.Entry<ParameterizedField<?>, Set<String>> entry : this.unparsedValues.entrySet()) {
            message.append("Column: \"" + entry.getKey().getName() + "\" expected type: \""
                    + entry.getKey().getGenericType() + "\"");
            message.append(" failed to parse: " + entry.getValue());
            message.append(FileUtil.LINE_SEPARATOR);
        }
        message.append(this.description).append(FileUtil.LINE_SEPARATOR);
        message.append("Hint: ").append(this.hint).append(FileUtil.LINE_SEPARATOR);
        return message.toString();
    }
}
