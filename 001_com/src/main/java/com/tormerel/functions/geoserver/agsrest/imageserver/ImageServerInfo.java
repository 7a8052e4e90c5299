/*
 * Requests an image service's description and copies its fields into this object for later reads.
 * getCommImageServer builds the call on first use and caches it, and createRest hands it to the
 * base operation. parseResponse fills the fields from that call's response, substituting defaults
 * where values are missing: an unknown version, a size of 0, a null extent, or a spatial reference
 * taken from the extent. The getters expose these values, getLabel returns the version, and
 * findTokenAuthority returns the service name. resetCachedResult clears the cached call, so
 * parseResponse must follow a fresh createRest.
 */
package com.tormerel.functions.geoserver.agsrest.imageserver;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommImageServer;
import com.tormerel.comm.beans.esri.Enum_Capability;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.esri.Type_Tile_Info;
import com.tormerel.comm.beans.esri.Type_Time_Info;
import com.tormerel.comm.beans.image.Type_Response_Imageserver;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.measure.Range;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.version.VersionLabeled;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.RestUnknownSystem;
import com.tormerel.functions.geoserver.agsrest.imageservice.EndpointImageService;
import com.tormerel.functions.geoserver.agsrest.imageservice.ImageService;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.List;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Reads the service information of an Image Server, including its version.
 */
public class ImageServerInfo extends AuthRestOperation implements VersionLabeled {
	/**
	 * Cached service call; null before first use and after resetCachedResult.
	 */
	private CommImageServer commRest;

	// retrieved values
	private String version;
	private String serviceDescription;
	private String name;
	private String description;
	private boolean singleFusedMapCache;
	private Type_Tile_Info tileInfo;
	private String copyrightText;
	private List<Enum_Capability> capabilities;
	private int maxImageHeight;
	private int maxImageWidth;
	private EnvelopeSyn extent;
	private EnvelopeSyn initialExtent;
	private EnvelopeSyn fullExtent;
	private Range<Double> scaleRange;
	private SpatialReferences spatialReference;

	private Type_Time_Info timeInfo;

	public ImageServerInfo(final ImageService serviceBase) {
		super(serviceBase);
	}

	protected CommImageServer getCommImageServer() {
		if (commRest == null) {
			// The service must be an EndpointImageService; the cast throws otherwise.
			commRest = new CommImageServer(RestContext.getInstance(), ((EndpointImageService) getService()).createEndpoint(), getTokenParam());
		}
		return commRest;
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.InitImageService;
	}

	@Override
	protected void parseResponse() {
		// Fails early with a named exception when parsing runs without a built call, for example
		// after resetCachedResult.
		if (commRest == null) {
			throw new NullPointerException("commRest");
		}

		final Type_Response_Imageserver responseREST = commRest.getResponseREST();

		version = responseREST.getCurrentVersion();
		// A blank or missing version is replaced by the UNKNOWN label, so getLabel does not return
		// it blank.
		if (Objects.isVoid(version)) {
			version = VersionNumberMisc.UNKNOWN.toString();
		}

		serviceDescription = responseREST.getServiceDescription();

		name = responseREST.getName();
		description = responseREST.getDescription();
		copyrightText = responseREST.getCopyrightText();
		capabilities = responseREST.getCapabilities();
		// A missing maximum size becomes 0, so 0 here means the service did not report one.
		maxImageHeight = responseREST.getMaxImageHeight() == null ? 0 : responseREST.getMaxImageHeight().intValue();
		maxImageWidth = responseREST.getMaxImageWidth() == null ? 0 : responseREST.getMaxImageWidth().intValue();
		// Each extent becomes null when the response value cannot be converted.
		extent = EsriGeometryAdapter.toEnvelopeSyn(responseREST.getExtent()).orElse(null);
		initialExtent = EsriGeometryAdapter.toEnvelopeSyn(responseREST.getInitialExtent()).orElse(null);
		fullExtent = EsriGeometryAdapter.toEnvelopeSyn(responseREST.getFullExtent()).orElse(null);
		scaleRange = Range.fromDouble(responseREST.getMinScale(), responseREST.getMaxScale());

		// When no top-level spatial reference is given, the one on the extent is used instead.
		Type_Spatial_Reference ref = responseREST.getSpatialReference() == null ? responseREST.getExtent().getSpatialReference() : responseREST.getSpatialReference();
		// spatialReference is null when neither source supplies a reference.
		spatialReference = ref != null ? new RestUnknownSystem(ref) : null;

		// isTrue treats null as false. The fields are only ever set here, so on a first parse a
		// false or missing flag leaves singleFusedMapCache false and tileInfo null.
		if (BooleanUtils.isTrue(responseREST.isSingleFusedMapCache())) {
			singleFusedMapCache = true;
			tileInfo = responseREST.getTileInfo();
		}

		timeInfo = responseREST.getTimeInfo();
	}

	@Override
	protected void resetCachedResult() {
		// The next createRest builds a new call; until then parseResponse throws.
		commRest = null;
	}

	@Override
	public String getLabel() {
		// The version is used as this operation's label, and is non-blank once a parse has run.
		return version;
	}

	/**
	 * Returns the service description text from the last parse.
	 */
	public String processResponse() {
		return serviceDescription;
	}

	/**
	 * Returns the service name read from the response.
	 */
	public String findTokenAuthority() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getCopyrightText() {
		return copyrightText;
	}

	public List<Enum_Capability> getCapabilities() {
		return capabilities;
	}

	/**
	 * 0 when the service reported no maximum height.
	 */
	public int getMaxImageHeight() {
		return maxImageHeight;
	}

	public int getMaxImageWidth() {
		return maxImageWidth;
	}

	public EnvelopeSyn getExtent() {
		return extent;
	}

	public EnvelopeSyn getInitialExtent() {
		return initialExtent;
	}

	public EnvelopeSyn getFullExtent() {
		return fullExtent;
	}

	public Range<Double> getScaleRange() {
		return scaleRange;
	}

	/**
	 * Null when no spatial reference was reported, otherwise the wrapped reference from the
	 * response or the extent.
	 */
	public SpatialReferences getSpatialReference2() {
		return spatialReference;
	}

	public boolean isSingleFusedMapCache() {
		return singleFusedMapCache;
	}

	/**
	 * Non-null only when the service reported a single fused map cache.
	 */
	public Type_Tile_Info getTileInfo() {
		return tileInfo;
	}

	public Type_Time_Info getTimeInfo() {
		return timeInfo;
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("commRest", commRest);
		builder.append("version", version);
		builder.append("serviceDesc", serviceDescription);
		builder.append("scaleRange", scaleRange);
		builder.append("name", name);
		builder.append("desc", description);
		builder.append("copyright", copyrightText);
		builder.append("supportedCapabilities", capabilities);
		builder.append("maxImageHeight", maxImageHeight);
		builder.append("maxImageWidth", maxImageWidth);
		builder.append("extent", extent);
		builder.append("initialExtent", initialExtent);
		builder.append("fullExtent", fullExtent);
		builder.append("hasSingleFusedMapCache", singleFusedMapCache);
		builder.append("tileInfo", tileInfo);
		return builder.toString();
	}

	@Override
	protected ACommREST createRest() {
		// Returns the cached call, building it first if needed.
		return getCommImageServer();
	}

}
