/*
 * Wraps one DYNAMIC_FIELD_Config as an epaper element. The constructor copies the technical name
 * and option flags, normalizes the text element and caption with TextUtil2, fixes the maximum
 * length at 30 and derives the protocol field resolver from the same config. Every label and value
 * getter returns the normalized text element whatever the job or context, and the caption is read
 * only through getCaptionText. EpaperExportBuilder uses isUserChangeable and getMaxLength to
 * decide whether a client value may replace the template value.
 */
package com.tormerel.functions.impl.epaper;

import com.tormerel.core.config.project.DYNAMIC_FIELD_Config;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.tasks.ElementTypeMapping;
import com.tormerel.functions.impl.output.OutputJob;
import com.tormerel.functions.impl.epaper.protocol.ProtocolFieldResolver;
import com.tormerel.functions.region.PolygonFeature;

public class DynamicFieldElement implements EpaperElement {

    private final String technicalName;
    private final String textElement;
    private final String caption;
    private final boolean optional;
    private final boolean userChangeable;
    private final int maxLength;
    private ElementTypeMapping geoElement;
    private final ProtocolFieldResolver kind;

    public DynamicFieldElement(DYNAMIC_FIELD_Config data, ElementTypeMapping geoElement) {
        this.technicalName = data.getTechnical_Name_Field();
        this.textElement = TextUtil2.normalize(data.getTextelement_Field());
        this.caption = TextUtil2.normalize(data.getDynamic_Field_Caption());
        this.optional = data.isOptional();
        this.userChangeable = data.isUser_Changeable();
        // Every instance gets 30, so EpaperExportBuilder drops any client value longer than 30
        // characters for these fields, for example one of 31 characters.
        this.maxLength = 30;
        this.kind = ProtocolFieldResolver.of(data);
        this.geoElement = geoElement;
    }

    @Override
    public ProtocolFieldResolver getKind() {
        return this.kind;
    }

    @Override
    public ElementTypeMapping getMapping() {
        return geoElement;
    }

    @Override
    public String getName() {
        return technicalName;
    }

    public String getLabelFor(EpaperFunction function) {
        return textElement;
    }

    public String getValueFor(EpaperFunction function) {
        return textElement;
    }

    @Override
    public String getValueWithContext(
        EpaperFunction function,
        PolygonFeature context
    ) {
        // Both function and context are ignored, so the same text element is returned for every
        // area.
        return textElement;
    }

    @Override
    public int getMaxLength() {
        return maxLength;
    }

    public String getCaptionText() {
        return caption;
    }

    public boolean isOptional() {
        return optional;
    }

    public boolean isUserChangeable() {
        return userChangeable;
    }

    /**
     * The job must be an EpaperFunction, or the cast throws ClassCastException. The cast selects
     * the EpaperFunction overload, so both this method and getValueFor(OutputJob) return the text
     * element.
     */
    @Override
    public String getLabelFor(OutputJob job) {
        return getValueFor((EpaperFunction) job);
    }

    @Override
    public String getValueFor(OutputJob job) {
        return getLabelFor((EpaperFunction) job);
    }
}
