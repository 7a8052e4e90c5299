/*
 * Builds the text shown for an UncheckedException, wrapping it through InstanceWrapper. A hidden
 * exception yields an empty string. Otherwise the text starts with an optional code prefix. After
 * that comes either the exception id, or, once withAdminDetail was called, the admin message
 * followed by a description of the cause. Cause texts pass through HtmlResponseSummary, which may
 * shorten them.
 */
package com.tormerel.core.util;

import com.tormerel.core.util.net.HtmlResponseSummary;
import com.tormerel.functions.geoserver.agsrest.support.InstanceWrapper;

import org.apache.commons.lang3.StringUtils;

class ErrorMessageBuilder extends InstanceWrapper<UncheckedException> {

    private boolean adminDetail;

    ErrorMessageBuilder(final UncheckedException instance) {
        super(instance);
    }

    /**
     * Must be called before buildMessage to get admin output; the flag is never reset, so the
     * builder stays in admin mode afterwards.
     */
    ErrorMessageBuilder withAdminDetail() {
        this.adminDetail = true;
        return this;
    }


    String buildMessage() {
        if (this.getInstance().isHidden()) {
            return "";
        }
        final ErrorCode code = this.getInstance().getUserMessage().getCode();
        final StringBuilder builder = new StringBuilder();

        // For a non-default code the result starts with the code's toString and " - ", followed by
        // "# " and the id; the default code drops the prefix and leaves "# " plus the id.
        if (code != CLIENT_ERROR_CODE.DEFAULT) {
            builder.append(code.toString()).append(" - ");
        }
        if (!this.adminDetail) {
            return this.appendId(builder);
        }

        return this.appendAdminDetails(builder);
    }

    private String appendId(final StringBuilder builder) {
        return builder.append("# ").append(this.getInstance().getId()).toString();
    }

    private String appendAdminDetails(final StringBuilder builder) {
        final String adminMessage = this.getInstance().getAdminMessage();
        if (StringUtils.isNotBlank(adminMessage)) {
            builder.append(adminMessage);
        }
        final Throwable causedBy = this.getInstance().getCause();
        // Skips a cause that points back to the same instance, so the exception is not described
        // as its own cause.
        if (causedBy != null && causedBy != this.getInstance()) {
            builder.append(UncheckedException.CAUSED_BY).append(describeCause(causedBy));
        }
        return builder.toString();
    }

    private static String describeCause(final Throwable throwable) {
        if (throwable instanceof UncheckedException) {
            final String adminMessage = ((UncheckedException) throwable).getAdminMessage();
            if (StringUtils.isNotBlank(adminMessage)) {
                // A nested UncheckedException with a non-blank admin message contributes that
                // message and its getMessage on separate lines; any other throwable uses toString,
                // which gives the class name and the message.
                return resolveLinks(adminMessage.concat("\n").concat(throwable.getMessage()));
            }

        }
        return resolveLinks(throwable.toString());
    }

    private static String resolveLinks(final String text) {
        // When summarize finds nothing to shorten, the text is returned unchanged.
        return HtmlResponseSummary.summarize(text).orElse(text);
    }
}
