package com.tormerel.rest.api.agol.kml;

import com.tormerel.core.client.gui.EGui;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.security.authentication.Authentication;
import com.tormerel.core.util.net.connection.NetConnection;
import com.tormerel.functions.controller.rest.service.IServiceController;
import com.tormerel.functions.controller.rest.service.impl.DefaultServiceController;
import com.tormerel.functions.geoserver.AServiceSource;
import com.tormerel.functions.geoserver.DescriptionSource;
import com.tormerel.functions.geoserver.ServerConnection;
import com.tormerel.functions.geoserver.ServiceInterface;
import com.tormerel.functions.geoserver.ServiceInterfaceFactory;
import com.tormerel.functions.geoserver.ServiceNameGenerator;
import com.tormerel.functions.geoserver.ServiceResource;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceLayer;
import com.tormerel.functions.geoserver.model.map.MapLayer;
import com.tormerel.functions.geoserver.model.map.ServerApi;
import com.tormerel.functions.geoserver.ogc.OgcServiceNameGenerator;
import com.tormerel.functions.impl.filter.ServiceFilter;
import com.tormerel.functions.impl.toc.project.config.EServiceConfigType;
import com.tormerel.rest.api.clientjs.project.IProjectContextRest;

import java.util.Collection;
import java.util.Collections;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class KmlService extends AServiceSource<MapLayer> implements DescriptionSource<MapLayer> {
    /**
     * Static, so one OGC name generator serves every KmlService; getUniqueName delegates to it.
     */
    private static final ServiceNameGenerator idGenerator = new OgcServiceNameGenerator();
    private String serviceUrl;
    private String identifier;
    private String uuid;
    /**
     * A fixed label with no setter, returned by getDisplayName for every instance.
     */
    private String displayName = "KML/KMZ Upload";

    public KmlService(String serviceUrl, String identifier, Optional<Authentication> auth) {
        super(auth);
        this.serviceUrl = serviceUrl;
        this.identifier = identifier;
        // The URL is lower-cased before hashing, so URLs that differ only in letter case get the
        // same UUID. getBytes uses the platform default charset, and a null URL throws a
        // NullPointerException at this point.
        this.uuid = UUID.nameUUIDFromBytes(this.serviceUrl.toLowerCase().getBytes()).toString();
    }

    @Override
    public final String getServiceUrl() {
        return this.serviceUrl;
    }

    @Override
    public String[] getServiceUrls() {
        // Builds a new one-element array on each call, so a caller can change it without affecting
        // this service.
        return new String[] { this.serviceUrl };
    }

    @Override
    public final String getUniqueName() {
        return idGenerator.generateName(this);
    }

    @Override
    public String getTypeName() {
        return MapLayer.class.getSimpleName();
    }

    @Override
    public String getDescriptor() {
        // For example, a service URL "kml1" yields "MapLayer::MapLayer@kml1", since both the type
        // name and the element type are MapLayer.
        return this.getTypeName() + "::" + this.getElementType().getSimpleName() + "@" + this.getServiceUrl();
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        // Starts with the superclass description, then adds the URL and the identifier; the uuid
        // and the display name are not included.
        builder.appendSuper(super.toString());
        builder.append("serviceUrl", this.serviceUrl);
        builder.append("id", this.identifier);
        return builder.toString();
    }

    public ServiceInterface<MapLayer> createLayer(ServiceInterfaceFactory connection) {
        // The factory decides which ServiceInterface is built from this service; toLayer reaches
        // the same call.
        return connection.create(this);
    }

    @Override
    public boolean isQueryable() {
        return false;
    }

    @Override
    public Service getService() {
        return null;
    }

    @Override
    public Service_Copyright_Config getCopyrightConfig() {
        return null;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public EServiceConfigType getConfigType() {
        return EServiceConfigType.SERVICE_CONFIG_KML;
    }

    @Override
    public Optional<ServiceFilter<MapLayer>> getFilter() {
        return null;
    }

    @Override
    public NetConnection getConnection() {
        return null;
    }

    @Override
    public MapServiceLayer getMapService() {
        return null;
    }

    @Override
    public Class<MapLayer> getElementType() {
        return MapLayer.class;
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean supportsGui(EGui gui) {
        return true;
    }

    @Override
    public Collection<IServiceController> createControllers(IProjectContextRest context, Optional<Predicate<ServerConnection<ServerApi>>> filter, boolean changed) {
        // Returns a new immutable single-element list holding a DefaultServiceController for this
        // service, whatever filter or flag is passed.
        return Collections.singletonList(new DefaultServiceController(context, this));
    }

    @Override
    public ServiceResource toLayer(ServiceInterfaceFactory connection) {
        return createLayer(connection);
    }
}
