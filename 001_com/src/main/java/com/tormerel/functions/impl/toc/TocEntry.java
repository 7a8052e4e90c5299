/*
 * Contract for a table-of-contents entry that carries ids, names, metadata config and a list of
 * child nodes, and that also takes on the authorization, naming and label contracts. Its default
 * methods walk two levels down the node tree to find which nodes map to an available geo service.
 */
package com.tormerel.functions.impl.toc;

import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.config.project.Metadata_Baseurl_Config;
import com.tormerel.core.config.project.Metadata_Shortinfo_Config;
import com.tormerel.core.connectivity.Named;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.impl.toc.entries.TocNode;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface TocEntry extends AuthorizationContext, Named, Titled {

    String getId();

    String getExtCallId();

    String getName();

    String getThumbnailUrl();

    Metadata_Baseurl_Config getMetadataBaseurl();

    Metadata_Shortinfo_Config getMetadataShortinfo();

    List<TocNode> getNodes();

    /**
     * Builds the whole map from getLayerSources on each call just to test it for emptiness, so it
     * costs the same service lookups.
     */
    default boolean hasLayers() {
        return !getLayerSources().isEmpty();
    }

    /**
     * Only grandchildren are examined: each child of each direct child has its service resolved
     * through the shared dispatcher and is kept only if that service's request builder reports it
     * available. The LinkedHashMap keeps traversal order, and a repeated node keeps its first
     * position with the last service found.
     */
    default Map<TocNode, GeoService<?>> getLayerSources() {
        Map<TocNode, GeoService<?>> k = new LinkedHashMap<>();

        for(TocNode n : this.getNodes()) {
            for(TocNode s : n.getNodes()) {
                GeoService<?> g = ServiceDispatcher.INSTANCE.getService(s.getService());
                if(g.getRequestBuilder().isAvailable()) {
                    k.put(s, g);
                }
            }
        }

        return k;
    }
}
