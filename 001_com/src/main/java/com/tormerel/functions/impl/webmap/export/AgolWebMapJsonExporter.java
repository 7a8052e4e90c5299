/*
 * Exports the current user's map display as an ArcGIS Online web map JSON string. The constructor
 * fills a WebMapContext with the TOC session from getTocService() and the current map scale.
 * toJson then builds the web map with operational layers, a base map and bookmarks, and serializes
 * it through the REST context. The layer and base map builders share that context, while bookmarks
 * are built without it.
 */
package com.tormerel.functions.impl.webmap.export;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri_agol.Type_Agol_Webmap;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.webmap.export.basemap.ArcGisBaseMapBuilder;
import com.tormerel.functions.impl.webmap.export.bookmark.BookmarkListBuilder;
import com.tormerel.functions.impl.b.b.b.b.a.layers.LayerListBuilder;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;

public class AgolWebMapJsonExporter implements UserTocServiceAccess {

  /**
   * Stored as the min scale when the context cannot be filled, so readers of the context see -1
   * rather than a real scale.
   */
  private static final double UNSET_VALUE = -1;

  private WebMapContext context;

  public AgolWebMapJsonExporter() {
    initContext();
  }

  private void initContext() {
    try {
      context = new WebMapContext();
      context.setUser(getTocService().getSession());
      context.setMinScale(DisplayManager.getInstance().getCurrentMapContent().getScale2());
    } catch (Exception e) {
      ErrorHandler2.handleThrowable(e);
      context.setMinScale(UNSET_VALUE);
    }
  }

  public String toJson() {
    String s = "";
    Type_Agol_Webmap webmap = buildWebMap();
    try {
      // A serialization failure is passed to ErrorHandler2 and an empty string is returned; errors
      // raised while buildWebMap runs are not caught here.
      s += AJAXBBean.unbindJO(RestContext.getInstance(), webmap);
    } catch (Throwable e) {
      ErrorHandler2.handleThrowable(e);
    }
    return s;
  }

  private Type_Agol_Webmap buildWebMap() {
    Type_Agol_Webmap webmap = newWebMap();
    addLayers(webmap);
    addBaseMap(webmap);
    addBookmarks(webmap);
    return webmap;
  }

  private static Type_Agol_Webmap newWebMap() {
    return new Type_Agol_Webmap();
  }
  
  private void addLayers(Type_Agol_Webmap webmap) {
    webmap.getOperationalLayers().addAll(new LayerListBuilder(context).getLayers());
  }
  
  private void addBaseMap(Type_Agol_Webmap webmap) {
    webmap.setBaseMap(new ArcGisBaseMapBuilder(context).build());
  }
  
  private static void addBookmarks(Type_Agol_Webmap webmap) {
    webmap.getBookmarks().addAll(new BookmarkListBuilder().build());
  }

}
