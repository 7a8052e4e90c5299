/*
 * Enumerates the seven fixed text fields of an epaper configuration. Each constant is linked to
 * its caption and value keys, to a supplier for a fresh config object and to the getter that reads
 * it from EPAPER_Config. A DYNAMIC_FIELD_Config matches a constant when its technical name equals
 * that constant's value key. This lets callers tell whether a dynamic field stands for one of
 * these fixed fields, and whether that field is present in a given configuration. The enum also
 * supplies the ToolprintCaption codes for every caption, and for the value of title and creator
 * only.
 */
package com.tormerel.functions.impl.epaper;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.project.DYNAMIC_FIELD_Config;
import com.tormerel.core.config.project.EPAPER_CREATEDAT_Config;
import com.tormerel.core.config.project.EPAPER_CREATOR_Config;
import com.tormerel.core.config.project.EPAPER_Config;
import com.tormerel.core.config.project.EPAPER_DISCLAIMER_Config;
import com.tormerel.core.config.project.EPAPER_ORGADR_Config;
import com.tormerel.core.config.project.EPAPER_ORGNAME_Config;
import com.tormerel.core.config.project.EPAPER_SCALE_Config;
import com.tormerel.core.config.project.EPAPER_TITLE_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.tasks.ToolprintCaption;

import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

enum EpaperTextField {

    EPAPER_TITLE("title_caption", "title_value", EPAPER_TITLE_Config::new, EPAPER_Config::getEPAPER_TITLE),
    EPAPER_CREATOR("creator_caption", "creator_value", EPAPER_CREATOR_Config::new, EPAPER_Config::getEPAPER_CREATOR),
    EPAPER_ORGNAME("orgname_caption", "orgname_value", EPAPER_ORGNAME_Config::new, EPAPER_Config::getEPAPER_ORGNAME),
    EPAPER_ORGADR("orgadr_caption", "orgadr_value", EPAPER_ORGADR_Config::new, EPAPER_Config::getEPAPER_ORGADR),
    EPAPER_DISCLAIMER("disclaimer_caption", "disclaimer_value", EPAPER_DISCLAIMER_Config::new, EPAPER_Config::getEPAPER_DISCLAIMER),
    EPAPER_SCALE("scale_caption", "scale_value", EPAPER_SCALE_Config::new, EPAPER_Config::getEPAPER_SCALE),
    EPAPER_CREATEDAT("createdat_caption", "createdat_value", EPAPER_CREATEDAT_Config::new, EPAPER_Config::getEPAPER_CREATEDAT);

    private final String value;
    private final String caption;
    private final Function<EPAPER_Config, LocalizedConfigParameter> elementGetter;
    private final Supplier<LocalizedConfigParameter> elementSupplier;

    /**
     * The constructor takes caption before value, the reverse of the field order, matching
     * constant arguments such as title_caption followed by title_value.
     */
    EpaperTextField(String caption, String value, Supplier<LocalizedConfigParameter> elementSupplier, Function<EPAPER_Config, LocalizedConfigParameter> elementGetter){
        this.caption = caption;
        this.value = value;
        this.elementGetter = elementGetter;
        this.elementSupplier = elementSupplier;
    }

    /**
     * A null config is rejected with NullPointerException. Otherwise the field counts as present
     * when its getter returns non-null.
     */
    protected boolean hasElement(EPAPER_Config config){
        Objects.requireNonNull(config, "config was null");
        return getElement(config) != null;
    }

    protected LocalizedConfigParameter getElement(EPAPER_Config config){
        return this.elementGetter.apply(config);
    }

    protected LocalizedConfigParameter createElement(){
        return this.elementSupplier.get();
    }

    /**
     * True when the technical name equals one constant's value key.
     */
    protected static boolean isMapped(DYNAMIC_FIELD_Config config) {
        return findByTechnicalName(config).isPresent();
    }

    protected static boolean isMappedTo(
        DYNAMIC_FIELD_Config dynFieldConfig,
        EPAPER_Config ePaperConfig
    ) {
        Objects.requireNonNull(dynFieldConfig, "dynFieldConfig was null");
        Objects.requireNonNull(ePaperConfig, "ePaperConfig was null");
        // Both inputs must be non-null. For example, technical name creator_value finds
        // EPAPER_CREATOR, which counts as mapped only if getEPAPER_CREATOR returns non-null for
        // ePaperConfig.
        return findByTechnicalName(dynFieldConfig)
        .filter(field -> field.hasElement(ePaperConfig))
        .isPresent();
    }

    protected static Optional<EpaperTextField> findByTechnicalName(DYNAMIC_FIELD_Config config) {
        // Compares against value keys, not caption keys, so title_caption matches nothing. A null
        // technical name also matches nothing, and because the value keys are distinct, at most
        // one constant can match.
        return Arrays.stream(values())
                .filter(field -> field.value.equals(config.getTechnical_Name_Field()))
                .findFirst();
    }

    protected String getValue() {
        return this.value;
    }

    protected String getCaption() {
        return this.caption;
    }

    protected String getCaptionKey() {
        switch (this) {
            case EPAPER_CREATEDAT: return ToolprintCaption.CREATEDAT_CAPTION.getValue();
            case EPAPER_CREATOR: return ToolprintCaption.CREATOR_CAPTION.getValue();
            case EPAPER_DISCLAIMER: return ToolprintCaption.DISCLAIMER_CAPTION.getValue();
            case EPAPER_ORGADR: return ToolprintCaption.ORGADR_CAPTION.getValue();
            case EPAPER_ORGNAME: return ToolprintCaption.ORGNAME_CAPTION.getValue();
            case EPAPER_SCALE: return ToolprintCaption.SCALE_CAPTION.getValue();
            case EPAPER_TITLE: return ToolprintCaption.TITLE_CAPTION.getValue();
            // Every current constant has a case, so the default only fires for a constant added
            // without one.
            default: throw ThrowableUtil.create("Missing mapping to caption code for: " + toString());
        }
    }

    protected String getValueKey() {
        switch (this) {
            // Only EPAPER_TITLE and EPAPER_CREATOR have a value code; callers get null for the
            // other five.
            case EPAPER_CREATEDAT: return null;
            case EPAPER_CREATOR: return ToolprintCaption.CREATOR_VALUE.getValue();
            case EPAPER_DISCLAIMER: return null;
            case EPAPER_ORGADR: return null;
            case EPAPER_ORGNAME: return null;
            case EPAPER_SCALE: return null;
            case EPAPER_TITLE: return ToolprintCaption.TITLE_VALUE.getValue();
            default: throw ThrowableUtil.create("Missing mapping to caption code for: " + toString());
        }
    }
}
