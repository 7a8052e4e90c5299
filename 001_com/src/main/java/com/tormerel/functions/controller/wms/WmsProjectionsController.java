/*
 * Lists the spatial references that a WMS service in the user's TOC offers, as records the client
 * can show. fillProjections finds the service node and asks the WMS for its spatial references. It
 * removes duplicates, resolves names through the project's ProjectionResolver and returns one
 * record per reference together with the WMS version. An unknown id, a service that is not a WMS,
 * or an empty reference list each throw instead of answering.
 */
package com.tormerel.functions.controller.wms;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_WMS_PROJECTIONS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.WMS_PROJECTIONS_Client;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.wms.WmsMapServiceBase;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.impl.crs.ProjectionResolver;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.gui.results.DataClientFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WmsProjectionsController extends AbstractRequestHandler implements UserTocServiceAccess {
    private static final long serialVersionUID = 5227642076760143601L;

    public void getProjections (final GET_WMS_PROJECTIONS_Client request, final RES_Client response) {

        final ProjectSession session = ProjectSession.getCurrent();
        final Project project = session.getProject();

        // The project's map service context supplies the resolver that turns references into named
        // ones.
        fillProjections(request, project.getMapServiceContext(), response);
    }

    private <T extends ServiceType> void fillProjections (final GET_WMS_PROJECTIONS_Client request, final MapServiceContext<T> context, final RES_Client response) {

        final UserTocMapServiceRootNode node = this.getTocService().getSession().findNode(request.getId_Mapservice());

        ProjectionResolver helper = context.getSpatialReferenceHelper();

        if (node != null) {

            ServiceSource<?> serviceModel = node.getServiceSource();
            if (serviceModel instanceof WmsMapServiceBase) {

                WmsService wmsService = WmsService.create((WmsMapServiceBase) serviceModel);
                final List<ISpatialReference> spatialReferences = wmsService.getSpatialReferences();



                if (spatialReferences.size() > 0) {

                    // get rid of duplicates
                    Map<ISpatialReference, ISpatialReference> uniqueMap = new HashMap<ISpatialReference, ISpatialReference>();
                    for (ISpatialReference sr : spatialReferences) {
                        uniqueMap.put(sr, sr);
                    }

                    // NOTE: this call replaces the values of uniqueMap with the resolved spatial references
                    try {
                        List<ISpatialReference> list = new ArrayList<ISpatialReference>();
                        list.addAll( uniqueMap.values() );
                        // If resolution throws, the catch keeps the deduplicated self-mapping, so
                        // every reference is still listed under its own name.
                        Map<ISpatialReference, ISpatialReference> resolved = helper.resolveSpatialReferences(list);
                        uniqueMap.clear();
                        uniqueMap.putAll( resolved );

                    } catch (Throwable t) {
                        ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to query spatial reference(s)", t);
                    }


                    final WMS_PROJECTIONS_Client wmsProjection = new WMS_PROJECTIONS_Client();
                    final Data_Client data = DataClientFactory.create();

                    // The records follow HashMap iteration order, which is not stable; after a
                    // successful resolution the keys come from the resolver's map.
                    for (ISpatialReference sr : uniqueMap.keySet()) {

                        AnyElement anyElement = new AnyElement("record");
                        // The reference's string form serves as both the record id and the key
                        // shown in the text; a reference with no resolved value is shown as
                        // unknown (key:...).
                        anyElement.setAttribute("jsxid", String.valueOf(sr));

                        String srName;
						if (null != uniqueMap.get(sr)) {
							srName = uniqueMap.get(sr).getName();
						}
						else {
							srName = "unknown";
						}
                        anyElement.setAttribute("jsxtext", srName + " (key:" + sr + ")");
                        data.getAnies().add(anyElement);
                    }

                    wmsProjection.setData(data);
                    // The service's WMS version is sent along with the list.
                    wmsProjection.setVersion(wmsService.getVersion().toString());

                    response.setWMS_PROJECTIONS(wmsProjection);
                } else {
                    // An empty reference list is treated as an error rather than sending an empty
                    // list.
                    throw ThrowableUtil.create("no SpatialReferences found in service with id: " + request.getId_Mapservice(), null);
                }
            } else {
                throw ThrowableUtil.create("found mapservice of the wrong type: " + serviceModel.getClass() + " for id: " + request.getId_Mapservice(), null);
            }
        } else {
            throw ThrowableUtil.create("failed to get mapservice from toc for id: " + request.getId_Mapservice(), null);
        }
    }

    @Override
    public void process(Request request, RES_Client response) {
        getProjections((GET_WMS_PROJECTIONS_Client) request, response);
    }
}
