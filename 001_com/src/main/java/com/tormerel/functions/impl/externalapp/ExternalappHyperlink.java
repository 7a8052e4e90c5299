/*
 * Hyperlink external app whose only parameter is the result field of its KEY_HYPER key. It always
 * uses GET. URLs come from ExternalAppUrlBuilder: createRequest works from a row and selection,
 * and resolve works from a single field value for ExternalAppUrlResolver callers; an empty builder
 * result becomes null. When the object is created for the MAPTIP target, it keeps its own
 * HyperlinkOptions built from the configuration, and these decide isStandalone and isEmbeddable.
 * Other targets use the base options.
 */
package com.tormerel.functions.impl.externalapp;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Externalapp_Method;
import com.tormerel.core.config.project.EXTERNALAPP_HYPERLINK_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.externalapp.url.ExternalAppUrlBuilder;
import com.tormerel.functions.lookup.RecordSetView;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class ExternalappHyperlink
        extends ExternalAppBase<EXTERNALAPP_HYPERLINK_Config, RESULTFIELD_Config>
        implements ExternalAppUrlResolver {

    /**
     * The KEY_HYPER show-fieldnames flag, read once; isSecure returns it.
     */
    private final boolean showFieldnames;
    /**
     * Set only when the display target is MAPTIP and null otherwise. A null value is what makes
     * getHyperlinkOptions fall back to the base class.
     */
    private final HyperlinkOptions maptip;
    private final SimpleKeyField hyperKeys;
    private final String postfix;
    /**
     * Built from the configured URL encoding through TextEncoding.fromUrlEncoding and exposed by
     * getUrlEncoding.
     */
    private final TextEncoding urlEncoding;


    public ExternalappHyperlink(final EXTERNALAPP_HYPERLINK_Config externalAppConfig,
            final DisplayTarget displayFormat) {
        super(externalAppConfig, displayFormat);

        this.urlEncoding = TextEncoding.fromUrlEncoding(externalAppConfig.getExternappurl_Encoding());
        this.hyperKeys = new SimpleKeyField(getConfig().getKEY_HYPER());
        this.showFieldnames = getConfig().getKEY_HYPER().isShow_Fieldnames();
        this.postfix = externalAppConfig.getPostfix();

        if (displayFormat == DisplayTarget.MAPTIP) {
            this.maptip = new HyperlinkOptions(externalAppConfig);
        } else {
            this.maptip = null;
        }
    }

    public SimpleKeyField getHyperKeys() {
        return this.hyperKeys;
    }

    public String getPostfix() {
        return this.postfix;
    }

    public TextEncoding getUrlEncoding() {
        return this.urlEncoding;
    }

    @Override
    public final String getLabel() {
        return TextUtil2.nullToEmpty(getConfig().getExternappname());
    }

    @Override
    public final List<RESULTFIELD_Config> getParameters() {
        // An immutable one-element list holding the key's result field; ExternallappFactory
        // validates exactly this field.
        return Collections.singletonList(this.hyperKeys.getResultField());
    }

    @Override
    public final DisplayMode getDisplayMode() {
        return resolveDisplayMode(getConfig().getDISPLAY_MODE_IFRAME(), getConfig().getDISPLAY_MODE_POPUP());
    }

    @Override
    public final String getUrl() {
        return resolveTarget(getConfig().getDISPLAY_MODE_IFRAME(), getConfig().getDISPLAY_MODE_POPUP());
    }

    @Override
    public final String getTarget() {
        return resolvePopupOptions(getConfig().getDISPLAY_MODE_IFRAME(),
                getConfig().getDISPLAY_MODE_POPUP());
    }

    @Override
    public final boolean isPopupEnabled() {
        return false;
    }

    @Override
    public final boolean isUseProxy() {
        return false;
    }

    /**
     * @return true
     */
    @Override
    public final boolean isMobileEnabled() {
        return true;
    }

    @Override
    public final Enum_Gui5_Externalapp_Method getCallMethod() {
        return Enum_Gui5_Externalapp_Method.GET;
    }

    @Override
    public final Url createRequest(final ParameterColumn<?> propConfig,
            final Set<? extends RecordSetView<?>> recordSet) {
        // The builder receives this object, so it can read the keys, postfix and encoding through
        // the getters above.
        final Optional<Url> url = new ExternalAppUrlBuilder().setExternalApp(this).setRow(propConfig)
                .setSelection(recordSet).resolve();
        return url.orElse(null);
    }

    @Override
    public Url resolve(final String fieldValue) {
        final Optional<Url> url = new ExternalAppUrlBuilder().setExternalApp(this).setValue(fieldValue).resolve();
        return url.orElse(null);
    }

    @Override
    public final HyperlinkOptions getHyperlinkOptions() {
        // Maptip options win when present; any other target gets the base class options.
        return this.maptip == null ? super.getHyperlinkOptions() : this.maptip;
    }

    @Override
    public final boolean isStandalone() {
        // Needs the buttons flag and options that do not resolve. For example, with buttons on and
        // resolve on, the result is false.
        return getConfig().isProvide_Buttons() && !getHyperlinkOptions().isResolve();
    }

    @Override
    public boolean isEmbeddable() {
        // Only a maptip instance can be embeddable, and only when its options resolve.
        return this.maptip == null ? false : getHyperlinkOptions().isResolve();
    }

    @Override
    public final boolean isSecure() {
        return this.showFieldnames;
    }

    public final boolean isDoResolve() {
        return getConfig().isDo_Resolve();
    }

    public final boolean isForceImageResolve() {
        return getConfig().isForce_Image_Resolve();
    }

    @Override
    public final boolean isIframeEnabled() {
        return getConfig().isUse_Result_Header();
    }

    @Override
    public final int getDisplayOrder() {
        // The configured column size serves as the display order, cast to int.
        return (int) getConfig().getColumnsize();
    }

    public final boolean isPlacedNextToFieldname() {
        return getConfig().isPlaced_Next_To_Fieldname();
    }
}
