/*
 * Wraps a search reply; success depends only on whether getOptional("query") yields a value, not
 * on any status field.
 */
package com.tormerel.functions.impl.sharing.search;

import com.tormerel.functions.impl.portal.api.PortalResponse;

public class SearchResponse extends PortalResponse {
    public SearchResponse(String json) {
        super(json);
    }

    @Override
    public boolean isSuccess() {
        return getOptional("query").isPresent();
    }

}
