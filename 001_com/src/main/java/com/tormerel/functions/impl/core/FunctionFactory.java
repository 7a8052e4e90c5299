/*
 * Builds and runs portal requests that share one URL settings object and one auth handler. Each
 * public method creates a fresh request, sets its single input and returns the result of that
 * request's create call. The three item methods accept only web map items, and the search method
 * narrows its result to a search response.
 */
package com.tormerel.functions.impl.core;

import com.tormerel.functions.impl.portal.PortalUrl;
import com.tormerel.functions.impl.portal.request.item.update.UpdateItemRequest;
import com.tormerel.functions.impl.portal.request.item.add.AddItemRequest;
import com.tormerel.functions.impl.portal.request.item.ItemRequest;
import com.tormerel.functions.impl.sharing.users.UserContentRequest;
import com.tormerel.functions.impl.sharing.search.SearchRequest;
import com.tormerel.functions.impl.sharing.search.SearchResponse;
import com.tormerel.functions.impl.portal.types.PortalObject;
import com.tormerel.functions.impl.webmap.model.WebMapItem;
import com.tormerel.functions.impl.portal.token.PortalAuth;

public class FunctionFactory {

    private final PortalUrl settings;

    private final PortalAuth handler;

    public FunctionFactory(PortalUrl settings, PortalAuth handler) {
        this.settings = settings;
        this.handler = handler;
    }

    public JsonResponse addItem(PortalObject item) {
        requireWebMapItem(item);
        AddItemRequest request = new AddItemRequest(settings, handler);
        request.setItem((WebMapItem)item);
        return request.create();
    }

    /**
     * Rejects null as well as any other item type, because instanceof is false for null. The check
     * runs before a request is built, so nothing is sent for a rejected item.
     */
    private static void requireWebMapItem(PortalObject item) {
        if (!(item instanceof WebMapItem)) {
            throw new IllegalArgumentException("only web map items are supported!");
        }
    }

    public JsonResponse updateItem(PortalObject item) {
        requireWebMapItem(item);
        UpdateItemRequest request = new UpdateItemRequest(settings, handler);
        request.setItem((WebMapItem)item);
        return request.create();
    }

    public JsonResponse requestItem(PortalObject item) {
        requireWebMapItem(item);
        ItemRequest request = new ItemRequest(settings, handler);
        request.setItem((WebMapItem)item);
        return request.create();
    }

    public JsonResponse createFromString(String user) {
        UserContentRequest request = new UserContentRequest(settings, handler);
        request.setUser(user);
        return request.create();
    }

    public SearchResponse createTyped(String query) {
        SearchRequest request = new SearchRequest(settings, handler);
        request.setQuery(query);
        // The cast throws ClassCastException if the search request returns a plain JsonResponse
        // rather than a SearchResponse.
        return (SearchResponse)request.create();
    }
}
