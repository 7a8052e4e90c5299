/*
 * Pairs an error code with its parameters and renders them as localized text for the current
 * session. A null code reads as CLIENT_ERROR_CODE.DEFAULT through getCode, while isWarning,
 * isEmpty, equals and hashCode look at the raw field. parseCode turns keys of the form SERVER,
 * level, code, joined by dots, into a client code with that level set. Each kind of bad key maps
 * to its own error code.
 */
package com.tormerel.core.util;

import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.logging.ELogLevel;

import java.io.Serializable;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public final class UserMessage implements Serializable {
    /**
     * serial version id.
     */
    private static final long serialVersionUID = 62004768626821703L;

    private final ErrorCode code;

    private final Object[] params;

    public UserMessage(final ErrorCode code, final Object[] params) {
        super();
        this.code = code;
        // Null or empty parameters become the shared empty array, so getParams never returns null;
        // a non-empty array is stored as given.
        this.params = ArrayUtils.isEmpty(params)
                ? ArrayUtils.EMPTY_OBJECT_ARRAY
                : params;
    }

    public ErrorCode getCode() {
        if (code == null) {
            return CLIENT_ERROR_CODE.DEFAULT;
        } else {
            return this.code;
        }
    }

    public Object[] getParams() {
        return params;
    }

    public boolean isWarning() {
        return code != null && code.getLevel() != null && code.getLevel() == ELogLevel.WARN;
    }

    /**
     * value must be non-null. A key without the SERVER. prefix returns null rather than throwing.
     */
    public static ErrorCode parseCode(final String value) {
        if (!value.startsWith("SERVER.")) {
            return null;
        }
        final String stripped = value.substring("SERVER."
                .length());
        final String[] parts = stripped.split("\\.");

        CLIENT_ERROR_CODE result = null;
        try {
            // For example, SERVER.WARN.SOME_CODE splits into WARN and SOME_CODE. The second part
            // selects the client code, and the first is then set on it as its level.
            result = CLIENT_ERROR_CODE.valueOf(parts[1]);
            result.setLevel(ELogLevel.valueOf(parts[0]));
            return result;
        } catch (final UncheckedException ex) {
            if (ex.isCode(LOG_ERROR_CODE.I18N_INCONSISTENT_LEVEL)) {
                final UncheckedException withHint = ThrowableUtil
                        .create(
                                "Please check the key " + value
                                + " in "
                                + "client_workspace/JSXAPPS/weboffice/jss/language_weboffice_user.xml",
                                ex);
                withHint.log();
            } else {
                throw ex;
            }
        } catch (final Throwable t) {
            if (parts.length != 2) {
                throw new UncheckedException("Malformed message " + value
                        + ". Expected format: 'SERVER.' + [severity] + '.' + [code]",
                        null,
                        LOG_ERROR_CODE.I18N_KEY_MALFORMED);
            } else if (result == null) {
                throw new UncheckedException("Unknown code "
                        + parts[1], null,
                        LOG_ERROR_CODE.I18N_UNKNOWN_CODE);
            } else {
                throw new UncheckedException("Unknown level "
                        + parts[0] + ". Expect one of: INFO, WARN, ERROR, FATAL",
                        null,
                        LOG_ERROR_CODE.I18N_UNKNOWN_LEVEL);
            }
        }
        return result;
    }

    public boolean isDefaultCode() {
        return code == CLIENT_ERROR_CODE.DEFAULT;
    }

    /**
     * Whether no message for the user is set: no code, or the default code that an exception
     * carries until a user message is set.
     */
    public boolean isEmpty() {
        return code == null || isDefaultCode();
    }

    /**
     * The text of the message in the language of the current session, with the parameters filled
     * in; null when the code has no message.
     */
    public String getText() {
        return Messages.getInstance().getMessageByCode(SupportedLocale.fromSession(), getCode(), true, params);
    }

    /**
     * Equality and hashCode use only the raw code, so messages with the same code but different
     * parameters are equal.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        } else if (this == obj) {
            return true;
        } else {
            if (this.getClass() != obj.getClass()) {
                return false;
            }
        }
        final UserMessage rhs = (UserMessage) obj;

        final EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.code, rhs.code);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        hashCodeBuilder.append(this.code);
        return hashCodeBuilder.hashCode();
    }

}
