/*
 * Adapts any EpaperTask to EpaperElement by delegating name, element type, context value and
 * maximum length to it. It always reports ProtocolFieldResolver.EMPTY as its kind.
 */
package com.tormerel.functions.impl.epaper;

import com.tormerel.functions.geoserver.tasks.ElementTypeMapping;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTask;
import com.tormerel.functions.impl.output.OutputJob;
import com.tormerel.functions.impl.epaper.protocol.ProtocolFieldResolver;
import com.tormerel.functions.region.PolygonFeature;

public class EpaperStaticElement implements EpaperElement {
    private final EpaperTask delegate;

    public EpaperStaticElement(EpaperTask delegate) {
        this.delegate = delegate;
    }

    @Override
    public ProtocolFieldResolver getKind()
    {
        return ProtocolFieldResolver.EMPTY;
    }

    @Override
    public String getName() {
        return delegate.getName();
    }

    public String getLabelFor(EpaperFunction epaperFunction)
    {
        return delegate.getValue(epaperFunction);
    }

    public String getValueFor(EpaperFunction epaperFunction) {
        return delegate.getCaption(epaperFunction);
    }

    @Override
    public String getValueWithContext(EpaperFunction function, PolygonFeature context)
    {
        return delegate.getValueWithContext(function, context);
    }

    @Override
    public ElementTypeMapping getMapping() {
        return delegate.getElementType();
    }

    @Override
    public int getMaxLength() {
        // Taken from the delegate's getPosition value; the element keeps no length of its own.
        return delegate.getPosition();
    }

    /**
     * The overload pairs swap twice. getLabelFor(OutputJob) reaches getValueFor(EpaperFunction)
     * and so returns the delegate's caption, while getValueFor(OutputJob) returns the delegate's
     * value. The job must be an EpaperFunction, or the cast throws ClassCastException.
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
