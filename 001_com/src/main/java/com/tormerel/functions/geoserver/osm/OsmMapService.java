/*
 * Turns one OSM map-service configuration into the service source the map engine works with. The
 * constructor splits the configured server into protocol and host, splits the pipe-separated
 * subdomain list, builds request headers, normalizes the server URL and parses the check tile, all
 * before any getter is used. These values feed OsmServiceConnection and the identifier "osm|" plus
 * the normalized protocol and host, which getId and hasOption use. getDataSource creates the tiled
 * raster source on first use, and getRestApi picks the REST map service used for reprojected
 * images.
 */
package com.tormerel.functions.geoserver.osm;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.project.OSM_MAPSERVICE_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.http.HttpHeaders2;
import com.tormerel.core.util.net.http.OsmMapServiceHeaders;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.AbstractGiService;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceFactory;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.soe.SoeCoreSupport;
import com.tormerel.functions.geoserver.entity.GeometryServiceType;
import com.tormerel.functions.impl.serviceraster.ServiceTileSource;
import com.tormerel.functions.impl.serviceraster.TiledService;
import com.tormerel.functions.impl.toc.project.TocNode;

import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class OsmMapService extends AbstractGiService<GeometryServiceType> implements ServiceSource<GeometryServiceType> {

    /**
     * String.split takes a regular expression, so the pipe is escaped. Unescaped, it would match
     * the empty string and split between every character.
     */
    private static final String SUBDOMAIN_SEPARATOR = "\\|";
    private final OSM_MAPSERVICE_Config configuration;
    /**
     * Random per instance, so two instances built from the same configuration still have distinct
     * ids. OsmServiceConnection stores it as the SERVICE setting.
     */
    private final String   instanceId             = UUID.randomUUID().toString();
    /**
     * Never empty: a blank setting gives a single empty string, and "a|b|c" gives {a, b, c}.
     */
    private final String[] subdomains;
    /**
     * Server without its scheme prefix; getFolder and getUrl expose it.
     */
    private final String   host;
    private final String   protocol;
    /**
     * Timeout from the configuration, converted with intValue; getMaxRecords returns it.
     */
    private       int      timeout;

    /**
     * Created by getDataSource on first use, then reused.
     */
    private TiledService<GeometryServiceType> rasterFactory;

    /**
     * position of the tile to be checked to confirm service validity
     */
    private final Checktile checktile;
    /**
     * container for request information, needed to issue a tile request
     */
    private final HttpHeaders2 requestDescription;

    /**
     * The configuration must have a non-null server and timeout, because both are dereferenced
     * here.
     */
    public OsmMapService(OSM_MAPSERVICE_Config configuration) {
        this.configuration = configuration;

        String server = configuration.getServer();
        this.protocol = OsmNameResolver.resolveProtocol(server);
        this.host = server.toLowerCase().startsWith(protocol.toLowerCase()) ? server.substring(protocol.length()) : server;

        timeout = getConfiguration().getTimeout().intValue();
        
        String subdomainString = getConfiguration().getSubdomains();
        String[] subdomains = new String[] {""};
        
        // isNotBlank treats null, empty and whitespace-only settings alike, so all of them keep
        // the single empty subdomain.
        if (StringUtils.isNotBlank(subdomainString))
        	subdomains = subdomainString.split(SUBDOMAIN_SEPARATOR);
        
        this.subdomains = subdomains;

        requestDescription = new OsmMapServiceHeaders(configuration);

        // Must run after protocol and host are set and before the check tile is built, since the
        // check tile reads getFolder() and getIdentifier() for its warning.
        helper.normalizeServiceUrl(configuration.getServer_Normalized(), configuration.getServer(), configuration);

        // Built last; a malformed setting only logs a warning, so construction does not fail on
        // it.
        checktile = new Checktile(configuration.getChecktile(), this);
    }

    public OSM_MAPSERVICE_Config getConfiguration() {
        return configuration;
    }

    @Override
    public HttpHeaders2 getConnection() {
        return requestDescription;
    }

    /**
     * @return the REST map service used by this service, the explicitly configured one
     * if it is SOE-enabled, the global one otherwise
     */
    @Override
    public AbstractRestLayer getRestApi() {
        // service with SOE explicitly provided, lookup service!
        if (getConfiguration().getAGS_ONPREMISE_DYNAMIC_SERVICE() != null) {
            // The explicitly configured service is used only when its SOE core is enabled.
            // Otherwise the global service of the current MapServiceContext is returned, cast to
            // AbstractRestLayer.
            AbstractRestLayer mapService = (AbstractRestLayer) MapServiceLookup.fromService(getConfiguration().getAGS_ONPREMISE_DYNAMIC_SERVICE());
            if (SoeCoreSupport.isSoeCoreEnabled(mapService))
                return mapService;
        }

        // otherwise return global service instead!
        return (AbstractRestLayer) MapServiceContext.getCurrent().getGlobalService();
    }

    public String[] getSubdomains2() {
        return subdomains;
    }

    public String getInstanceId() {
        return instanceId;
    }

    @Override
    public RESOURCE_BUNDLE getDefaultBundle() {
        return getConfiguration().getMetadata_Baseurl();
    }

    @Override
    public EImageFormat getImageFormat() {
        return EImageFormat.JPG;
    }

    @Override
    public RESOURCE_BUNDLE getLocale() {
        return getConfiguration().getServicename();
    }

    @Override
    public RESOURCE_BUNDLE getExtraBundle() {
        return getConfiguration().getMetadata_Shortinfo();
    }

    @Override
    public Service_Copyright_Config getCopyright() {
        return getConfiguration().getService_Copyright();
    }

    @Override
    public String getDescription() {
        // Prefers the resolved localized service name, and falls back to the host when that
        // resolves to null.
        String name = TextUtil2.resolve(getLocale());
        if (name != null)
            return name;
        return getFolder();
    }

    @Override
    public TocNode.ServiceType getLegendStyle() {
        return TocNode.ServiceType.SERVICE_CONFIG;
    }

    // ------------------[ NAME ]-------------------

    /**
     * normalized service name, used to build the "universal"
     * name for this service
     */
    private static final OsmNameResolver helper = new OsmNameResolver();

    @Override
    public int getMaxRecords() {
        return timeout;
    }

    @Override
    public String getId() {
        // Computed on each call from protocol and host as "osm|" plus the normalized URL.
        return helper.buildIdentifier(this);
    }

    @Override
    public boolean hasOption(String name) {
        // Also accepts names of the form "osm|<server>": the server part is normalized by the
        // resolver and checked again through the inherited lookup.
        if (super.hasOption(name))
            return true;

        String server = helper.extractServer(name);
        return super.hasOption(server);
    }

    // ------------------[ RELOAD ]-------------------
    @Override
    public void reload() {
        // ignore Tiling_Scheme
        getConfiguration().setIgnore_Tiling_Scheme(true);
    }

    /**
     * Reports the ignore-tiling-scheme flag of the configuration, which reload sets to true.
     */
    @Override
    public boolean isAvailable() {
        return getConfiguration().isIgnore_Tiling_Scheme();
    }

    @Override
    public String[] getSupportedFormats() {
        // Single entry: the lower-cased host.
        return new String[]{getFolder().toLowerCase()};
    }

    @Override
    public Password getPassword() {
        // No credentials are used: an empty password here, a null user name and a non-secure
        // service below.
        return Password.empty();
    }

    @Override
    public String getUsername() {
        return null;
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public String getIdentifier() {
        // Numeric configuration id as text, unlike the "osm|" form returned by getId.
        return String.valueOf(getConfiguration().getId_Mapservice());
    }

    @Override
    public String getFolder() {
        return this.host;
    }

    /**
     * The server of the tiles: protocol and host.
     */
    @Override
    public String getUrl() {
        return this.protocol + this.host;
    }

    public String getProtocol() {
        return this.protocol;
    }

    public Checktile getChecktile() {
        return checktile;
    }

    @Override
    public TiledService<GeometryServiceType> getDataSource() {
        // Built from this service the first time it is requested and kept in rasterFactory. The
        // availability service's render reaches it through the map document's parent
        // configuration.
        if (rasterFactory == null)
            rasterFactory = new ServiceTileSource(this);
        return rasterFactory;
    }

    @Override
    public Class<GeometryServiceType> getServiceClass() {
        return GeometryServiceType.class;
    }

    @Override
    public GisService<GeometryServiceType> createService(ServiceFactory factory) {
        // The factory builds the GIS service for this source.
        return factory.getGeoprocessingService(this);
    }

    @Override
    public boolean isSecure2() {
        return false;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("server", host);
        builder.append("protocol", protocol);
        builder.append("subdomains", subdomains);
        builder.append("configuration", configuration);
        builder.append("serviceRasterFactory", rasterFactory);
        builder.append("checktilePosition", checktile);
        builder.append("requestDescription", requestDescription);
        builder.append("timeout", timeout);
        builder.append("httpHeaderProperties", requestDescription);
        return builder.toString();
    }

    @Override
    public Service getServiceInfo() {
        return getConfiguration();
    }

    @Override
    public Object getSecondValue() {
        return getExtraBundle();
    }

    @Override
    public Object getFirstValue() {
        return getDefaultBundle();
    }

    /**
     * Tile coordinates used to probe a subdomain. As a non-static inner class it needs an
     * enclosing OsmMapService, and the config argument supplies the id and host for the warning
     * text.
     */
    public class Checktile {

        private final int x;
        private final int y;
        private final int z;

        /**
         * @param setting - value of the checktile attribute
         *                <p>
         *                sample inputs:
         *                5/6/8
         *                0/0/0
         */
        public Checktile(String setting, OsmMapService config) {

            // default value
            int x           = 0, y = 0, z = 0;

            // Empty settings and "0/0/0" skip parsing and keep the zero defaults. "5/6/8" yields
            // x=5, y=6, z=8, while "5/6" has two parts and fails before any value is parsed,
            // leaving all three at 0.
            if (!Objects.isVoid(setting) && !setting.equals("0/0/0")) {
                final String separator = "/";
                String[] split = setting.split(separator);

                try {
                    // exactly three parts expected
                    if (split.length != 3)
                        throw new Exception();

                    // parse axis
                    x = Integer.parseInt(split[0]);
                    y = Integer.parseInt(split[1]);
                    z = Integer.parseInt(split[2]);
                } catch (Exception e) {
                    // log a warning, the default value is used for the unparsed parts
                    String msg = "Invalid value '" + setting + "' for checktile attribute of OSM service configuration (id=" + config.getIdentifier() + ", server=" + config.getFolder() + "). Using '" + ("0" + separator) + ("0" + separator) + "0' instead.";
                    ThrowableUtil.logWarning(Logs.CONFIG, msg, null);
                }
            }

            this.x = x;
            this.y = y;
            this.z = z;
        }

        public int getX() {
            return this.x;
        }

        public int getY() {
            return this.y;
        }

        public int getZ() {
            return this.z;
        }
    }

}
