/*
 * External app that passes values of result fields as URL parameters, taken from either a
 * concatenated or a separated keyset. The constructor fixes the URL encoding, the keyset source
 * and the call mode. createRequest starts from resolveBaseUrl and replaces parameters with those
 * the keyset source builds from the row and selection. It then puts the row's property name into a
 * parameter matched by the dynamic call id pattern. When the keyset yields no parameters, it
 * returns null. The configured use mode decides isMobileEnabled, isPopupEnabled and isExternalUse.
 */
package com.tormerel.functions.impl.externalapp;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Externalapp_Method;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.config.project.EXTERNALAPP_PARAMETERIZED_Config;
import com.tormerel.core.config.project.Externalapp_Use_List;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.HttpUrl;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.lookup.RecordSetView;

import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class ExternalappParameterized
        extends ExternalAppBase<EXTERNALAPP_PARAMETERIZED_Config, RESULTFIELD_Config> {

    /**
     * Created once in the constructor; getParameters, isSecure and createRequest all delegate to
     * it.
     */
    private final FeatureFieldBuilder<?> keysetSource;
    private final Enum_Gui5_Externalapp_Method callMode;

    /**
     * Matches the literal text {dynextcallid}; the braces are escaped so the regex engine does not
     * read them as a quantifier.
     */
    private static final Pattern DYNAMIC_EXTCALL_ID_PATTERN = Pattern.compile("\\{dynextcallid\\}");

    /**
     * Set on the base URL in resolveBaseUrl only when the parsed URL is an HttpUrl.
     */
    private final TextEncoding encoding;


    /**
     * Package-private; ExternalappFactory.createExternalapp creates it. The constructor throws
     * when neither keyset is configured.
     */
    ExternalappParameterized(final EXTERNALAPP_PARAMETERIZED_Config externalAppConfig,
            final DisplayTarget callReason) {
        super(externalAppConfig, callReason);

        this.encoding = TextEncoding.fromUrlEncoding(externalAppConfig.getExternappurl_Encoding());
        this.keysetSource = createKeysetSource();
        this.callMode = toHttpMethod(externalAppConfig.getCall_Mode());
    }

    private FeatureFieldBuilder<?> createKeysetSource() {
        // The concatenated keyset is checked first, so when both keysets are set the separated one
        // is ignored.
        if (getConfig().getKEYSET_CONCATENATED() != null) {
            return new KeysetConcatenatedValues(getConfig().getKEYSET_CONCATENATED());
        } else if (getConfig().getKEYSET_SEPARATED() != null) {
            return new KeysetSeparatedValues(getConfig().getKEYSET_SEPARATED());
        } else {
            throw ThrowableUtil
                    .create("no keyset available to work with in parametrized externalapp", null);
        }
    }

    @Override
    public Enum_Gui5_Externalapp_Method getCallMethod() {
        return this.callMode;
    }

    @Override
    public DisplayMode getDisplayMode() {
        return resolveDisplayMode(getConfig().getDISPLAY_MODE_IFRAME(), getConfig().getDISPLAY_MODE_POPUP());
    }

    @Override
    public String getUrl() {
        return resolveTarget(getConfig().getDISPLAY_MODE_IFRAME(), getConfig().getDISPLAY_MODE_POPUP());
    }

    @Override
    public String getTarget() {
        return resolvePopupOptions(getConfig().getDISPLAY_MODE_IFRAME(), getConfig().getDISPLAY_MODE_POPUP());
    }

    @Override
    public boolean isMobileEnabled() {
        // SINGLE___AND___MULTIPLE___HIT enables both mobile and popup use. EXTERNAL enables
        // neither, and isExternalUse reports it instead.
        return getConfig().getExternalapp_Use() == Externalapp_Use_List.SINGLE___HIT
                || getConfig().getExternalapp_Use() == Externalapp_Use_List.SINGLE___AND___MULTIPLE___HIT;
    }

    @Override
    public boolean isPopupEnabled() {
        return getConfig().getExternalapp_Use() == Externalapp_Use_List.MULTIPLE___HIT
                || getConfig().getExternalapp_Use() == Externalapp_Use_List.SINGLE___AND___MULTIPLE___HIT;
    }

    @Override
    public boolean isUseProxy() {
        // The proxy is used only for multi-hit use with automatic calls turned on.
        return isPopupEnabled() && getConfig().isMultihit_Autocall();
    }

    /**
     * @return true if this ExternalApp is configured for external use
     */
    public boolean isExternalUse() {
        return getConfig().getExternalapp_Use() == Externalapp_Use_List.EXTERNAL;
    }

    @Override
    public boolean isIframeEnabled() {
        return this.getConfig().isUse_Result_Header();
    }

    @Override
    public int getDisplayOrder() {
        return (int) getConfig().getColumnsize();
    }

    @Override
    public List<RESULTFIELD_Config> getParameters() {
        return this.keysetSource.getFields();
    }

    @Override
    public boolean isSecure() {
        return this.keysetSource.isActive();
    }

    @Override
    public String getLabel() {
        return TextUtil2.nullToEmpty(getConfig().getExternappname());
    }

    @Override
    public Url createRequest(final ParameterColumn<?> propConfig,
            final Set<? extends RecordSetView<?>> recordSet) {
        final Url url = resolveBaseUrl();
        final EXTERNALAPP_PARAMETERIZED_Config config = getConfig();
        // The configured delimiter, the trailing-delimiter flag and isSelectable, which reflects
        // provide-coordinates, decide how the source joins values.
        final List<Parameter2> parameters = this.keysetSource.buildLinks(propConfig, recordSet, config.getDelimiter(),
                        config.isUse_Delimiter_At_End(), isSelectable());
        // A null or empty parameter list means the keyset produced nothing, so null is returned
        // instead of a URL without keys.
        if (CollectionUtils.isNotEmpty(parameters)) {
            for (final Parameter2 par : parameters) {
                url.replaceParam(par);
            }
            final Parameter2 parameter = url.findParam(DYNAMIC_EXTCALL_ID_PATTERN);
            if (parameter != null) {
                // The row's property name serves as the dynamic id. If it is null, only a warning
                // is logged and the placeholder parameter stays in the URL unchanged.
                final String dynamicId = propConfig.getPropertyName();
                if (dynamicId == null) {
                    ThrowableUtil.logWarning(Logs.CLIENT,
                            "the parametrized url contains a parameter meant to be equipped with a dynamic extcallID, however such an ID could not be resolved",
                            null);
                } else {
                    // Removes the parameters under that name, then sets that name to the dynamic
                    // id.
                    url.removeParams(parameter.getName(), false);
                    url.replaceParam(new Parameter2(parameter.getName(), dynamicId));
                }
            }

            return url;
        }

        return null;
    }

    /**
     * @return "true" if the configuration explicitly requests buttons, or if
     *         more than one parameter field is used
     */
    @Override
    public boolean isStandalone() {
        // For example, two parameter fields with buttons off still give true; a single field with
        // buttons off gives false.
        return getConfig().isProvide_Buttons() || getParameters().size() > 1;
    }

    @Override
    public boolean isEmbeddable() {
        return false;
    }

    @Override
    public boolean isSelectable() {
        return getConfig().isProvide_Coordinates();
    }

    @Override
    public boolean isMovable() {
        return (getConfig().isProvide_Usercontext() || getConfig().isProvide_Usercontext_As_Authorization_Basic_Header_Field())
                && UserManager.isUserManagementActive();
    }

    /**
     * The hasWarning check adds the missing-key warning at most once per configuration. The
     * returned base URL carries no key parameters.
     */
    public Url getUrlWarnMissingKey() {
        final EXTERNALAPP_PARAMETERIZED_Config config = getConfig();
        if (!config.hasWarning(LOG_ERROR_CODE.EXTAPP_MISSING_KEY_VALUE)) {
            config.addWarning("The key has no value. Please configure the key with another field.", null,
                    LOG_ERROR_CODE.EXTAPP_MISSING_KEY_VALUE);
        }
        return resolveBaseUrl();
    }

    /**
     * A blank configured URL gives a URL parsed from an empty string rather than null. A parse
     * failure disables the configuration and throws the exception returned by disable.
     */
    public Url resolveBaseUrl() {
        final String host = getConfig().getExternappurl();
        if (StringUtils.isBlank(host)) {
            return UrlFactory.INSTANCE.parseUrl("");
        }

        try {
            final Url url = UrlFactory.INSTANCE.parseUrl(host);
            if (url instanceof HttpUrl) {
                ((HttpUrl) url).setEncoding(this.encoding);
            }
            return url;
        } catch (final Exception e) {
            throw getConfig().disable("Can not resolve the configured URL " + host, e,
                    LOG_ERROR_CODE.EXTERNALAPP_URL_INVALID);
        }
    }
}
