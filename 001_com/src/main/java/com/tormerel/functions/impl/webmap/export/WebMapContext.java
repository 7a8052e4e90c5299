package com.tormerel.functions.impl.webmap.export;

import com.tormerel.comm.IShortLivedToken;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.token.ShortLivedTokens;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.PolygonFeature;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class WebMapContext {

  private Double minScale;
  private Double maxScale;
  private String title;
  private String snippet;
  private String folderId;
  /**
   * Defaults to the low resolution DPI until setDpi is called.
   */
  private double dpi = Resolution.LOW.getDPI();
  /**
   * getProperties returns this live map, so callers add entries to it directly.
   */
  private Map<String, String> properties = new HashMap<>();
  private PolygonFeature map;
  private DisplayManager service;
  private Type_Envelope envelope;
  private UserTocSession user;
  private MARKUP_Client markupClient;
  private boolean enabled;

  public DisplayManager getService() {
    // Falls back to the DisplayManager singleton when no service was set; that instance is then
    // kept.
    if (service == null) {
      service = DisplayManager.getInstance();
    }
    return service;
  }

  public void setMap(PolygonFeature map) {
    this.map = map;
  }

  public PolygonFeature getMap() {
    // Without setMap, the current map content of the display manager is used and cached.
    if (map == null) {
      map = getService().getCurrentMapContent();
    }
    return map;
  }

  public Type_Envelope getEnvelope() {
    // Computed once from getMap; a later setMap does not change an envelope that was already
    // built.
    if (envelope == null) {
      envelope = toEnvelope(getMap());
    }
    return envelope;
  }

  public static <T extends ServiceType> GeoService<T> resolveService(ServiceSource<T> source) {
    return ServiceDispatcher.INSTANCE.getService(source);
  }

  /**
   * Copies the map's corner coordinates into an ESRI envelope and converts the spatial reference.
   * For example, min (10, 20) and max (30, 40) give xmin 10, ymin 20, xmax 30 and ymax 40.
   */
  static Type_Envelope toEnvelope(PolygonFeature map) {
    EnvelopeSyn envelope = map.getEnvelope();
    Type_Envelope envelope1 = new Type_Envelope();
    envelope1.setXmin(envelope.getMin().getX());
    envelope1.setYmin(envelope.getMin().getY());
    envelope1.setXmax(envelope.getMax().getX());
    envelope1.setYmax(envelope.getMax().getY());
    envelope1.setSpatialReference(EsriGeometryAdapter.toSpatialReference(map.getSpatialReference()));
    return envelope1;
  }

  public static Optional<IShortLivedToken> findToken(TokenServiceConnection connection) {
    // A token is requested only when the connection's status is usable. An UncheckedException is
    // logged at debug level and gives an empty result; other exceptions propagate.
    if (connection.getTokenStatus().isUsable()) {
      try {
        return Optional.of(ShortLivedTokens.getShortLivedToken(connection));
      } catch (UncheckedException e) {
        ThrowableUtil.logDebug(Logs.GEOSERVER,
            "failed to get token for service connection (" + connection.getService() + ")", e);
      }
    }
    return Optional.empty();
  }

  public Double getMinScale() {
    return minScale;
  }

  /**
   * Takes a boxed Double so that null can clear the scale, unlike setMaxScale, which boxes a
   * primitive.
   */
  public void setMinScale(Double minScale) {
    this.minScale = minScale;
  }

  public Double getMaxScale() {
    return maxScale;
  }

  public void setMaxScale(double maxScale) {
    this.maxScale = maxScale;
  }

  /**
   * Sets the map scale from its text, e.g. "5000"; the scale is kept as the min scale, which the map
   * options read. A blank or non-numeric text clears it.
   */
  public void setScale(String scale) {
    this.minScale = NumberParser.parseDouble(scale);
  }

  /**
   * Sets the map rotation from its text; the rotation is kept as the max scale, which the map
   * options read as rotation. A blank or non-numeric text clears it, so the map's own rotation is
   * used.
   */
  public void setRotation(String rotation) {
    this.maxScale = NumberParser.parseDouble(rotation);
  }

  /**
   * Sets the author text; the layout options read it from the snippet.
   */
  public void setAuthor(String author) {
    this.snippet = author;
  }

  /**
   * Sets the copyright text; the layout options read it from the folder id.
   */
  public void setCopyright(String copyright) {
    this.folderId = copyright;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getSnippet() {
    return snippet;
  }

  public void setSnippet(String snippet) {
    this.snippet = snippet;
  }

  public String getFolderId() {
    return folderId;
  }

  public void setFolderId(String folderId) {
    this.folderId = folderId;
  }

  public double getDpi() {
    return dpi;
  }

  public void setDpi(double dpi) {
    this.dpi = dpi;
  }

  public Map<String, String> getProperties() {
    return properties;
  }


  public UserTocSession getUser() {
    return user;
  }

  public void setUser(UserTocSession user) {
    this.user = user;
  }

  public MARKUP_Client getMarkupClient() {
    return markupClient;
  }

  public void setMarkupClient(MARKUP_Client markupClient) {
    this.markupClient = markupClient;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }


  /**
   * {@inheritDoc}
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    // Lists every field by reflection, one per line; the lazily cached fields appear only once
    // they have been resolved.
    return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
  }

}
