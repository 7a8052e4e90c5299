/*
 * Mutable holder that carries what a MapImageTask reads: the client's image request, the response
 * object the task writes into, the user toc, the map context and layer sets, the requested view,
 * and the receiver for a user message. Fields are filled through setters before the task runs.
 * Nothing is validated here, so a missing value surfaces only when the task reads it.
 */
package com.tormerel.functions.impl.task;

import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.util.RequestContext;
import com.tormerel.functions.geoserver.ExtendedLayerSet;
import com.tormerel.functions.geoserver.MapLayers;
import com.tormerel.functions.impl.imaging.MapContext;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.mapping.view.MapExtent;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public final class TaskParams {

    /**
     * image request object from client.
     */
    private GET_IMAGE_Client clientRequest;

    /**
     * container for reading asynchronous map image request results by the map image task.
     */
    private RES_Client clientResponse;

    /**
     * user toc.
     */
    private UserToc2 userToc;

    /**
     * part of subtask map image generation.
     */
    private MapContext displayManager;

    /**
     * part of subtask map image generation.
     */
    private MapLayers mapServiceStack;

    /**
     * part of subtask map image generation.
     */
    private ExtendedLayerSet mapServiceStackBasemapInclusive;

    /**
     * receiver of the user message after image generation.
     */
    private RequestContext<? extends Request> userMessageSource;
    /**
     * requested map display.
     */
    private MapExtent requestDisplay;



    /**
     * No-argument constructor; every field stays null until its setter is called.
     */
    public TaskParams() {

    }

    public GET_IMAGE_Client getClientRequest() {
        return this.clientRequest;
    }

    public void setClientRequest(GET_IMAGE_Client clientRequest) {
        this.clientRequest = clientRequest;
    }

    /**
     * The same RES_Client reference is returned each time, so the task's additions to its image
     * list are visible to whoever set it.
     */
    public RES_Client getClientResponse() {
        return this.clientResponse;
    }

    public void setClientResponse(RES_Client clientResponse) {
        this.clientResponse = clientResponse;
    }

    public UserToc2 getUserToc() {
        return this.userToc;
    }

    public void setUserToc(UserToc2 userTocCopy) {
        this.userToc = userTocCopy;
    }

    /**
     * The MapContext builds the image infos in the BUILD_MAP_IMAGE subtask.
     */
    public MapContext getDisplayManager() {
        return this.displayManager;
    }

    public void setDisplayManager(MapContext displayManager) {
        this.displayManager = displayManager;
    }

    /**
     * This layer set and the basemap-inclusive one are passed together to
     * MapContext.createImageInfos.
     */
    public MapLayers getMapServiceStack() {
        return this.mapServiceStack;
    }

    public void setMapServiceStack(MapLayers mapServiceStack) {
        this.mapServiceStack = mapServiceStack;
    }

    public void setMapServiceStackBasemapInclusive(ExtendedLayerSet mapSSb) {
        this.mapServiceStackBasemapInclusive = mapSSb;
    }

    public ExtendedLayerSet getMapServiceStackBasemapInclusive() {
        return this.mapServiceStackBasemapInclusive;
    }

    /**
     * The requested view is used by both subtasks, for the image infos and for the overview image.
     */
    public MapExtent getRequestDisplay() {
        return this.requestDisplay;
    }

    public void setRequestDisplay(MapExtent requestDisplay) {
        this.requestDisplay = requestDisplay;
    }

    /**
     * May be null; MapImageTask then leaves the user message in the request context instead of
     * moving it.
     */
    public RequestContext<? extends Request> getUserMessageSource() {
        return this.userMessageSource;
    }

    public void setUserMessageSource(final RequestContext<? extends Request> userMessageSource) {
        this.userMessageSource = userMessageSource;
    }

    /**
     * userMessageSource is not included in the output.
     */
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

        builder.append("clientRequest", this.clientRequest);
        builder.append("clientResponse", this.clientResponse);
        builder.append("displayManager", this.displayManager);
        builder.append("mapServiceStack", this.mapServiceStack);
        builder.append("mapServiceStackBasemapInclusive", this.mapServiceStackBasemapInclusive);
        builder.append("requestDisplay", this.requestDisplay);
        builder.append("userToc", this.userToc);

        return builder.toString();
    }
}
