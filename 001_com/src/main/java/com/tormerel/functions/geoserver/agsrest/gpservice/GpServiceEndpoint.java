/*
 * Describes a geoprocessing service endpoint built from one GP service configuration. The
 * constructor derives the REST base URL from the configured server, extracts the service path from
 * the URL, keeps the task name and converts the asynchronous wait time from seconds to
 * milliseconds. The task name is exposed as the schema version and appended to the folder.
 * Credentials, product and token type are delegated to an Authorization built from the same
 * config. createService passes this endpoint to the factory's geoprocessing service.
 */
package com.tormerel.functions.geoserver.agsrest.gpservice;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.AGS_REST_GPSERVICE_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.util.CastUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceFactory;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.agsrest.AbstractRestService;
import com.tormerel.functions.geoserver.agsrest.ArcGisProduct;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.authorization.Authorization;
import com.tormerel.functions.geoserver.agsrest.authorization.AuthorizationFactory;
import com.tormerel.functions.geoserver.agsrest.token.LoginType;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * GP service definition built from a GP service configuration.
 */
public class GpServiceEndpoint extends AbstractRestService implements ServiceLayer<LocalServiceType>, Authorization {

    private final String serviceName;

    /**
     * Authorization built from the same config; all credential and token getters forward to it.
     */
    private final Authorization delegate;

    private final String task;

    private final AGS_REST_GPSERVICE_Config config;

    /**
     * Wait time in milliseconds, returned as the time to live; it stays 0 when no asynchronous
     * wait time is configured.
     */
    private long timeout;

    public GpServiceEndpoint(AGS_REST_GPSERVICE_Config config) {
        super(DefaultServiceProvider.toRestUrl(config.getServer(), "/rest", false));
        this.config = config;
        this.delegate = AuthorizationFactory.fromConfig(config);
        this.serviceName = parseServiceName(config);
        this.task = config.getTask();
        if (config.getExecutionAsynchronousWaitTime() != null) {
            // Seconds to milliseconds, for example 30 becomes 30000; the product is computed in
            // int arithmetic before widening.
            this.timeout = config.getExecutionAsynchronousWaitTime().intValue() * 1000;
        }
    }

    /**
     * Cuts the URL after the REST services prefix and returns the path before the first server
     * type segment. For example, a remainder of "Folder/Tool/<GP segment>/Task" gives
     * "Folder/Tool", because the -1 drops the slash. With no server type segment, the whole
     * remainder is returned.
     */
    protected static String parseServiceName(AGS_REST_GPSERVICE_Config config) {
        final String normalizedUrl = UrlUtils.normalizeUrl(config.getServer());
        final String url = normalizedUrl.substring(DefaultServiceProvider.toRestUrl(normalizedUrl, "/rest/services/", true).length());
        // the service path ends before the server type segment, which has to be the GP server
        for (Enum_Server sv : Enum_Server.values()) {
            // Server types are tested in enum order with a substring match, so the first contained
            // value decides; if a non-GP type matches first, an error is thrown.
            if (url.contains(sv.value())) {
                if (sv == Enum_Server.GP_SERVER) {
                    return url.substring(0, url.indexOf(sv.value()) - 1);
                } else {
                    throw ThrowableUtil.create(buildInvalidUrlMessage(config, sv));
                }
            }
        }

        return url;
    }

    private static String buildInvalidUrlMessage(AGS_REST_GPSERVICE_Config config, Enum_Server sv) {
        // Names the owning tool only when the config's parent is a geoprocessing tool config;
        // otherwise the prefix is empty.
        String toolNamePrefix = Optional.ofNullable(config)
                .map(ConfigParameter::getParent)
                .flatMap(parameter -> CastUtil.tryCast(TOOL_GEOPROCESSING_Config.class, parameter))
                .map(TOOL_GEOPROCESSING_Config::getGeoprcessing_Tool_Name)
                .map(TextUtil2::translate)
                .map(name -> "The configuration of the GP Tool \"" + name + "\" is invalid. ")
                .orElse("");

        return toolNamePrefix + "The URL in a GP Service configuration contained the reserved word \"" + sv.value()
                + "\" in a location where \"" + Enum_Server.GP_SERVER.value() + "\" was expected, URL: " + config.getServer();
    }

    public AGS_REST_GPSERVICE_Config getConfig() {
        return config;
    }

    @Override
    public String getUsername() {
        return delegate.getUsername();
    }

    @Override
    public Password getPassword() {
        return delegate.getPassword();
    }

    @Override
    public String getFolder() {
        String folder = super.getFolder();
        // Adds the task after a "$" when one is set; for example, folder "tools" with task
        // "Buffer" gives "tools$Buffer".
        if (!Objects.isVoid(getSchemaVersion())) {
            folder = folder + "$" + getSchemaVersion();
        }
        return folder;
    }

    @Override
    public String[] getSupportedFormats() {
        return new String[]{getUrl(), getServiceName(), getUsername(), getPassword().toString(), getSchemaVersion()};
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public String getIdentifier() {
        // The identifier is the configured map service id as text.
        return String.valueOf(getConfig().getId_Mapservice());
    }

    @Override
    public String getSchemaVersion() {
        return task;
    }

    @Override
    public String getServiceName() {
        return this.serviceName;
    }

    @Override
    public Enum_Server getServerType() {
        return Enum_Server.GP_SERVER;
    }

    @Override
    public ArcGisProduct getServer2() {
        return delegate.getServer2();
    }

    @Override
    public LoginType getTokenType() {
        return delegate.getTokenType();
    }

    @Override
    public long getTimeToLive() {
        return timeout;
    }

    @Override
    public GisService<LocalServiceType> createService(ServiceFactory factory) {
        return factory.getGeoprocessingService(this);
    }

    @Override
    public Service_Copyright_Config getCopyright() {
        return null;
    }

    @Override
    public String toString() {

        // The username is included, but the password is left out of the string.
        ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        tsb.appendSuper(super.toString());
        tsb.append("service", this.serviceName);
        tsb.append("task", this.task);
        tsb.append("username", getUsername());

        return tsb.toString();
    }

    @Override
    public Service getServiceInfo() {
        return this.getConfig();
    }

}
