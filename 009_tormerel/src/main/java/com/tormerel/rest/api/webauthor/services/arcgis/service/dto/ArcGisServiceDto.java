/*
 * Response body describing one ArcGIS service. It serializes through Gson (via @Expose and
 * @SerializedName on the fields) and as XML (via @XmlElement on the getters), matching the JSON
 * and XML types the resource produces. ArcGisServiceDtoAdapter fills it per server kind, so which
 * fields are set depends on the type. Unset reference fields stay null, while the two boolean
 * flags default to false.
 */
package com.tormerel.rest.api.webauthor.services.arcgis.service.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.comm.beans.comm.Type_Spatial_Reference;
import com.tormerel.comm.beans.esri.Enum_Capability;
import com.tormerel.comm.beans.esri.Enum_Length_Unit;
import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.esri.Table;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.esri.Type_Tile_Info;
import com.tormerel.comm.beans.feat.Layer_Featureserver;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.Range;
import com.tormerel.functions.geoserver.agsrest.map.MapDocumentType;
import com.tormerel.rest.response.dto.ResponseDto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.List;

public class ArcGisServiceDto extends ResponseDto {
	public ArcGisServiceDto() {
	}

	/**
	 * Set by each fromOp method of ArcGisServiceDtoAdapter to the Enum_Server value of the
	 * converted server kind.
	 */
	@Expose
	@SerializedName("type")
	@Schema(example = "MapServer|FeatureServer|GPServer|GeometryServer|ImageServer|VectorTileServer")
	private String type;

	/**
	 * Filled for map and image services; feature server conversion leaves it null.
	 */
	@Expose
	@SerializedName("name")
	@Schema(example = "SampleProject")
	private String name;

	/**
	 * Assigned only when the envelope is non-null and all four coordinates are non-null and not
	 * NaN. An envelope with xmin NaN, for example, leaves this null instead of emitting NaN.
	 */
	@Expose
	@SerializedName("initialExtent")
	private Type_Envelope initialExtent;

	/**
	 * Follows the same validity rule as initialExtent, checked independently, so one extent can be
	 * present while the other is null.
	 */
	@Expose
	@SerializedName("fullExtent")
	private Type_Envelope fullExtent;

	/**
	 * Copied from the service info units for map and feature services only.
	 */
	@Expose
	@SerializedName("lengthUnit")
	private Enum_Length_Unit lengthUnit;

	/**
	 * Primitive, so a service kind that never sets it still serializes false; a false value cannot
	 * be told apart from an unreported one.
	 */
	@Expose
	@SerializedName("hasSingleFusedMapCache")
	@Schema(example = "true|false")
	private boolean hasSingleFusedMapCache;

	@Expose
	@SerializedName("tileInfo")
	@Schema(example = "SampleProject")
	private Type_Tile_Info tileInfo;

	/**
	 * Of the adapter conversions, only fromOpMapServer fills this list.
	 */
	@Expose
	@SerializedName("jsonTileServers")
	private List<String> jsonTileServers;

	/**
	 * Boxed Integer, so it stays null for feature servers, whose conversion does not set image
	 * sizes; map and image conversions fill it.
	 */
	@Expose
	@SerializedName("maxImageWidth")
	private Integer maxImageWidth;
	@Expose
	@SerializedName("maxImageHeight")
	private Integer maxImageHeight;

	@Expose
	@SerializedName("version")
	@Schema(example = "10.6")
	private String version;

	@Expose
	@SerializedName("supportsDynamicLayers")
	@Schema(example = "true|false")
	private boolean supportsDynamicLayers;

	@Expose
	@SerializedName("supportedExportFormats")
	@Schema(example = "{PNG, JPG}")
	private List<EImageFormat> supportedExportFormats;

	/**
	 * Filled from the capabilities of map, feature and image services.
	 */
	@Expose
	@SerializedName("supportedCapabilities")
	@Schema(example = "{UPDATE, DELETE}")
	private List<Enum_Capability> supportedCapabilities;

	/**
	 * Set only by map server conversion.
	 */
	@Expose
	@SerializedName("supportedExtensions")
	@Schema(example = "SynSOEGateway")
	private List<String> supportedExtensions;

	/**
	 * Set only by feature server conversion, from its service info.
	 */
	@Expose
	@SerializedName("maxRecordCount")
	@Schema(example = "10000")
	private Integer maxRecordCount;

	/**
	 * Copied for map and image services.
	 */
	@Expose
	@SerializedName("scaleRange")
	private Range<Double> scaleRange;

	/**
	 * Taken from the service info of map, feature and image services.
	 */
	@Expose
	@SerializedName("spatialReference")
	private Type_Spatial_Reference spatialReference;

	/**
	 * Set only by map server conversion.
	 */
	@Expose
	@SerializedName("publicationType")
	@Schema(example = "MXD")
	private MapDocumentType publicationType;

	/**
	 * Not filled by fromOpMapServer. fillLayersAndTablesFromOpMapServer sets it in a second step,
	 * after nulling each layer extent that fails the coordinate check.
	 */
	@Expose
	@SerializedName("layers")
	private List<Layer_Mapserver> layers;

	/**
	 * Filled in the same second step as layers, copied from the layers info without any extent
	 * check.
	 */
	@Expose
	@SerializedName("tables")
	private List<Table> tables;

	/**
	 * Image services supply it directly from the image info; map and feature services take it from
	 * their service info.
	 */
	@Expose
	@SerializedName("serviceDescription")
	private String serviceDescription;

	/**
	 * Comes from the same sources as serviceDescription: directly from image info, otherwise from
	 * service info.
	 */
	@Expose
	@SerializedName("description")
	private String description;

	@Expose
	@SerializedName("tasks")
	private List<String> tasks;

	@Expose
	@SerializedName("featureLayers")
	private List<Layer_Featureserver> featureLayers;

	/**
	 * JAXB reads the element names from these getter annotations, while Gson reads the field
	 * annotations, so a renamed element must be changed in both places to keep JSON and XML in
	 * step.
	 */
	@XmlElement(name = "type")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@XmlElement(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@XmlElement(name = "initialExtent")
	public Type_Envelope getInitialExtent() {
		return initialExtent;
	}

	public void setInitialExtent(Type_Envelope initialExtent) {
		this.initialExtent = initialExtent;
	}

	@XmlElement(name = "fullExtent")
	public Type_Envelope getFullExtent() {
		return fullExtent;
	}

	public void setFullExtent(Type_Envelope fullExtent) {
		this.fullExtent = fullExtent;
	}

	@XmlElement(name = "lengthUnit")
	public Enum_Length_Unit getLengthUnit() {
		return lengthUnit;
	}

	public void setLengthUnit(Enum_Length_Unit lengthUnit) {
		this.lengthUnit = lengthUnit;
	}

	@XmlElement(name = "hasSingleFusedMapCache")
	public boolean isHasSingleFusedMapCache() {
		return hasSingleFusedMapCache;
	}

	public void setHasSingleFusedMapCache(boolean hasSingleFusedMapCache) {
		this.hasSingleFusedMapCache = hasSingleFusedMapCache;
	}

	@XmlElement(name = "tileInfo")
	public Type_Tile_Info getTileInfo() {
		return tileInfo;
	}

	public void setTileInfo(Type_Tile_Info tileInfo) {
		this.tileInfo = tileInfo;
	}

	/**
	 * List getters return the stored list itself, unlike ServiceListDto.getServices, so changes
	 * made through the returned list alter this DTO.
	 */
	@XmlElement(name = "jsonTileServers")
	public List<String> getJsonTileServers() {
		return jsonTileServers;
	}

	public void setJsonTileServers(List<String> jsonTileServers) {
		this.jsonTileServers = jsonTileServers;
	}

	@XmlElement(name = "maxImageWidth")
	public Integer getMaxImageWidth() {
		return maxImageWidth;
	}

	public void setMaxImageWidth(Integer maxImageWidth) {
		this.maxImageWidth = maxImageWidth;
	}

	@XmlElement(name = "maxImageHeight")
	public Integer getMaxImageHeight() {
		return maxImageHeight;
	}

	public void setMaxImageHeight(Integer maxImageHeight) {
		this.maxImageHeight = maxImageHeight;
	}

	@XmlElement(name = "version")
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@XmlElement(name = "supportsDynamicLayers")
	public boolean isSupportsDynamicLayers() {
		return supportsDynamicLayers;
	}

	public void setSupportsDynamicLayers(boolean supportsDynamicLayers) {
		this.supportsDynamicLayers = supportsDynamicLayers;
	}

	@XmlElement(name = "supportedExportFormats")
	public List<EImageFormat> getSupportedExportFormats() {
		return supportedExportFormats;
	}

	public void setSupportedExportFormats(List<EImageFormat> supportedExportFormats) {
		this.supportedExportFormats = supportedExportFormats;
	}

	@XmlElement(name = "supportedCapabilities")
	public List<Enum_Capability> getSupportedCapabilities() {
		return supportedCapabilities;
	}

	public void setSupportedCapabilities(List<Enum_Capability> supportedCapabilities) {
		this.supportedCapabilities = supportedCapabilities;
	}

	@XmlElement(name = "supportedExtensions")
	public List<String> getSupportedExtensions() {
		return supportedExtensions;
	}

	public void setSupportedExtensions(List<String> supportedExtensions) {
		this.supportedExtensions = supportedExtensions;
	}

	@XmlElement(name = "maxRecordCount")
	public Integer getMaxRecordCount() {
		return maxRecordCount;
	}

	public void setMaxRecordCount(Integer maxRecordCount) {
		this.maxRecordCount = maxRecordCount;
	}

	@XmlElement(name = "scaleRange")
	public Range<Double> getScaleRange() {
		return scaleRange;
	}

	public void setScaleRange(Range<Double> scaleRange) {
		this.scaleRange = scaleRange;
	}

	@XmlElement(name = "spatialReference")
	public Type_Spatial_Reference getSpatialReference() {
		return spatialReference;
	}

	public void setSpatialReference(Type_Spatial_Reference spatialReference) {
		this.spatialReference = spatialReference;
	}

	@XmlElement(name = "publicationType")
	public MapDocumentType getPublicationType() {
		return publicationType;
	}

	public void setPublicationType(MapDocumentType publicationType) {
		this.publicationType = publicationType;
	}

	@XmlElement(name = "layers")
	public List<Layer_Mapserver> getLayers() {
		return layers;
	}

	public void setLayers(List<Layer_Mapserver> layers) {
		this.layers = layers;
	}

	@XmlElement(name = "tables")
	public List<Table> getTables() {
		return tables;
	}

	public void setTables(List<Table> tables) {
		this.tables = tables;
	}

	@XmlElement(name = "serviceDescription")
	public String getServiceDescription() {
		return serviceDescription;
	}

	public void setServiceDescription(String serviceDescription) {
		this.serviceDescription = serviceDescription;
	}

	@XmlElement(name = "description")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@XmlElement(name = "tasks")
	public List<String> getTasks() {
		return tasks;
	}

	public void setTasks(List<String> tasks) {
		this.tasks = tasks;
	}

	@XmlElement(name = "featureLayers")
	public List<Layer_Featureserver> getFeatureLayers() {
		return featureLayers;
	}

	public void setFeatureLayers(List<Layer_Featureserver> featureLayers) {
		this.featureLayers = featureLayers;
	}
}
