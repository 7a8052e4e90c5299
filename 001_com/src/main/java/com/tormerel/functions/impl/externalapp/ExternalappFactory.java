/*
 * Creates external-application function objects from their configurations. The class is never
 * instantiated. Most methods wrap exactly one constructor. createExternalapp dispatches on the
 * concrete configuration type and then checks that every result field the new object uses exists
 * as a column of the given query result. It returns null for a disabled configuration or a failed
 * field check, and throws for a configuration type other than parameterized or hyperlink.
 */
package com.tormerel.functions.impl.externalapp;

import com.tormerel.core.config.project.EXTERNALAPP_EDITING_Config;
import com.tormerel.core.config.project.EXTERNALAPP_HYPERLINK_Config;
import com.tormerel.core.config.project.EXTERNALAPP_PARAMETERIZED_Config;
import com.tormerel.core.config.project.EXTERNALAPP_STATICLINK_Config;
import com.tormerel.core.config.project.Externalapp_;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.wms.WmsAttribute;
import com.tormerel.functions.impl.AUserResultField;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.querying.results.ConfiguredResultField;

/**
 * class for creating a few default external app functions.
 *
 */
public class ExternalappFactory {

    /**
     * Private constructor: only the static methods are used.
     */
    private ExternalappFactory() {
    }

    public static ExternalappEditingFunction createEditing(final EXTERNALAPP_EDITING_Config externalAppConfig) {
        return new ExternalappEditingFunction(externalAppConfig);
    }

    public static ExternalappHyperlink createHyperlink(final EXTERNALAPP_HYPERLINK_Config externalAppConfig,
            final DisplayTarget displayTarget) {
        return new ExternalappHyperlink(externalAppConfig, displayTarget);
    }

    public static ExternalappStaticlink createStaticlink(final EXTERNALAPP_STATICLINK_Config staticExternalapp) {
        return new ExternalappStaticlink(staticExternalapp);
    }

    public static ExternalAppPopupFunction createWmsFunction(final WmsAttribute attribute) {
        return new ExternalAppPopupFunction(attribute);
    }

    /**
     * The configured result field object is passed to the constructor first, ahead of the
     * configuration and the target.
     */
    public static ExternalAppHyperlinkFunction createResultFieldFunction(final RESULTFIELD_Config resultField,
            final DisplayTarget target, final ConfiguredResultField userfield) {
        return new ExternalAppHyperlinkFunction(userfield, resultField, target);
    }

    /**
     * @param callReason
     *            determines the {@link DisplayTarget} in the creation of the
     *            ExternalApp
     * @return the newly created ExternalappBase instance. Maybe null if there is
     *         a problem at the configuration of the result field or the
     *         externalapp config itself.
     */
    public static ExternalAppBase<?, RESULTFIELD_Config> createExternalapp(final Externalapp_ externalAppConfig,
            final DisplayTarget callReason, final AbstractQueryResult queryResult) {
        // A disabled configuration returns null before any object is built, so nothing is
        // validated or logged.
        if (externalAppConfig.isDisabled()) {
            return null;
        }

        ExternalAppBase<?, RESULTFIELD_Config> result;
        // Only parameterized and hyperlink configurations are accepted here. Constructors can also
        // throw, for example ExternalappParameterized when no keyset is configured.
        if (externalAppConfig instanceof EXTERNALAPP_PARAMETERIZED_Config) {
            final EXTERNALAPP_PARAMETERIZED_Config paramExternalApp = (EXTERNALAPP_PARAMETERIZED_Config) externalAppConfig;

            result = new ExternalappParameterized(paramExternalApp, callReason);

        } else if (externalAppConfig instanceof EXTERNALAPP_HYPERLINK_Config) {
            final EXTERNALAPP_HYPERLINK_Config hyperlinkExternalApp = (EXTERNALAPP_HYPERLINK_Config) externalAppConfig;

            result = new ExternalappHyperlink(hyperlinkExternalApp, callReason);
        } else {
            // ThrowableUtil.create builds the exception and it is thrown here; the caller gets no
            // null for this case.
            throw ThrowableUtil
                    .create("unrecognized externalAppConfig type: " + externalAppConfig.getClass(), null);
        }

        // Validation runs on the finished object because the fields to check come from its
        // getParameters, which depends on the keyset or key read by its constructor.
        final boolean isValid = validateResultFields(queryResult, result);
        if (!isValid) {
            return null;
        }

        return result;
    }

    /**
     * Stops at the first parameter field that is not a column of the query result and returns
     * false. A reserved field is logged only at debug level and the configuration stays enabled.
     * Any other missing field disables the configuration with EXTAPP_FIELD_UNKNOWN and logs it.
     * For example, a missing field 42 gives a message naming query result, layer and field 42. A
     * column that is not an AUserResultField fails the cast.
     */
    private static boolean validateResultFields(final AbstractQueryResult vorgangQueryResult,
            final ExternalAppBase<?, RESULTFIELD_Config> ea) {
        // verify that all used fields are defined
        for (final RESULTFIELD_Config rf : ea.getParameters()) {

            final String fieldId = String.valueOf(rf.getSelfield());
            final AUserResultField userField = (AUserResultField) vorgangQueryResult.getColumn(fieldId);
            if (userField == null) {
                final StringBuilder log_str = new StringBuilder(
                        "external application configuration (call from WebOffice) in queryresult (");
                log_str.append(vorgangQueryResult.getQueryResultConfig().getId_Queryresult());
                log_str.append(") on its parent layer (");
                log_str.append(vorgangQueryResult.getLayerName());
                log_str.append(") is invalid due to an invalid resultfield (");
                log_str.append(fieldId);
                log_str.append(") needed for extapp url generation");
                if (ParameterColumn.isReservedField(fieldId)) {
                    // a reserved field is not an error
                    ThrowableUtil.logDebug(Logs.CONFIG, log_str.toString(), null);
                } else {
                    ea.getConfig().disable(log_str.toString(), null, LOG_ERROR_CODE.EXTAPP_FIELD_UNKNOWN).log();
                }
                return false;
            }
        }
        return true;
    }
}
