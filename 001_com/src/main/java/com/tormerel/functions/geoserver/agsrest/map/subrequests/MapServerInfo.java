/*
 * Loads a map service's root description over REST and turns it into typed values: version,
 * document type, extents, length unit, tile cache settings, image formats, extensions, layers,
 * scale range and limits. createRest supplies a lazily built CommMapServer, which
 * resetCachedResult discards. parseResponse reads its response and fills the fields, and the
 * getters return them unchanged. Most fields stay null or false until parseResponse has run.
 * getLabel exposes the derived version string for VersionLabeled, and processResponse returns the
 * document type.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommMapServer;
import com.tormerel.comm.beans.esri.Enum_Antialiasing_Map;
import com.tormerel.comm.beans.esri.Enum_Antialiasing_Text;
import com.tormerel.comm.beans.esri.Enum_Capability;
import com.tormerel.comm.beans.esri.Enum_Image_Format;
import com.tormerel.comm.beans.esri.Enum_Length_Unit;
import com.tormerel.comm.beans.esri.Type_Document_Info;
import com.tormerel.comm.beans.esri.Type_Layer_Info;
import com.tormerel.comm.beans.esri.Type_Tile_Info;
import com.tormerel.comm.beans.maps.Type_Response_Mapserver;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Range;
import com.tormerel.comm.util.LogBuffer;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.version.VersionLabeled;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.RestUnknownSystem;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.MapDocumentType;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.ServiceLayerInfo;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@SuppressWarnings("nls")
public class MapServerInfo extends AuthRestOperation implements VersionLabeled {

  private String mapName;
  private EnvelopeSyn initialExtent;
  private EnvelopeSyn fullExtent;
  private LengthUnit units;
  private boolean singleFusedMapCache;
  private Type_Tile_Info tileInfo;
  private List<String> tileServers;
  private Integer maxImageWidth;
  private Integer maxImageHeight;
  /**
   * Service version string; parseResponse replaces a missing one before it reaches getLabel.
   */
  private String version;
  private boolean supportsDynamicLayers;
  private List<EImageFormat> imageFormats;
  private List<Enum_Capability> capabilities;
  /**
   * Created once with the object; parseResponse appends to it.
   */
  private List<String> supportedExtensions = new ArrayList<>();
  private ArrayList<ServiceLayerInfo> layers;
  private Integer maxRecordCount;
  private Range<Double> scaleRange;
  private SpatialReferences spatialReference;
  private CommMapServer commMapServer;

  /**
   * CIM or MXD, chosen from the response's CIM version and returned by processResponse.
   */
  private MapDocumentType serviceType;

  public MapServerInfo(final MapServiceRest service) {
    super(service);
  }

  @Override
  protected void resetCachedResult() {
    commMapServer = null;
  }

  protected CommMapServer getCommMapServer() {
    if(commMapServer == null) {
      // Built once from the shared RestContext, the service's endpoint and the token parameter
      // current at that moment. The service must be a MapServiceEndpoint, otherwise the cast
      // throws ClassCastException.
      commMapServer = new CommMapServer(RestContext.getInstance(), ((MapServiceEndpoint) getService()).getEndpoint(), getTokenParam());
    }

    return commMapServer;
  }

  @Override
  protected void parseResponse() {
    final Type_Response_Mapserver response = getCommMapServer().getResponseREST();

    this.version = response.getCurrentVersion();

    // no version given: services listing image formats are taken as 9.31
    if(Objects.isVoid(this.version)) {
      final List<Enum_Image_Format> supportedImageFormats = response.getSupportedImageFormatTypes();
      // Example: no currentVersion and a non-empty format list give "9.31"; no currentVersion and
      // no formats give the string form of VersionNumberMisc.UNKNOWN.
      if(!Objects.isVoid(supportedImageFormats)) {
        this.version = "9.31";
      } else {
        this.version = VersionNumberMisc.UNKNOWN.toString();
      }
    }

    // Any non-blank CIM version marks a CIM document; a blank or missing one falls back to MXD.
    if(!StringUtils.isBlank(response.getCimVersion())) {
      this.serviceType = MapDocumentType.CIM;
    } else {
      this.serviceType = MapDocumentType.MXD;
    }

    this.mapName = response.getMapName();
    // Extents that cannot be converted are stored as null, and the parse continues.
    this.initialExtent = EsriGeometryAdapter.toEnvelopeSyn(response.getInitialExtent()).orElse(null);
    this.fullExtent = EsriGeometryAdapter.toEnvelopeSyn(response.getFullExtent()).orElse(null);

    final Enum_Length_Unit unit = response.getUnits();
    // A unit that LengthUnit cannot map is rethrown as an UncheckedException with the
    // unsupported-ArcGIS-type code, which stops the rest of the parse.
    try {
      this.units = LengthUnit.fromRestUnit(unit);
    } catch (final IllegalArgumentException e) {
      throw new UncheckedException("Unsupported length unit: " + unit, e, LOG_ERROR_CODE.UNSUPPORTED_ARCGIS_TYPE);
    }

    // A null flag counts as false. Tile info and tile servers are read only for a fused cache;
    // otherwise they keep what they already held, which is null on a first parse.
    if(BooleanUtils.isTrue(response.isSingleFusedMapCache())) {
      this.singleFusedMapCache = true;

      this.tileInfo = response.getTileInfo();
      this.tileServers = response.getTileServers();
    }

    this.supportsDynamicLayers = response.isSupportsDynamicLayers() == Boolean.TRUE;
    this.spatialReference = new RestUnknownSystem(response.getSpatialReference());

    this.imageFormats = new ArrayList<>();
    // Formats that EImageFormat cannot map come back null and are left out, so this list can be
    // shorter than the response's list.
    for (final Enum_Image_Format imageFormat : response.getSupportedImageFormatTypes()) {
      final EImageFormat format = EImageFormat.fromRestFormat(imageFormat);
      if(format != null) {
        this.imageFormats.add(format);
      }
    }

    final String exts = response.getSupportedExtensions();
    if(StringUtils.isNotBlank(exts)) {
      // Example: " KmlServer, WMSServer" gives KmlServer and WMSServer after trimming. An empty
      // item between two commas is kept as an empty string.
      final String[] extensions = exts.split(",");
      for (final String ext : Arrays.asList(extensions)) {
        this.supportedExtensions.add(ext.trim());
      }
    }

    this.layers = new ArrayList<>();
    // One ServiceLayerInfo per listed layer, in response order.
    for (final Type_Layer_Info layer : response.getLayers()) {
      this.layers.add(ServiceLayerInfo.from(layer));
    }

    this.maxRecordCount = response.getMaxRecordCount();
    this.scaleRange = Range.fromDouble(response.getMinScale(), response.getMaxScale());
    // The response's list reference is stored directly, so findTokenAuthority returns that same
    // list.
    this.capabilities = response.getCapabilities();

    this.maxImageWidth = response.getMaxImageWidth();
    this.maxImageHeight = response.getMaxImageHeight();

    // This block only builds a trace message and changes no fields. It is skipped entirely unless
    // trace logging is enabled for GEOSERVER.
    if(Logs.GEOSERVER.isTraceEnabled()) {
      final LogBuffer logBuffer = new LogBuffer("REST MapServer service");

      final Type_Document_Info documentInfo = response.getDocumentInfo();
      // Document info is optional; without it only the service-level values are logged.
      if(documentInfo != null) {
        final Enum_Antialiasing_Map antialiasingMode = documentInfo.getAntialiasingMode();
        final Enum_Antialiasing_Text textAntialiasingMode = documentInfo.getTextAntialiasingMode();
        final String author = documentInfo.getAuthor();
        final String category = documentInfo.getCategory();
        final String comments = documentInfo.getComments();
        final String credits = documentInfo.getCredits();
        final String keywords = documentInfo.getKeywords();
        final String subject = documentInfo.getSubject();
        final String title = documentInfo.getTitle();

        logBuffer.append("author", author).append("category", category).append("comments", comments).append("credits", credits).append("keywords", keywords).append("subject", subject)
            .append("title", title).append("antialiasing mode", antialiasingMode).append("antialiasing text", textAntialiasingMode);
      }

      final String copyrightText = response.getCopyrightText();
      final List<Enum_Capability> capabilities = response.getCapabilities();
      final String description = response.getDescription();
      final Integer maxImageHeight = response.getMaxImageHeight();
      final Integer maxImageWidth = response.getMaxImageWidth();
      final String serviceDescription = response.getServiceDescription();
      final List<String> supportedQueryFormats = response.getSupportedQueryFormats();
      final Boolean supportsDynamicLayers = response.isSupportsDynamicLayers();

      logBuffer.append("copyright", copyrightText).append("capabilities", capabilities).append("description", description).append("serviceDescription", serviceDescription)
          .append("maxImageHeight", maxImageHeight).append("maxImageWidth", maxImageWidth).append("supportedQueryFormats", supportedQueryFormats)
          .append("isSupportsDynamicLayers", supportsDynamicLayers);

      Logs.GEOSERVER.trace(logBuffer.toString());
    }
  }

  public MapDocumentType processResponse() {
    return this.serviceType;
  }

  /**
   * Returns the stored capabilities list, null before parseResponse; despite its name it performs
   * no lookup.
   */
  public List<Enum_Capability> findTokenAuthority() {
    return this.capabilities;
  }

  public List<EImageFormat> getImageFormats() {
    return this.imageFormats;
  }

  public List<String> getSupportedExtensions() {
    return this.supportedExtensions;
  }

  public boolean isSupportsDynamicLayers() {
    return this.supportsDynamicLayers;
  }

  public boolean hasSingleFusedMapCache() {
    return this.singleFusedMapCache;
  }

  public Type_Tile_Info getTileInfo() {
    return this.tileInfo;
  }

  public List<String> getTileServers() {
    return this.tileServers;
  }

  public EnvelopeSyn getInitialExtent() {
    return this.initialExtent;
  }

  public EnvelopeSyn getFullExtent() {
    return this.fullExtent;
  }

  public String getMapName() {
    return this.mapName;
  }

  public LengthUnit getLengthUnit() {
    return this.units;
  }

  public SpatialReferences getSpatialReference() {
    return this.spatialReference;
  }

  public List<ServiceLayerInfo> getLayers() {
    return this.layers;
  }

  public Integer getMaxRecordCount() {
    return this.maxRecordCount;
  }

  public Integer getMaxImageWidth() {
    return this.maxImageWidth;
  }

  public Integer getMaxImageHeight() {
    return this.maxImageHeight;
  }

  public Range<Double> getScaleRange() {
    return this.scaleRange;
  }

  /**
   * Returns the version derived in parseResponse, including the 9.31 or unknown substitution.
   */
  @Override
  public String getLabel() {
    return this.version;
  }

  @Override
  protected RestOperationKind getOperationType() {
    return RestOperationKind.InitMapService;
  }

  @Override
  public String toString() {
    // Only a subset of fields is printed; extents, formats, layers, capabilities and scales are
    // left out.
    final ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

    toStringBuilder.append("name", mapName);
    toStringBuilder.append("version", version);
    toStringBuilder.append("lengthUnit", units);
    toStringBuilder.append("jsonTileServers", tileServers);
    toStringBuilder.append("hasSingleFusedMapCache", singleFusedMapCache);
    toStringBuilder.append("supportsDynamicLayers", supportsDynamicLayers);
    toStringBuilder.append("maxImageWidth", maxImageWidth);
    toStringBuilder.append("maxImageHeight", maxImageHeight);

    return toStringBuilder.toString();
  }

  @Override
  protected ACommREST createRest() {
    return getCommMapServer();
  }
}
