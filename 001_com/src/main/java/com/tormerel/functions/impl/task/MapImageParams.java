/*
 * Mutable holder for the client's image request, the response to fill, and the map state that a
 * MapImageTask needs to build its image. No setter validates its value. MapImageTask reads the
 * fields only when buildImage runs, so the values in place at execution time are the ones used,
 * not those present when the task was created.
 */
package com.tormerel.functions.impl.task;

import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.geoserver.ServiceCollectionFlags;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.MapExtent;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public final class MapImageParams {

    private GET_IMAGE_Client clientRequest;
    /**
     * Shared output: both subtasks write into this response object, so tasks given the same params
     * fill one response.
     */
    private RES_Client clientResponse;
    private UserTocSession userToc;
    private DisplayManager displayManager;
    private ServiceCollection mapServiceStack;
    /**
     * Passed together with mapServiceStack to the display manager when the map image subtask runs.
     */
    private ServiceCollectionFlags mapServiceStackBasemapInclusive;
    /**
     * The same extent is used both for the image infos and for the overview.
     */
    private MapExtent requestDisplay;

    public GET_IMAGE_Client getClientRequest() {
        return clientRequest;
    }
    public void setClientRequest(GET_IMAGE_Client clientRequest) {
        this.clientRequest = clientRequest;
    }
    public RES_Client getClientResponse() {
        return clientResponse;
    }
    public void setClientResponse(RES_Client clientResponse) {
        this.clientResponse = clientResponse;
    }
    public UserTocSession getUserToc() {
        return userToc;
    }
    public void setUserToc(UserTocSession userToc) {
        this.userToc = userToc;
    }
    public DisplayManager getDisplayManager() {
        return displayManager;
    }
    public void setDisplayManager(DisplayManager displayManager) {
        this.displayManager = displayManager;
    }
    public ServiceCollection getMapServiceStack() {
        return mapServiceStack;
    }
    public void setMapServiceStack(ServiceCollection mapServiceStack) {
        this.mapServiceStack = mapServiceStack;
    }
    public void setMapServiceStackBasemapInclusive(ServiceCollectionFlags mapServiceStackBasemapInclusive) {
        this.mapServiceStackBasemapInclusive = mapServiceStackBasemapInclusive;
    }
    public ServiceCollectionFlags getMapServiceStackBasemapInclusive() {
        return mapServiceStackBasemapInclusive;
    }
    public MapExtent getRequestDisplay() {
        return requestDisplay;
    }
    public void setRequestDisplay(MapExtent mapView) {
        this.requestDisplay = mapView;
    }
    /**
     * Lists all seven fields, using each referenced object's own toString.
     */
    public String toString() {

        ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        b.append("clientRequest", clientRequest);
        b.append("clientResponse", clientResponse);
        b.append("displayManager", displayManager);
        b.append("mapServiceStack", mapServiceStack);
        b.append("mapServiceStackBasemapInclusive", mapServiceStackBasemapInclusive);
        b.append("requestDisplay", requestDisplay);
        b.append("userToc", userToc);
        return b.toString();
    }
}
