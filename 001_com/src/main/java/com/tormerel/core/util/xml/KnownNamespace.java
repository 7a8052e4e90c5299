package com.tormerel.core.util.xml;

import com.tormerel.core.util.file.FileUtil;

import java.io.File;

/**
 * Known XML namespaces.
 */
public enum KnownNamespace {
  /**
   * XML and XSD share the prefix "xsd"; the prefix mapper returns the first match by URI, so the
   * two URIs get the same prefix.
   */
  XML("xsd", "http://www.w3.org/2001/XMLSchema-instance", null),
  XSD("xsd", "http://www.w3.org/2001/XMLSchema", "xsd/1.0/XMLSchema.xsd"),
  SOAP_1_1("soapenv11", "http://schemas.xmlsoap.org/soap/envelope/", null),
  SOAP_1_2("soapenv12", "http://www.w3.org/2003/05/soap-envelope", null),
  AGS_9_3("ags93", "http://www.esri.com/schemas/ArcGIS/9.3", null),
  AGS_10_0("ags100", "http://www.esri.com/schemas/ArcGIS/10.0", null),
  CSW_2_0_2("csw202", "http://www.opengis.net/cat/csw/2.0.2", null),
  /**
   * OWS reuses the "csw202" prefix, so its elements are written with the same prefix as CSW 2.0.2
   * but bound to a different URI.
   */
  OWS("csw202", "http://www.opengis.net/ows", null),
  OWS_1_1("ows", "http://www.opengis.net/ows/1.1", "geoserver/ogc/ows/1.1.0/owsAll.xsd"),
  WFS("wfs", "http://www.opengis.net/wfs", "geoserver/ogc/wfs/wfs_1_1_0.xsd"),
  XLINK("xlink", "http://www.w3.org/1999/xlink", "geoserver/ogc/xlink/1.0.0/xlinks.xsd"),
  GML("gml", "http://www.opengis.net/gml", "geoserver/ogc/gml/3.1.1/base/gml.xsd"),
  SMIL_2_0("smil20", "http://www.w3.org/2001/SMIL20/", "geoserver/ogc/gml/3.1.1/smil/smil20.xsd"),
  SMIL_2_0_LANG("smil20lang", "http://www.w3.org/2001/SMIL20/ELanguage", "geoserver/ogc/gml/3.1.1/smil/smil20-language.xsd"),
  OGC("ogc", "http://www.opengis.net/ogc", "geoserver/ogc/wfs/ogc_simple.xsd");

  private final String prefix;
  private final String uri;
  private final String schemaLocation;

  /**
   * Constructs the namespace descriptor.
   * @param prefix The preferred prefix.
   * @param uri The namespace URI.
   * @param schemaLocation The location to the schema relative to the schema folder in the configuration path.
   */
  KnownNamespace(String prefix, String uri, String schemaLocation) {
    this.prefix = prefix;
    this.uri = uri;
    this.schemaLocation = schemaLocation;
  }

  /**
   * Gets the preferred prefix for this namespace.
   * @return The prefix
   */
  public String getPrefix() {
    return prefix;
  }

  /**
   * Gets the namespace URI.
   * @return the URI
   */
  public String getUri() {
    return uri;
  }

  /**
   * Gets the schema location or {@code null} if none.
   * @return The relative location
   */
  public String getSchemaLocation() {
    return schemaLocation;
  }

  /**
   * Gets the schema file for a namespace.
   * @param uri The namespace URI.
   * @return The file or {@code null} if not supported
   */
  public static File getSchemaFile(String uri) {
    // Only namespaces with a schema location resolve to a file; the others return null.
    KnownNamespace found = findByUri(uri);
    if (found == null || found.schemaLocation == null) {
      return null;
    }
    // Resolved against the configuration directory under "schemas/", e.g. XSD gives
    // "schemas/xsd/1.0/XMLSchema.xsd".
    return FileUtil.resolveFile(FileUtil.BaseDirectory.CONFIGURATION.getDirectory(), "schemas/" + found.schemaLocation, true);
  }

  /**
   * Gets the known xml namespace for an uri.
   * @param uri The namespace URI.
   * @return The known namespace descriptor or {@code null} if not registered
   */
  public static KnownNamespace findByUri(String uri) {
    // A linear scan in declaration order, and the first matching URI wins.
    for (KnownNamespace ns : values()) {
      // The URIs must match exactly; a missing or extra trailing slash does not match.
      if (ns.getUri().equals(uri)) {
        return ns;
      }
    }
    return null;
  }
}
