package com.tormerel.functions.geoserver.wms;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

import com.tormerel.core.data.Column;
import com.tormerel.functions.geoserver.ogc.AbstractAppRegistry;
import com.tormerel.functions.impl.apps.ExternalApp;

/**
 * <p>Application registry holding the external applications attached to it.</p>
 */
public class WmsAppRegistry extends AbstractAppRegistry {

    /**
     * Built-in application registry.
     */
    public static final WmsAppRegistry BUILT_IN_REGISTRY = new WmsAppRegistry("SynerGIS_PK", true);

    /**
     * <p>External applications to be attached.</p>
     */
    private final List<ExternalApp> externalApps = new ArrayList<ExternalApp>();

    /**
     * <p>Constructor.</p>
     *
     * @param name Name of the application registry.
     */
    public WmsAppRegistry(final String name) {
        // Registries created by name alone are never built in.
        this(name, false);
    }

    /**
     * <p>Constructor.</p>
     *
     * @param name    Name of the application registry.
     * @param builtIn Built in application registry.
     */
    public WmsAppRegistry(final String name, final boolean builtIn) {
        super(name, builtIn);
    }

    /**
     * <p>Adds one external application to the registry.</p>
     *
     * @param eApp External application to add.
     */
    public void addExternalApp(final ExternalApp eApp) {
        externalApps.add(eApp);
    }

    /**
     * <p>Gets external applications.</p>
     *
     * @return external apps.
     */
    @Override
    public List<ExternalApp> getExternalApps() {
        // Returns the live list, so callers can change the registry's contents through it.
        return externalApps;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Column getKeyColumn() {
        // This registry has no key column.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object o) {
        // Requires the exact same class, so a subclass instance never equals a WmsAppRegistry; the
        // remaining comparison is left to the superclass.
        return o != null && o.getClass() == getClass() && super.equals(o);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append(getName());
        builder.append("attached external apps", externalApps);
        return builder.toString();
    }

}
