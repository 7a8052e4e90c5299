/*
 * Represents a WMS service added by a user rather than taken from a configured map-service entry.
 * The superclass receives null as configuration, and this class supplies fixed values: PNG32
 * images, a default timeout, no availability requirement, synchronous initialization and null
 * metadata. The description-based constructor generates an identifier and keeps the description,
 * which decides whether a legend is shown. The TOC name is the given service name or the title of
 * the description fetched through the injected factory. The feature-info format is looked up in
 * the current project's WMS list by exact URL and defaults to XML.
 */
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
import com.tormerel.core.config.project.MAPSERVICE_PROPERTIES_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.config.project.WMS_LIST_Config;
import com.tormerel.core.config.project.WMS_SERVICE_DESC_Config;
import com.tormerel.core.authorization.SecurityContext;
import com.tormerel.core.util.inject.ServiceSingleton;
import com.tormerel.core.util.inject.ServiceMarker;
import com.tormerel.functions.controller.service.info.ServiceInfoEntry;
import com.tormerel.functions.controller.service.info.user.UserServiceInfo;
import com.tormerel.functions.geoserver.GisLayer;
import com.tormerel.functions.geoserver.ServiceResult;
import com.tormerel.functions.geoserver.ServiceVisitor;
import com.tormerel.functions.geoserver.servertype.GisServerType;
import com.tormerel.functions.geoserver.wms.featureinfo.format.InfoFormat;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.rest.api.clientjs.project.IProjectContextRest;
import com.tormerel.util.StringUtil;

@ServiceMarker
public class UserWmsService extends AbstractWmsService {

    private static final TocNode.NodeType DEFAULT_TOC_TYPE = TocNode.NodeType.SERVICE_USER_WMS;

    private final String identifier;
    private final String serviceName;
    private int timeout;
    /**
     * Null when the identifier constructor is used directly; isShowWmsLegend then answers true.
     */
    private WMS_SERVICE_DESC_Config wmsServiceDesc;
    private final boolean trusted;

    public UserWmsService(WMS_SERVICE_DESC_Config wmsServiceDesc, String serviceName, String serverUrl, Optional<Authenticator2> opCredentials, String version, boolean trusted) {
        // The identifier is generated by StringUtil.createUID instead of being passed in. The
        // description is assigned only after the delegated constructor returns.
        this(serviceName, serverUrl, StringUtil.createUID(), opCredentials, version, trusted);
        this.wmsServiceDesc = wmsServiceDesc;
    }

    public UserWmsService(String serviceName, String serverUrl, String identifier, Optional<Authenticator2> opCredentials, String version, boolean trusted) {
        super(null, serverUrl, version, opCredentials);
        this.serviceName = serviceName;
        this.identifier = identifier;
        // Uses the timeout default of a freshly constructed properties config, unboxed with
        // intValue.
        this.timeout = new MAPSERVICE_PROPERTIES_Config().getTimeout().intValue();
        this.trusted = trusted;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public String getTocName() {
        // Null, empty or whitespace-only names fall through to the service description title.
        // Unlike ConfiguredWmsService, there is no fallback to the server URL.
        if (StringUtils.isNotBlank(this.serviceName)) {
            return this.serviceName;
        }

        WmsLayerFactory wmsLayerFactory = ApplicationContext.getInjector().getInstance(Key.get(WmsLayerFactory.class, ServiceSingleton.class));
        BaseWmsService<?, ?> gisService = wmsLayerFactory.createLayer(this);
        return gisService.getServiceDescription().getTitle();
    }

    @Override
    public RESOURCE_BUNDLE getLocalizableName() {
        return null;
    }

    @Override
    public RESOURCE_BUNDLE getMetadataBaseUrl() {
        return null;
    }

    @Override
    public boolean isMetadataBaseUrlEncode() {
        return true;
    }

    @Override
    public RESOURCE_BUNDLE getMetadataShortInfo() {
        return null;
    }

    @Override
    public Service_Copyright_Config getServiceCopyright() {
        return null;
    }

    @Override
    public EImageFormat getImageFormat() {
        return EImageFormat.PNG32;
    }

    @Override
    public int getTimeout() {
        return this.timeout;
    }

    @Override
    public boolean isAvailableRequired() {
        return false;
    }

    @Override
    public TocNode.NodeType getTocNodeType() {
        return DEFAULT_TOC_TYPE;
    }

    @Override
    public ServiceResult<GisServerType.Layer.Item> accept(ServiceVisitor visitor) {
        return visitor.visitUser(this);
    }

    @Override
    public boolean isToBeAsynchronInitialized() {
        // Initialized synchronously, in contrast to configured services.
        return false;
    }

    @Override
    public boolean isTrusted() {
        return this.trusted;
    }
    
    @Override
    public boolean isShowWmsLegend() {
        // Without a description, the legend is shown.
        return wmsServiceDesc == null ? true : wmsServiceDesc.isHas_Wms_Legend();
    }

    @Override
    protected InfoFormat getInfoFormatFromConfig(String serverUrl) {
        // The result depends on the project configuration of the current security context, not on
        // this instance.
        WMS_LIST_Config wmsListConfig = SecurityContext.current().getProjectConfig().getWmsList();
        if (wmsListConfig != null) {
            for (WMS_SERVICE_DESC_Config wmsServiceDescConfig : wmsListConfig.getWMS_SERVICE_DESCS()) {
                // Matching uses exact string equality, so a URL that differs only by a trailing
                // slash or in letter case does not match. The first matching entry wins.
                if (wmsServiceDescConfig.getWms_Url().equals(serverUrl)) {
                    return InfoFormat.fromValue(wmsServiceDescConfig.getOGC_MAPSERVICE_PROPERTIES().getGetfeatureinfo_Format());
                }
            }
        }
        // XML is used when the project has no WMS list or no entry matches the URL.
        return InfoFormat.XML;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("id", this.identifier);
        builder.append("name", this.serviceName);
        builder.append("credentials", this.optCredentials());
        builder.append("timeout", this.timeout);
        builder.append("tocType", DEFAULT_TOC_TYPE);
        builder.append("trusted", this.trusted);
        return builder.toString();
    }

    @Override
    public Collection<ServiceInfoEntry> getServiceInfo(IProjectContextRest projectContext,
            Optional<Predicate<GisLayer<GisServerType.Feature>>> layerFilter, boolean withLevelAndMessage) {
        // The filter and flag are ignored; the result is always exactly one UserServiceInfo.
        return Collections.<ServiceInfoEntry> singletonList(new UserServiceInfo(projectContext, this));
    }
}
