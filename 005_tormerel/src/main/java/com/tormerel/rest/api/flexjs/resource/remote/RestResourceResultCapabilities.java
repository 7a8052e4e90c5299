/*
 * Holds a remote map service's capability description as a result object whose fields are
 * annotated for Gson under the JSON keys shown. Callers fill it through setters and addLayer;
 * there are no getters, so the data leaves only through serialization and toString. Several setter
 * names differ from the field and JSON key they write: setVersion writes currentVersion,
 * setServiceName writes mapName, and setCached writes singleFusedMapCache. toString prints those
 * three under the setter-style labels, not the JSON keys.
 */
package com.tormerel.rest.api.flexjs.resource.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.flexjs.dto.ERestServiceCategoryDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceOperationTypeDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;
import com.tormerel.rest.api.flexjs.dto.ExtentDto;
import com.tormerel.rest.api.flexjs.dto.ILayerDto;
import com.tormerel.rest.api.flexjs.dto.SpatialReferenceDto;
import com.tormerel.rest.api.flexjs.dto.TileInfoDto;
import com.tormerel.rest.api.flexjs.resource.ARestResourceResult;

import java.util.Collection;
import java.util.LinkedHashSet;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class RestResourceResultCapabilities extends ARestResourceResult {

    @Expose
    @SerializedName("serviceOperationType")
    private ERestServiceOperationTypeDto serviceOperationType;

    @Expose
    @SerializedName("serviceCategory")
    private ERestServiceCategoryDto serviceCategory;

    @Expose
    @SerializedName("serviceType")
    private ERestServiceTypeDto serviceType;

    @Expose
    @SerializedName("serviceHostRemote")
    private String serviceHostRemote;

    @Expose
    @SerializedName("currentVersion")
    private String currentVersion;

    @Expose
    @SerializedName("serviceDescription")
    private String serviceDescription;

    @Expose
    @SerializedName("mapName")
    private String mapName;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("copyrightText")
    private String copyrightText;

    /**
     * Primitive flags and scales default to false and 0.0, so they are serialized with those
     * values even when no setter was called; object fields stay null instead.
     */
    @Expose
    @SerializedName("supportsDynamicLayers")
    private boolean supportsDynamicLayers;

    /**
     * Starts as an empty LinkedHashSet, and no setter replaces it, so it is never null. Layers
     * keep the order of first addition, and a layer equal to one already held is kept once.
     */
    @Expose
    @SerializedName("layers")
    private Collection<ILayerDto> layers = new LinkedHashSet<>();

    @Expose
    @SerializedName("spatialReference")
    private SpatialReferenceDto spatialReference;

    @Expose
    @SerializedName("singleFusedMapCache")
    private boolean singleFusedMapCache;

    @Expose
    @SerializedName("tileInfo")
    private TileInfoDto tileInfo;

    @Expose
    @SerializedName("initialExtent")
    private ExtentDto initialExtent;

    @Expose
    @SerializedName("fullExtent")
    private ExtentDto fullExtent;

    @Expose
    @SerializedName("minScale")
    private double minScale;

    @Expose
    @SerializedName("maxScale")
    private double maxScale;

    /**
     * Boxed so that an unset limit stays null rather than reading as 0.
     */
    @Expose
    @SerializedName("maxImageHeight")
    private Integer maxImageHeight;

    @Expose
    @SerializedName("maxImageWidth")
    private Integer maxImageWidth;

    /**
     * Leaves the response format to the no-argument base constructor.
     */
    public RestResourceResultCapabilities() {
        super();
    }

    public RestResourceResultCapabilities( ERestResponseFormat format ) {
        super( format );
    }


    /**
     * Stored in currentVersion and serialized under the key "currentVersion".
     */
    public void setVersion( String currentVersion ) {

        this.currentVersion = currentVersion;

    }

    public void setServiceOperationType( ERestServiceOperationTypeDto serviceOperationType ) {

        this.serviceOperationType = serviceOperationType;

    }

    public void setServiceCategory( ERestServiceCategoryDto serviceCategory ) {

        this.serviceCategory = serviceCategory;

    }

    public void setServiceType( ERestServiceTypeDto serviceType ) {

        this.serviceType = serviceType;

    }

    public void setServiceDescription( String serviceDescription ) {

        this.serviceDescription = serviceDescription;

    }

    public void setDescription( String description ) {

        this.description = description;

    }

    public void setCopyrightText( String copyrightText ) {

        this.copyrightText = copyrightText;

    }

    public void setSupportsDynamicLayers( boolean supportsDynamicLayers ) {

        this.supportsDynamicLayers = supportsDynamicLayers;

    }

    /**
     * The service name goes into mapName and is serialized under "mapName".
     */
    public void setServiceName( String mapName ) {

        this.mapName = mapName;

    }

    public void setServiceHostRemote( String serviceHostRemote ) {

        this.serviceHostRemote = serviceHostRemote;

    }

    /**
     * The cached flag is kept as singleFusedMapCache and serialized under that key.
     */
    public void setCached( boolean singleFusedMapCache ) {

        this.singleFusedMapCache = singleFusedMapCache;

    }

    public void setInitialExtent( ExtentDto initialExtent ) {

        this.initialExtent = initialExtent;

    }

    public void setFullExtent( ExtentDto fullExtent ) {

        this.fullExtent = fullExtent;

    }

    public void setMinScale( double minScale ) {

        this.minScale = minScale;

    }

    public void setMaxScale( double maxScale ) {

        this.maxScale = maxScale;

    }

    public void setSpatialReference( SpatialReferenceDto spatialReference ) {

        this.spatialReference = spatialReference;

    }

    public void setTileInfo( TileInfoDto tileInfo ) {

        this.tileInfo = tileInfo;

    }

    public void setMaxImageHeight( Integer maxImageHeight ) {

        this.maxImageHeight = maxImageHeight;

    }

    public void setMaxImageWidth( Integer maxImageWidth ) {

        this.maxImageWidth = maxImageWidth;

    }


    /**
     * addIgnoreNull skips a null dto, so null never enters the set. An equal layer added twice
     * leaves one entry.
     */
    public void addLayer( ILayerDto dto ) {

        CollectionUtils.addIgnoreNull( layers, dto );

    }


    @Override
    public String toString() {

        // The base class's own string comes first, then the fields. The labels "version",
        // "serviceName" and "cached" differ from the JSON keys of the same fields.
        final ToStringBuilder builder = new ToStringBuilder( this, ToStringStyle.MULTI_LINE_STYLE );
        builder.appendSuper( super.toString() );
        builder.append( "serviceOperationType", serviceOperationType );
        builder.append( "serviceCategory", serviceCategory );
        builder.append( "serviceType", serviceType );
        builder.append( "serviceHostRemote", serviceHostRemote );
        builder.append( "version", currentVersion );
        builder.append( "serviceDescription", serviceDescription );
        builder.append( "serviceName", mapName );
        builder.append( "description", description );
        builder.append( "copyrightText", copyrightText );
        builder.append( "supportsDynamicLayers", supportsDynamicLayers );
        builder.append( "cached", singleFusedMapCache );
        builder.append( "tileInfo", tileInfo );
        builder.append( "initialExtent", initialExtent );
        builder.append( "fullExtent", fullExtent );
        builder.append( "minScale", minScale );
        builder.append( "maxScale", maxScale );
        builder.append( "maxImageHeight", maxImageHeight );
        builder.append( "maxImageWidth", maxImageWidth );
        builder.append( "spatialReference", spatialReference );
        builder.append( "layers", layers );
        return builder.toString();
    }


}
