/*
 * Assembles the log4j conversion pattern for one tracking record: a date split into three columns,
 * then MDC values and the message, separated by semicolons. Most of the MDC values are wrapped in
 * double quotes.
 */
package com.tormerel.functions.impl.tracking.files;

import com.tormerel.core.thread.LockType;

class LogPattern {
    private static final String quotedMdcPrefix = "\"%X{";
    private static final String quotedMdcSuffix = "}\";";

    private LogPattern() {
    }

    static String buildPattern() {
        StringBuilder builder = new StringBuilder();

        // One date conversion fills three columns (day/month/year, time and hour) because the date
        // pattern itself contains semicolons.
        addField(builder, "%d{dd/MM/yy;HH:mm:ss;HH}");
        builder.append(quotedMdcField(LockType.LOGIN.getKey()));
        builder.append(quotedMdcField(LockType.PROJECT.getKey()));
        addField(builder, "%m");
        builder.append(mdcColumnNoQuotedField(LockType.WEB_SESSION.getKey()));
        builder.append(mdcColumnNoQuotedField(LockType.SYNERGIS_SESSION.getKey()));
        builder.append(quotedMdcField(LockType.USER_INFO.getKey()));
        builder.append(quotedMdcField(LockType.SERVICE.getKey()));
        builder.append(quotedMdcField(LockType.OBJECT.getKey()));
        builder.append(quotedMdcField(LockType.USER_AGENT.getKey()));
        builder.append(quotedMdcField(LockType.APP_REFERER.getKey()));
        builder.append(quotedMdcField(LockType.HTTP_REFERER.getKey()));
        builder.append(quotedMdcLastField(LockType.WEBOFFICE_CLIENT.getKey()));
        builder.append("%n");

        return builder.toString();
    }

    private static void addField(StringBuilder builder, String field) {
        builder.append(field).append(";");
    }

    /**
     * For key k this yields "%X{k}"; including the quotes, which is the MDC value in quotes
     * followed by the separator.
     */
    private static String quotedMdcField(String prop) {
        return quotedMdcPrefix + prop + quotedMdcSuffix;
    }

    /**
     * Same as quotedMdcField but without the trailing semicolon, so the record ends right before
     * the newline that buildPattern appends.
     */
    private static String quotedMdcLastField(String prop) {
        return quotedMdcPrefix + prop + "}\"";
    }

    private static String mdcColumnNoQuotedField(String prop) {
        return "%X{" + prop + "};";
    }
}
