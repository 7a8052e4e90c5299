package com.tormerel.functions.impl.epaper;

import com.tormerel.functions.geoserver.tasks.ElementTypeMapping;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTask;
import com.tormerel.functions.impl.epaper.protocol.ProtocolFieldResolver;
import com.tormerel.functions.impl.output.OutputJob;

/**
 * Adds to EpaperTask the resolver under which the element's value is recorded in the protocol.
 */
public interface EpaperElement extends EpaperTask
{
    ProtocolFieldResolver getKind();

    /**
     * The kind of layout element (text or image) the element fills.
     */
    ElementTypeMapping getMapping();

    /**
     * The maximum length of the element's text.
     */
    int getMaxLength();

    /**
     * The caption text of the element for the job.
     */
    String getLabelFor(OutputJob job);

    /**
     * The value text of the element for the job.
     */
    String getValueFor(OutputJob job);

    @Override
    default String getCaption(final EpaperFunction function)
    {
        return getLabelFor(function);
    }

    @Override
    default String getValue(final EpaperFunction function)
    {
        return getValueFor(function);
    }

    @Override
    default ElementTypeMapping getElementType()
    {
        return getMapping();
    }

    /**
     * Same as {@link #getMapping()}.
     */
    default ElementTypeMapping getType()
    {
        return getMapping();
    }

    @Override
    default int getPosition()
    {
        return getMaxLength();
    }

    /**
     * Same as {@link #getMaxLength()}.
     */
    default int getLength()
    {
        return getMaxLength();
    }

    /**
     * The value the element has for the job, or without a job (null) its preset value.
     */
    default String getDefaultValue(final EpaperFunction function)
    {
        return getValueFor(function);
    }
}
