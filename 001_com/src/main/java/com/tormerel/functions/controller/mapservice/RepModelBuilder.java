/*
 * Turns one TOC map view and its key into a REPMODEL_DEF_Client. Callers set the view and the
 * identifier through the with methods and then call build. Build copies the view's ext call id,
 * name and thumbnail, then adds a context-resolved thumbnail in toolbar mode, map services in map
 * mode, a metadata link when one is configured, and the legend. applyMetadata links UUID-formatted
 * metadata only when the project can open a CSW connection for metainfo.
 */
package com.tormerel.functions.controller.mapservice;

import com.tormerel.comm.beans.wocomm_cs.REPMODEL_DEF_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.controller.clientbeans.BaseHandler;
import com.tormerel.functions.controller.clientbeans.ControllerContext;
import com.tormerel.functions.controller.clientbeans.LegendBuilder;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.csw.CswOperation;
import com.tormerel.functions.impl.toc.entries.TocConfigView;
import com.tormerel.util.StringUtil;

import org.apache.commons.lang3.Validate;

class RepModelBuilder extends BaseHandler {
    private TocConfigView mapView;
    private String identifier;

    RepModelBuilder(ControllerContext ctx) {
        super(ctx);
    }

    RepModelBuilder withMapView(TocConfigView mapView) {
        this.mapView = mapView;
        return this;
    }

    RepModelBuilder withIdentifier(String id) {
        this.identifier = id;
        return this;
    }

    public REPMODEL_DEF_Client build() {
        // Validate fails with an exception before any bean is built. notNull throws
        // NullPointerException; notBlank throws NullPointerException for null and
        // IllegalArgumentException for blank.
        Validate.notNull(mapView, "Map view must not be null!");
        Validate.notBlank(identifier, "Map view identifier must not be blank!");
        // The map service context is fetched on every call, although it is used only in map mode.
        MapServiceContext mapService = getAuthorization().getProject().getMapServiceContext();
        final REPMODEL_DEF_Client repmodel = new REPMODEL_DEF_Client();
        repmodel.setId_Repmodel(identifier);
        repmodel.setExtcallid(mapView.getExtCallId());
        repmodel.setRepmodelname(mapView.getName());
        // repmodelinfo always gets the plain thumbnail URL. The separate thumbnail URL field is
        // filled only in toolbar mode, from thumbnailUrl3.
        repmodel.setRepmodelinfo(mapView.getThumbnailUrl());

        if (getAuthorization().isToolbarsEnabled()) {
            repmodel.setRepmodel_Thumbnail_Url(UrlUtils.resolveContextPath(mapView.getThumbnailUrl3()));
        }

        if (getAuthorization().isMapMode()) {
            new MapServicesBuilder(mapView, identifier, mapService).setMapServices(repmodel);
        }

        //metadata info - insert metainfo as linkbase, if it is specified
        if (mapView.getMetadataBaseurl() != null) {
            // The null check covers only the unresolved value; applyMetadata still returns early
            // if the resolved text is void.
            applyMetadata(mapView, identifier, repmodel);
        }

        //legend
        repmodel.setLEGEND(LegendBuilder.buildLegend(getAuthorization(), mapView.getLegend()));

        // Always unselected here. RepModelsBean marks the active view after building.
        repmodel.setSelected(false);
        return repmodel;
    }

    private void applyMetadata(TocConfigView mapView, String viewId, REPMODEL_DEF_Client repmodel) {
        String metaInfo = TextUtil2.getText(mapView.getMetadataBaseurl());
        if (Objects.isVoid(metaInfo)) {
            //do nothing if there is no metainfo at all
            return;
        }
        boolean insertMetainfoLink = true;
        // A UUID value is linked only when a CSW metainfo connection exists. The base URL is then
        // flagged as a UUID; otherwise a warning is logged and no metadata fields are set. A value
        // not in UUID format is always linked.
        if (StringUtil.isUuidFormat(metaInfo)) {
            if (getAuthorization().getProject().createCswConnection(CswOperation.METAINFO) != null) {
                repmodel.setBaseurl_Is_Uuid(true);
            } else {
                //do not insert metainfo-link
                insertMetainfoLink = false;
                ThrowableUtil.logWarning(getAuthorization().getLogger(), "a map view (" + viewId
                        + ") has UUID metainfo (" + metaInfo + ") configured, "
                        + "but the configuration does not provide CSW connection info, "
                        + "the metainfo link will therefore not be added to the map view", null);
            }
        }
        if (insertMetainfoLink) {
            // A UUID value also passes through parseUrl before serialization. Short info is set
            // only when the view configures it.
            repmodel.setMetadata_Baseurl(UrlFactory.INSTANCE.parseUrl(metaInfo).toUrlString());
            if (mapView.getMetadataShortinfo() != null) {
                repmodel.setMetadata_Shortinfo(TextUtil2.getText(mapView.getMetadataShortinfo()));
            }
        }
    }

    @Override
    public AGui5Bean createResponse() {
        // Lets the base handler obtain the bean through the common createResponse entry point.
        return build();
    }
}
