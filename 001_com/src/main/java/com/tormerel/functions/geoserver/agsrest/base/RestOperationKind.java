/*
 * Names every kind of REST operation a RestOperation subclass can report from getOperationType.
 * Each constant binds three things: a readable description, the server category the operation
 * mostly targets, and a connection timeout level. RestOperation.createConnectionConfig pairs that
 * timeout level with the JSON connector for each request it builds, so the constant a subclass
 * returns decides how long its call may wait. RestOperation.getLogger formats the constant itself
 * into the timed action's label, so logs show names such as ItemInfo rather than the description.
 * All fields are final and set once by the constructor, so the constants hold no changing state.
 */
package com.tormerel.functions.geoserver.agsrest.base;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.core.util.net.connector.ConnectionTimeout;

/**
 * all REST operation types
 */
public enum RestOperationKind {

	/**
	 * ItemInfo, TokenInfo and every Init kind use INTERNAL_INIT, the timeout level shared by the
	 * calls that first read a service. Within this group they differ only in server category.
	 */
	ItemInfo("service item info", Enum_Server.INFO_SERVER, ConnectionTimeout.INTERNAL_INIT),

	TokenInfo("init service token", Enum_Server.TOKEN_SERVER, ConnectionTimeout.INTERNAL_INIT),

	InitMapService("init REST map service", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_INIT),

	InitFeatureService("init REST feature service", Enum_Server.FEATURE_SERVER, ConnectionTimeout.INTERNAL_INIT),

	InitGPService("init REST geoprocessing service", Enum_Server.GP_SERVER, ConnectionTimeout.INTERNAL_INIT),

	InitGeomService("init REST geometry service", Enum_Server.GEOMETRY_SERVER, ConnectionTimeout.INTERNAL_INIT),

	/**
	 * InitSOE is filed under MAP_SERVER, the same category as InitMapService, even though its
	 * description names an SOE.
	 */
	InitSOE("init REST SYN SOE", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_INIT),

	InitNetworkService("init REST network (route) service", Enum_Server.NA_SERVER, ConnectionTimeout.INTERNAL_INIT),

	InitImageService("init REST image service", Enum_Server.IMAGE_SERVER, ConnectionTimeout.INTERNAL_INIT),

	/**
	 * Layer, Layers and Legend target the map server like InitMapService but use INTERNAL_LONG
	 * instead of INTERNAL_INIT. A map service's layer and legend requests therefore get the longer
	 * timeout level.
	 */
	Layer("init Rest layer", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_LONG),

	Layers("init Rest layers", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_LONG),

	Legend("init Rest legend", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_LONG),

	GenerateRenderer("generate renderer", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	/**
	 * ExportImage and Maptip are the only kinds on INTERNAL_SHORT. Moving another operation here
	 * shortens its allowed wait for every request of that kind.
	 */
	ExportImage("export image", Enum_Server.IMAGE_SERVER, ConnectionTimeout.INTERNAL_SHORT),

	Markup("draw markup", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	Maptip("query maptip data", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_SHORT),

	ServiceRaster("projected map export for non AGS service", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	/**
	 * Every geometry kind from DistanceGeometry through Union uses GEOMETRY_SERVER with
	 * INTERNAL_MEDIUM. A new geometry operation added among them would normally take the same
	 * pair.
	 */
	DistanceGeometry("query geometry distances", Enum_Server.GEOMETRY_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	BufferGeometry("query buffered REST geometry", Enum_Server.GEOMETRY_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	ExplodeGeometry("explode geometry", Enum_Server.GEOMETRY_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	CutGeometryByPolyline("cut (split) geometry by a polyline", Enum_Server.GEOMETRY_SERVER,
			ConnectionTimeout.INTERNAL_MEDIUM),

	DifferenceGeometry("difference of geometries", Enum_Server.GEOMETRY_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	MergeGeometry("merge (union) geometries", Enum_Server.GEOMETRY_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	ProjectGeometry("reproject geometry", Enum_Server.GEOMETRY_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	IntersectGeometry("intersect geometry", Enum_Server.GEOMETRY_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	ConvexHull("convex hull", Enum_Server.GEOMETRY_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	Relation("relation", Enum_Server.GEOMETRY_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	Union("union", Enum_Server.GEOMETRY_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	/**
	 * Every feature query from FeaturesIdentify through DistinctValues uses FEATURE_SERVER with
	 * INTERNAL_MEDIUM.
	 */
	FeaturesIdentify("query features count", Enum_Server.FEATURE_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	FeaturesCount("query features count", Enum_Server.FEATURE_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	FeaturesDetail("query features detail", Enum_Server.FEATURE_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	FeaturesMinValue("query min value", Enum_Server.FEATURE_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	FeaturesMaxValue("query max value", Enum_Server.FEATURE_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	FeaturesIds("query features ids", Enum_Server.FEATURE_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	DistinctValues("get distinct values", Enum_Server.FEATURE_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	SerializeContent("serialize service content", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_LONG),

	AssembleContent("assemble service contents", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_LONG),

	/**
	 * All the OutputPrint, OutputEPaper and OutputExtract kinds use MAP_SERVER with INTERNAL_LONG,
	 * including the kinds that only read versions or layouts.
	 */
	OutputPrintExport("SOE WO_EXT print export", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_LONG),

	OutputPrintPrintableExtent("SOE WO_EXT print printable extent", Enum_Server.MAP_SERVER,
			ConnectionTimeout.INTERNAL_LONG),

	OutputPrintVersionAndLayouts("SOE WO_EXT print version and layouts", Enum_Server.MAP_SERVER,
			ConnectionTimeout.INTERNAL_LONG),

	OutputEPaperVersionAndLayouts("SOE WO_EXT epaper version and layouts", Enum_Server.MAP_SERVER,
			ConnectionTimeout.INTERNAL_LONG),

	OutputEPaperExtents("SOE WO_EXT epaper extents", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_LONG),

	OutputEPaperExport("SOE WO_EXT epaper export", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_LONG),

	OutputExtractVersion("SOE WO_EXT extract version", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_LONG),

	OutputExtractProfiles("SOE WO_EXT extract profiles", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_LONG),

	OutputExtractExport("SOE WO_EXT extract export", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_LONG),

	OutputExtractExportRaster("SOE WO_EXT extract export raster", Enum_Server.MAP_SERVER,
			ConnectionTimeout.INTERNAL_LONG),

	CoordinateSystemInfo("get CRS information", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	GeotransformationInfo("get GEOTRANS information", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	UploadGeodata("create dynamic layer(s)", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	UploadProtocolLink("upload protocol link", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	UploadProtocolUnlink("upload protocol unlink", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	UploadProtocolQuery("upload protocol query", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	ValidateUpload("validate upload", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	ThematicStyle("get static thematic style(s)", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	/**
	 * The editing kinds from CheckLayersEditability through UpdateRows are filed under MAP_SERVER,
	 * not FEATURE_SERVER, and all of them use INTERNAL_MEDIUM.
	 */
	CheckLayersEditability("editing - checking editability of the layers", Enum_Server.MAP_SERVER,
			ConnectionTimeout.INTERNAL_MEDIUM),

	ApplyEditsFeatures("editing - applyEdits (create, update and/or delete) features", Enum_Server.MAP_SERVER,
			ConnectionTimeout.INTERNAL_MEDIUM),

	CreateFeatures("editing - create features", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	UpdateFeatures("editing - update features", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	DeleteFeatures("editing - delete features", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	CopyFeatures("editing - copy features", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	MergeFeatures("editing - merge features", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	SplitFeatures("editing - split features", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	CreateRows("editing - create rows in a table", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	DeleteRows("editing - delete rows in a table", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	UpdateRows("editing - update rows in a table", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	SolrData("Full-text search raw data retrieval", Enum_Server.FEATURE_SERVER, ConnectionTimeout.INTERNAL_LONG),

	Solve("solve (route calculation)", Enum_Server.NA_SERVER, ConnectionTimeout.INTERNAL_LONG),

	QueryRelatedRecords("query related records", Enum_Server.FEATURE_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	/**
	 * Among the GEONIS kinds, only GeonisTraceQueryNetwork uses INTERNAL_LONG. Reading the version
	 * or the network definitions stays on INTERNAL_MEDIUM.
	 */
	GeonisServerGetVersion("Getting version a GEONIS server", Enum_Server.GEONIS_SERVER,
			ConnectionTimeout.INTERNAL_MEDIUM),

	GeonisTraceGetNetworkDefinitions("Getting network definitions of a GEONIS net trace service",
			Enum_Server.GEONIS_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	GeonisTraceQueryNetwork("Querying the network of a GEONIS net trace service", Enum_Server.GEONIS_SERVER,
			ConnectionTimeout.INTERNAL_LONG),

	NettraceRunAnalysis("Running net trace analysis", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_LONG),

	ValidateShare("validate Universal Naming Convention (UNC) share", Enum_Server.MAP_SERVER,
			ConnectionTimeout.INTERNAL_MEDIUM),

	CleanupSetup("cleanup setup", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	RasterLayerData("retrieve raster data information", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	MeasureTerrainInterpolate("measure terrain data (interpolation)", Enum_Server.MAP_SERVER,
			ConnectionTimeout.INTERNAL_MEDIUM),

	MeasureTerrainStatistics("measure terrain data (statistics)", Enum_Server.MAP_SERVER,
			ConnectionTimeout.INTERNAL_MEDIUM),

	/**
	 * MapServerSyn uses INTERNAL_INIT, the same timeout level as the Init kinds, although its name
	 * does not start with Init.
	 */
	MapServerSyn("retrieve extended map service infos", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_INIT),

	/**
	 * GpTask, GpJob and GpResult share GP_SERVER with InitGPService. Unlike that init kind, they
	 * use INTERNAL_LONG.
	 */
	GpTask("gp task", Enum_Server.GP_SERVER, ConnectionTimeout.INTERNAL_LONG),

	GpJob("gp job", Enum_Server.GP_SERVER, ConnectionTimeout.INTERNAL_LONG),

	GpResult("gp result", Enum_Server.GP_SERVER, ConnectionTimeout.INTERNAL_LONG),

	/**
	 * Both geocoding kinds are filed under NA_SERVER, the category also used by Solve and
	 * InitNetworkService.
	 */
	GeocodeReverse("reverse geocoding", Enum_Server.NA_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),

	GeocodeSuggest("suggest geocode", Enum_Server.NA_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),
	
	UploadBinaryFile("upload binary file", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),
	
	QueryTableStatisticsGrouped("query table statistics grouped", Enum_Server.FEATURE_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),
	
	AttachmentInfo("attachment info", Enum_Server.MAP_SERVER, ConnectionTimeout.INTERNAL_MEDIUM),
	
	/**
	 * AdminDirectory is the only constant on ADMIN_SERVER. The semicolon ends the constant list,
	 * so a new kind goes before it and must pass all three constructor arguments.
	 */
	AdminDirectory("operation on the ArcGIS Server administrator directory", Enum_Server.ADMIN_SERVER, ConnectionTimeout.INTERNAL_MEDIUM);

	/**
	 * Free text given to the constructor. Since toString is not overridden, formatting a constant
	 * prints its name, not this text.
	 */
	private final String		description;
	/**
	 * The server category the operation mostly targets. It is stored and returned unchanged.
	 */
	private final Enum_Server	server;
	/**
	 * The timeout level used for this kind's connections. RestOperation.createConnectionConfig
	 * reads it through getConnectionLevel for each request it builds.
	 */
	private final ConnectionTimeout	connectionLevel;

	/**
	 * Creates an REST operation
	 * 
	 * @param description
	 *            description of the operation
	 * @param server
	 *            most used server for the operation
	 * @param connectionLevel
	 *            level of connection for the communication during the operation
	 */
	private RestOperationKind(final String description, final Enum_Server server,
			final ConnectionTimeout connectionLevel) {

		// Nothing here rejects a null argument, so each constant's declaration alone determines
		// what its getters return.
		this.description = description;
		this.server = server;
		this.connectionLevel = connectionLevel;
	}

	/**
	 * Read by RestOperation.createConnectionConfig. Changing a constant's level changes the
	 * connection config of every operation of that kind.
	 */
	public ConnectionTimeout getConnectionLevel() {
		return connectionLevel;
	}

	/**
	 * Returns the constructor text unchanged. RestOperation's logger label uses the constant's
	 * name rather than this text.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Returns the server category given at construction.
	 */
	public Enum_Server getServer() {
		return server;
	}
}
