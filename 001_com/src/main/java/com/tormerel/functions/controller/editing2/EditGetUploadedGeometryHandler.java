/*
 * Turns an uploaded CSV of coordinates into the geometry text sent to the client, optionally with
 * a second copy reprojected into the map's primary spatial reference. readUploadedGeometry runs a
 * fixed pipeline: read the file, check the coordinate columns, group coordinate pairs by part,
 * join them into one string, reproject, and fill the response. Each step reads state that the
 * previous step left in instance fields, so the order cannot change. Any failure is rethrown with
 * the INVALID_GEOMETRY client code, and the progress log is closed in the finally block.
 */
package com.tormerel.functions.controller.editing2;

import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_UPLOADED_GEOMETRY_Client;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY_FOR_PROJECTION;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.UPLOADED_GEOMETRY_Client;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.csv.CsvFormat;
import com.tormerel.core.util.csv.CsvRow;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.projection.ProjectionLookup;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.crs.ProjectionDescriptor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

public class EditGetUploadedGeometryHandler extends AbstractRequestHandler {

	private static final long serialVersionUID = 7042050727797738540L;
	
	private TimedAction progressLog;
	
	// dataa
	private CsvFormat dataTable;
	/**
	 * Insertion order is kept, so parts appear in the geometry string in the order they first
	 * occur in the file.
	 */
	private Map<String, List<String>> rowsByPart;
	
	// var
	private String geometryString;
	/**
	 * Stays unset unless reprojection succeeds, in which case the response gets a second geometry.
	 */
	private String reprojectedGeometryString;
	/**
	 * Left unchanged when the project precision lookup fails.
	 */
	private int precision;
	private int reprojectedPrecision;
	  
	// constante
	private static String partColumnName = "PART";
	private static String coordXColumnName = "COORD_X";
	private static String lonColumnName = "LON";
	private static String coordYColumnName = "COORD_Y";
	private static String latColumnName = "LAT";

	public void readUploadedGeometry(EDIT_GET_UPLOADED_GEOMETRY_Client request, RES_Client response) {
		//request
		if (request == null) {
			// A null request is rejected before the log is created, so the finally block is never
			// reached for it.
			throw ThrowableUtil.create(new IllegalArgumentException("Request argument is missing"));
		}
		progressLog = new TimedAction("Handler_EditUploadGeometry", Logs.FUNCTIONS_EDITING);
 
		try {
			readUploadedFile(request);
			validateUploadedColumns();
			parseGeometry();
			buildGeometryString();
			reprojectGeometry(request);
			setGeometryResponse(response);
		} catch (Exception e) {
			throw ThrowableUtil.create("failed to process the edit operation (get uploaded geometry)", e, CLIENT_ERROR_CODE.INVALID_GEOMETRY);
		}
		finally {
			progressLog.close();
		}
	}
	
	private void readUploadedFile(EDIT_GET_UPLOADED_GEOMETRY_Client request) {
		String filename = request.getFile_Name();

		progressLog.log("Reading content of the uploaded file " + filename + "...");

		if (StringUtils.isBlank(filename)) {
			throw ThrowableUtil.create("There is no upload file in the request", null);
		}

		byte[] fileBytes = request.getFile_Content();
		if (ArrayUtils.isEmpty(fileBytes)) {
			throw ThrowableUtil.create("The uploaded file in the request has no content", null);
		}

		// A parsed table with no rows is rejected here, which parseGeometry relies on.
		dataTable = CsvFormat.parse(fileBytes);
		if (dataTable.isEmpty()) {
			throw ThrowableUtil.create("The uploaded file contains no spatial data", null);
		}

		progressLog.log("File contains " + dataTable.size() + " rows");
		progressLog.log("Reading content of the uploaded file, done!");
	}
	
	private void parseGeometry() {
		progressLog.log("Parsing geometry from the file...");

		rowsByPart = new LinkedHashMap<>();
		
		// Without a PART column every row falls into the single part keyed by the empty string.
		DataColumn partColumn = dataTable.getColumn(partColumnName);
		
		DataColumn xColumn = dataTable.getColumn(coordXColumnName);
		if (xColumn == null) {
			xColumn = dataTable.getColumn(lonColumnName);
		}

		DataColumn yColumn = dataTable.getColumn(coordYColumnName);
		if (yColumn == null) {
			yColumn = dataTable.getColumn(latColumnName);
		}
		
		//reading lines
		dataTable.rewind();

		// The table is rewound and read with do-while, so the first row is taken without a hasNext
		// check; the emptiness check in readUploadedFile guarantees it exists.
		do {
			CsvRow csvRow = dataTable.nextRow();

			String part = "";
			if (partColumn != null) {
				part = (String)csvRow.getValue(partColumn);
			}

			if (!rowsByPart.containsKey(part)) {
				rowsByPart.put(part, new ArrayList<String>());
			}

			String coordPair = buildCoordinatePair(csvRow, xColumn, yColumn);

			rowsByPart.get(part).add(coordPair);
		} while (dataTable.hasNext());

		progressLog.log("Parsing geometry from the file, done!");
	}
	
	/**
	 * Joins x and y with a space and then turns every comma into a dot. Example: x "12,5" and y
	 * "48,1" give "12.5 48.1".
	 */
	private static String buildCoordinatePair(CsvRow csvRow, DataColumn xColumn, DataColumn yColumn) {
		String x = (String)csvRow.getValue(xColumn);
		String y = (String)csvRow.getValue(yColumn);

		StringBuilder builder = new StringBuilder();
		builder.append(x);
		builder.append(" ");
		builder.append(y);

		return builder.toString()
				.replaceAll(",", "."); //XXX tobespec is replaceall coma ok?
	}
	
	private void validateUploadedColumns() {
		progressLog.log("Validating content of the uploaded file...");

		// Runs before parseGeometry, so both fallback lookups there find a column.
		if (dataTable.getColumn(coordXColumnName) == null && dataTable.getColumn(lonColumnName) == null) {
			throw ThrowableUtil.create("The uploaded file must contain a column named '" + coordXColumnName + "' or '" + lonColumnName + "'", null);
		}

		if (dataTable.getColumn(coordYColumnName) == null && dataTable.getColumn(latColumnName) == null) {
			throw ThrowableUtil.create("The uploaded file must contain a column named '" + coordYColumnName + "' or '" + latColumnName + "'", null);
		}

		progressLog.log("Validating content of the uploaded file, done!");
	}
	
	private void buildGeometryString() {
		progressLog.log("Preparing the geometry string for the client...");

		StringBuilder geomSB = new StringBuilder();
		// Pairs within a part are joined by ";" and parts by "G", with trailing separators
		// removed. Example: part A with "1 2" and "3 4", part B with "5 6" gives "1 2;3 4G5 6".
		for (Map.Entry<String, List<String>> partEntry : rowsByPart.entrySet()) {
			StringBuilder partSB = new StringBuilder();
			for (String coordPair : partEntry.getValue()) {
				partSB.append(coordPair);
				partSB.append(";");
			}
			geomSB.append(StringUtils.removeEnd(partSB.toString(), ";"));
			geomSB.append("G");
		}
		this.geometryString = StringUtils.removeEnd(geomSB.toString(), "G");
	 
		// get the precision
		try {
			// Only an UncheckedException is caught and logged; the geometry string is still
			// returned without a new precision.
			this.precision = ProjectSession.getCurrent().getProject().getPrecisionSettings().getEditingPrecision().getNumberOfDecimalDigits();
		} catch (UncheckedException e) {
			progressLog.log("Failed to get the precision. Reason: " + e);
		}

		progressLog.log("Preparing the geometry string for the client, done!");
	}
	
	private void reprojectGeometry(EDIT_GET_UPLOADED_GEOMETRY_Client request) {
		// A blank projection id skips reprojection entirely.
		if (StringUtils.isNotBlank(request.getId_Projection())) {
			Optional<ProjectionDescriptor> curProjection = ProjectionLookup.findProjection(request.getId_Projection());
			// An unknown id is logged and reprojection stops, so the response carries only the
			// original geometry.
			if (!curProjection.isPresent()) {
				progressLog.log("No configured projection could be found for the id: " + request.getId_Projection() + ", please check the project configuration.");
				return;
			}

			GEOMETRY sourceGeometry = new GEOMETRY();
			sourceGeometry.setGeometry(this.geometryString);
			// Parses the joined string in the uploaded projection, then reprojects it to the map
			// service's primary spatial reference.
			IPointColl sourcePointCol = PointColl.parseCommGeometry(sourceGeometry, curProjection.get().getSpatialReference(), RestContext.getInstance());
			Pair<?, IPointColl> reprojectedPointCol = MapServiceContext.getCurrent().getVectorService().reprojectSingle(sourcePointCol, MapServiceContext.getCurrent().getPrimarySpatialReference());

			this.reprojectedPrecision = this.precision;
			// The result is used only when it exists, has no invalid coordinate and holds at least
			// one point; otherwise a warning is logged.
			if (reprojectedPointCol != null && reprojectedPointCol.getRight() != null && !reprojectedPointCol.getRight().containsInvalidCoordinate() && reprojectedPointCol.getRight().getPointCount() > 0) {
				this.reprojectedGeometryString = reprojectedPointCol.getRight().toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full());
			} else {
				progressLog.log("WARNING: The geometry could not be reprojected, Projection ID: " + request.getId_Projection() + ", please check the project configuration and the geometry that was being uploaded.");
			}
		}
	}
	
	private void setGeometryResponse(RES_Client response) {
		progressLog.log("Setting geometry to the response...");

		UPLOADED_GEOMETRY_Client geom = new UPLOADED_GEOMETRY_Client();
		
		GEOMETRY_FOR_PROJECTION geomComm = new GEOMETRY_FOR_PROJECTION();
		geomComm.setGeometry(this.geometryString);
		geom.setGEOMETRY(geomComm);

		// Precision is set on both geometries only when a reprojected string exists; otherwise the
		// response carries just the original text.
		if (StringUtils.isNotBlank(this.reprojectedGeometryString)) {
			geomComm.setPrecision(this.precision);

			GEOMETRY_FOR_PROJECTION reprojectedGeomComm = new GEOMETRY_FOR_PROJECTION();
			reprojectedGeomComm.setGeometry(this.reprojectedGeometryString);
			reprojectedGeomComm.setPrecision(this.reprojectedPrecision);
			geom.setTO_GEOMETRY(reprojectedGeomComm);
		}

		response.setUPLOADED_GEOMETRY(geom);

		progressLog.log("Setting geometry to the response, done!");
	}

	/**
	 * Casts the generic request to the upload request type and delegates.
	 */
	@Override
	public void process(Request req, RES_Client response) {
		readUploadedGeometry(((EDIT_GET_UPLOADED_GEOMETRY_Client)req), response);
	}
}
