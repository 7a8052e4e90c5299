package com.tormerel.functions.geoserver.wms;

import java.util.Collection;
import java.util.Collections;
import java.util.Optional;
import java.util.function.Predicate;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

import com.google.inject.Key;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.auth.credentials.Authenticator2;
import com.tormerel.core.auth.credentials.CredentialContainer;
import com.tormerel.core.auth.credentials.support.CredentialFactory;
import com.tormerel.core.config.project.MAPSERVICE_PROPERTIES_Config;
import com.tormerel.core.config.project.OGC_MAPSERVICE_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.inject.ServiceSingleton;
import com.tormerel.core.util.net.host.HostSettings;
import com.tormerel.core.util.net.host.HostSettingsRegistry;
import com.tormerel.functions.controller.service.info.ServiceInfoEntry;
import com.tormerel.functions.controller.service.info.configured.ConfiguredServiceInfo;
import com.tormerel.functions.geoserver.GisLayer;
import com.tormerel.functions.geoserver.ServiceResult;
import com.tormerel.functions.geoserver.ServiceConfigUtil;
import com.tormerel.functions.geoserver.ServiceVisitor;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credential.support.AuthenticationProvider;
import com.tormerel.functions.geoserver.servertype.GisServerType;
import com.tormerel.functions.geoserver.ogc.ServiceInfo;
import com.tormerel.functions.geoserver.wms.featureinfo.format.InfoFormat;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.rest.api.clientjs.project.IProjectContextRest;

public class ConfiguredWmsService extends AbstractWmsService {

    private final MAPSERVICE_PROPERTIES_Config mapServiceProperties;

    public ConfiguredWmsService(OGC_MAPSERVICE_Config config) {
        // The version argument is null. Credentials are resolved by a static method because the
        // superclass constructor needs them, and instance members cannot be used before that
        // constructor runs.
        super(config, config.getServer(), null, configureOrParsedCredentialsIfApplicable(config));
        // A missing properties block is replaced by a default-constructed one, so the
        // ServiceConfigUtil calls below always receive a non-null object.
        if (config.getMAPSERVICE_PROPERTIES() != null) {
            this.mapServiceProperties = config.getMAPSERVICE_PROPERTIES();
        }
        else {
            this.mapServiceProperties = new MAPSERVICE_PROPERTIES_Config();
        }
        // Called last, once both the superclass state and mapServiceProperties are assigned.
        checkNormalization();
    }

    /**
     * A configured username wins, for example username "u" together with the configured pwd. A
     * null or empty username falls back to the values stored under the "user" and "password" keys
     * in the host settings for the server. The returned Optional is whatever
     * AuthenticationProvider.authenticate yields for that pair.
     */
    protected static Optional<Authenticator2> configureOrParsedCredentialsIfApplicable(OGC_MAPSERVICE_Config config) {
        String user;
        CredentialContainer pass;
        // Host settings are fetched even when a configured username makes them unnecessary.
        HostSettings settings = HostSettingsRegistry.INSTANCE.getSettings(config.getServer());
        if (!StringUtils.isEmpty(config.getUsername())) {
            user = config.getUsername();
            pass = CredentialFactory.create(config.getPwd());
        }
        else {
            user = settings.getValue(PARAM.user.name(), false);
            pass = CredentialFactory.create(settings.getValue(PARAM.password.name(), false));
        }
        return AuthenticationProvider.authenticate(user, pass);
    }

    @Override
    public String getIdentifier() {
        return String.valueOf(this.configuration.getId_Mapservice());
    }

    @Override
    public String getTocName() {

        // The factory is looked up in the Guice injector under the ServiceSingleton annotation,
        // and a fresh service object is created on every call.
        WmsLayerFactory wmsLayerFactory = ApplicationContext.getInjector().getInstance(Key.get(WmsLayerFactory.class, ServiceSingleton.class));
        BaseWmsService<?, ?> gisService = wmsLayerFactory.createLayer(this);

        String result = null;

        // first: take the tocName from the service description
        ServiceInfo serviceInfo = gisService.getServiceDescription();
        // If there is no description, or its title is null, the server URL becomes the name.
        if (serviceInfo != null) {
            result = serviceInfo.getTitle();
        }
        // second: create tocName from serverUrl
        if (result == null) {
            result = getServerUrl();
        }
        return result;
    }

    @Override
    public RESOURCE_BUNDLE getLocalizableName() {
        return this.configuration.getServicename();
    }

    @Override
    public RESOURCE_BUNDLE getMetadataBaseUrl() {
        return this.configuration.getMetadata_Baseurl();
    }

    @Override
    public boolean isMetadataBaseUrlEncode() {
        return this.configuration.isMetadata_Baseurl_Encode();
    }

    @Override
    public RESOURCE_BUNDLE getMetadataShortInfo() {
        return this.configuration.getMetadata_Shortinfo();
    }

    @Override
    public Service_Copyright_Config getServiceCopyright() {
        return this.configuration.getService_Copyright();
    }

    @Override
    public EImageFormat getImageFormat() {
        // Image format, availability and timeout always come from mapServiceProperties, so the
        // default object from the constructor applies when none was configured.
        return ServiceConfigUtil.getImageFormat(this.mapServiceProperties);
    }

    @Override
    public boolean isAvailableRequired() {
        return ServiceConfigUtil.isAvailableRequired(this.mapServiceProperties);
    }

    @Override
    public int getTimeout() {
        return ServiceConfigUtil.getTimeout(this.mapServiceProperties);
    }

    @Override
    public TocNode.NodeType getTocNodeType() {
        return TocNode.NodeType.SERVICE_CONFIG;
    }

    @Override
    public boolean isToBeAsynchronInitialized() {
        // Configured services answer true, while user-added WMS services answer false.
        return true;
    }

    @Override
    public ServiceResult<GisServerType.Layer.Item> accept(ServiceVisitor visitor) {
        return visitor.visitConfigured(this);
    }

    @Override
    protected InfoFormat getInfoFormatFromConfig(String serverUrl) {
        // Without an OGC properties block no format is configured, and null is returned. The
        // serverUrl argument is not used here.
        if (this.configuration.getOGC_MAPSERVICE_PROPERTIES() == null) {
            return null;
        }
        return InfoFormat.fromValue(this.configuration.getOGC_MAPSERVICE_PROPERTIES().getGetfeatureinfo_Format());
    }

    @Override
    public String toString() {
        ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        b.appendSuper(super.toString());
        b.append("mapServiceProperties", this.mapServiceProperties);
        return b.toString();
    }

    @Override
    public Collection<ServiceInfoEntry> getServiceInfo(IProjectContextRest projectContext, Optional<Predicate<GisLayer<GisServerType.Feature>>> layerFilter, boolean withLevelAndMessage) {
        // The layer filter and the level/message flag are ignored; the result is always exactly
        // one entry.
        return Collections.<ServiceInfoEntry> singletonList(new ConfiguredServiceInfo(projectContext, this));
    }
}
