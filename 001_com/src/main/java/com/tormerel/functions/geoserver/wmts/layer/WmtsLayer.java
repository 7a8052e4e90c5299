/*
 * Represents a WMTS capabilities layer built from a service connection, and records any error from
 * its initialization on the inherited state. It overrides the capability hooks of
 * WmtsCapabilitiesMapService so that no parser and no fetched capabilities are supplied. Its
 * version, type name and text form come from inherited state or from the runtime class.
 */
package com.tormerel.functions.geoserver.wmts.layer;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.cache.ClassBinding;
import com.tormerel.functions.geoserver.entity.RemoteServiceType;
import com.tormerel.functions.geoserver.layer.ServiceConnection;
import com.tormerel.functions.geoserver.wms.StyleInfo;
import com.tormerel.functions.geoserver.wmts.WmtsCapabilitiesMapService;
import com.tormerel.functions.geoserver.wmts.config.Capabilities;
import com.tormerel.util.version.VersionNumberMisc;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Layers of the Wmts Capabilities.
 */
public class WmtsLayer extends WmtsCapabilitiesMapService {

    public WmtsLayer(final ServiceConnection<RemoteServiceType> connector,
            UncheckedException initializationError)
    {
        super(connector);
        // The error is stored as given through the inherited setter, including null.
        setInitializationError(initializationError);
    }

    @Override
    public VersionNumberMisc getVersion() {
        return getVersionNumber();
    }

    @Override
    protected ClassBinding<Capabilities> getParser() {
        // No parser is supplied, so callers of getParser receive null.
        return null;
    }

    @Override
    public String getTypeName() {
        // Uses the runtime class, so a subclass reports its own simple name.
        return getClass().getSimpleName();
    }

    @Override
    protected StyleInfo fetchCapabilities(final String version) {
        return null;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(
                this,
                ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        return builder.toString();
    }
}
