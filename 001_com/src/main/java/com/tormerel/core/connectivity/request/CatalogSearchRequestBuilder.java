/*
 * Copies search_term and use_current_extent from the parameter list into a catalog search request
 * and ignores every other name; if a name repeats, its last value wins.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_CATALOG_SEARCH_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class CatalogSearchRequestBuilder {
    private CatalogSearchRequestBuilder() {
    }

    static GET_CATALOG_SEARCH_Client buildCatalogSearchRequest(final ParameterList parameters) {
        final GET_CATALOG_SEARCH_Client catalogSearchRequest = new GET_CATALOG_SEARCH_Client();

        for (final Parameter2 parameter : parameters) {
            if ("search_term".equals(parameter.getName())) {
                catalogSearchRequest.setSearch_Term(parameter.getValue());

            }
            if ("use_current_extent".equals(parameter.getName())) {
                // Boolean.valueOf yields true only for "true" in any letter case, so null or any
                // other text becomes false.
                catalogSearchRequest.setUse_Current_Extent(Boolean.valueOf(parameter.getValue()));

            }
        }

        return catalogSearchRequest;
    }
}
