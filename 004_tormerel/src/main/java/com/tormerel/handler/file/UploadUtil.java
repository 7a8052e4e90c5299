/*
 * Gathers static helpers for handling uploads on a map server: picking a writable upload
 * workspace, running geoprocessing tools, guessing the coordinate fields of text uploads, building
 * styled layers from uploaded layer files, and converting geometries and raster windows between
 * service beans and internal types. An instance only wraps a single file as a stream source.
 * Upload workspaces are found lazily among the map service's standalone tables prefixed
 * syn_upload. They are cached in static fields that every workspace lookup shares, together with
 * any failure from that search. Most methods turn checked ArcObjects IOExceptions into unchecked
 * exceptions through the context, each tagged with a log code.
 */
package com.tormerel.handler.file;

import com.esri.arcgis.carto.ClassBreaksRenderer;
import com.esri.arcgis.carto.IDataLayer;
import com.esri.arcgis.carto.IFeatureLayer;
import com.esri.arcgis.carto.IFeatureLayerDefinition;
import com.esri.arcgis.carto.IFeatureRenderer;
import com.esri.arcgis.carto.IGeoFeatureLayer;
import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.carto.ILayerEffects;
import com.esri.arcgis.carto.ILayerFile;
import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.carto.IMapServerDataAccess;
import com.esri.arcgis.carto.IMapServerInfo3;
import com.esri.arcgis.carto.IMapServerInit;
import com.esri.arcgis.carto.ISimpleRenderer;
import com.esri.arcgis.carto.IStandaloneTableInfo;
import com.esri.arcgis.carto.IStandaloneTableInfos;
import com.esri.arcgis.carto.IUniqueValueRenderer;
import com.esri.arcgis.carto.LayerFile;
import com.esri.arcgis.datasourcesoledb.TextFileWorkspaceFactory;
import com.esri.arcgis.datasourcesraster.IPixelBlock3;
import com.esri.arcgis.datasourcesraster.IRasterPropsProxy;
import com.esri.arcgis.display.IFillSymbol;
import com.esri.arcgis.display.ILineSymbol;
import com.esri.arcgis.display.IMarkerSymbol;
import com.esri.arcgis.display.ISymbol;
import com.esri.arcgis.geodatabase.IDataset;
import com.esri.arcgis.geodatabase.IDatasetProxy;
import com.esri.arcgis.geodatabase.IEnumDataset;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IFeatureClassName;
import com.esri.arcgis.geodatabase.IField;
import com.esri.arcgis.geodatabase.IFields;
import com.esri.arcgis.geodatabase.IGPMessage;
import com.esri.arcgis.geodatabase.IGPMessages;
import com.esri.arcgis.geodatabase.IPixelBlock;
import com.esri.arcgis.geodatabase.IPnt;
import com.esri.arcgis.geodatabase.IRaster;
import com.esri.arcgis.geodatabase.ITable;
import com.esri.arcgis.geodatabase.ITableProxy;
import com.esri.arcgis.geodatabase.IWorkspace;
import com.esri.arcgis.geodatabase.IWorkspaceFactory;
import com.esri.arcgis.geodatabase.Pnt;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geoprocessing.GeoProcessor;
import com.esri.arcgis.geoprocessing.IGeoProcessor;
import com.esri.arcgis.geoprocessing.IGeoProcessorResult;
import com.esri.arcgis.server.IServerObject;
import com.esri.arcgis.system.IName;
import com.esri.arcgis.system.IObjectCopy;
import com.esri.arcgis.system.IPropertySet;
import com.esri.arcgis.system.IVariantArray;
import com.esri.arcgis.system.ObjectCopy;
import com.esri.arcgis.system.VarArray;
import com.tormerel.b.export.DataSource;
import com.tormerel.b.export.DirectoryDataSource;
import com.tormerel.b.export.FileshareDataSource;
import com.tormerel.b.export.InlineDataSource;
import com.tormerel.b.export.OutputDataSource;
import com.tormerel.b.export.StreamSource;
import com.tormerel.b.export.ZipDataSource;
import com.tormerel.b.export.ZipShareDataSource;
import com.tormerel.comm.beans.esri.Array_Of_Coords;
import com.tormerel.comm.beans.esri.Array_Of_Double;
import com.tormerel.comm.beans.esri.Enum_Job_Message_Type;
import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.esri.Type_Drawing_Info;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Gp_Message;
import com.tormerel.comm.beans.esri.Type_Multipoint;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.esri.Type_Polygon;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.comm.beans.ssc.Enum_Status_Info_Type;
import com.tormerel.comm.beans.ssc.Type_Cleanup_Status;
import com.tormerel.comm.beans.ssc.Type_Data_Ref;
import com.tormerel.comm.beans.ssc.Type_Data_Ref_Default;
import com.tormerel.comm.beans.ssc.Type_Data_Ref_File64;
import com.tormerel.comm.beans.ssc.Type_Data_Ref_Fileshare;
import com.tormerel.comm.beans.ssc.Type_Data_Ref_Zip64;
import com.tormerel.comm.beans.ssc.Type_Data_Ref_Zipshare;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Latest_Log_Entry;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Upload;
import com.tormerel.comm.beans.ssc.Type_Workspace_Info;
import com.tormerel.esri.convert.Converters;
import com.tormerel.esri.convert.FlagUtil;
import com.tormerel.esri.convert.GeometryConverter;
import com.tormerel.e.geoprocessing.FragmentFactory;
import com.tormerel.e.table.TableClassSync;
import com.tormerel.edit.action.EditOutcome;
import com.tormerel.edit.action.EditResult;
import com.tormerel.e.geotransform.MapPackageParams;
import com.tormerel.workspace.FeatureWorkspaceWrapper;
import com.tormerel.message.MessageType;
import com.tormerel.handler.bytes.RasterUploadWorkspaces;
import com.tormerel.f.cleanup.CleanupHandle;
import com.tormerel.f.cleanup.CleanupResult;
import com.tormerel.f.cleanup.result.CleanupOutcome;
import com.tormerel.crypto.ApplicationEnvironment;
import com.tormerel.crypto.CryptoException;
import com.tormerel.crypto.CryptoResult;
import com.tormerel.crypto.ErrorCode;
import com.tormerel.crypto.StringCrypto;
import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.EPointCollType;
import com.tormerel.comm.geometry.IAxisAware.EGeometryStatus;
import com.tormerel.comm.geometry.PartCollectionUtil;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.CoordinateBuilder;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPartCollSingle;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollMultipoint;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollInvalidPoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.PointCollPolyline;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.unit.IAngle;
import com.tormerel.util.SoeSonarSootherUtil;
import com.tormerel.util.TrackingUtil;

import java.io.IOException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Utilities for the processing of uploaded data, geoprocessing calls, geometry conversion and common methods for
 * gridding/image manipulation.
 */
@SuppressWarnings({ "serial", "rawtypes", "unchecked" })
public class UploadUtil implements StreamSource {

	/**
	 * Static Utilities
	 */

	public static ImageSource createGridSampler(ImageSource source, ICoordinate rotation, IAngle rotationAngle, int rows,
			int cols) {
		// Every argument goes unchanged to a RotatedImage; rows, cols and the angle are not
		// checked here.
		return new RotatedImage(source, rotation, rotationAngle, rows, cols);
	}

	public static ImageSource wrapSource(ImageSource source, ImageExtent info) {
		// Wraps the source in a ScaledImage bound to the given extent.
		return new ScaledImage(source, info);
	}

	// Reads the part of a raster covered by window into memory and returns it as an RGB image, or
	// as ARGB when the pixel block has more than three planes. The read offset is measured in the
	// window's cell size, so it matches raster pixels only when window and raster share one cell
	// size.
	public static ImageSource readRasterWindow(IRaster raster, ImageExtent window, ISoeContext context) {
		try {
		// cols becomes the horizontal pixel offset: window origin X minus raster origin X, divided
		// by the window cell width and rounded; for example (1050 - 1000) / 10 gives 5.
		int cols;
		int rows;
		ImageExtent rinfo;
		ImageSource img;
		IPixelBlock pixelBlock;
		IPixelBlock3 pixelBlock3;
		byte[][] a;
		byte[][] r;
		byte[][] g;
		byte[][] b;
		IPnt pntSize;
		IPnt pntOffset;

		// pixel offset of the window within the raster
		cols = (int) Math.round((((Double) window.getOrigin().getX()) - ((Double) (rinfo = getGridInfo(raster))
				.getOrigin().getX()))
				/ window.getCellWidth());
		// Vertical offset counted from the raster's corner Y down to the window's corner Y, in
		// window cells; for example corner Y values 2000 and 1970 with cell height 10 give row 3.
		// rinfo is assigned inside the cols expression just above, so that line must run first.
		rows = (int) Math.round((((Double) rinfo.getCorner().getY()) - ((Double) window.getCorner().getY()))
				/ window.getCellHeight());
		pntSize = context.createObject(IPnt.class, Pnt.class);
		// The pixel block is sized by the window's width and height, taken as pixel counts.
		pntSize.setCoords(window.getWidth(), window.getHeight());
		pixelBlock = raster.createPixelBlock(pntSize);
		pixelBlock3 = (IPixelBlock3) pixelBlock;
		pntOffset = context.createObject(IPnt.class, Pnt.class);
		// The offset is given as x then y, that is column then row.
		pntOffset.setCoords(cols, rows);
		// read fills pixelBlock in place starting at the offset; the planes are read out only
		// after this call.
		raster.read(pntOffset, pixelBlock);
		// From here on the image carries the window's extent rather than the whole raster's.
		rinfo = window;
		img = null;
		a = null;
		// Planes 0, 1 and 2 are cast to byte arrays and feed red, green and blue, so the raster
		// must deliver at least three byte-typed planes for these casts to succeed.
		r = (byte[][]) pixelBlock3.getPixelData(0);
		g = (byte[][]) pixelBlock3.getPixelData(1);
		b = (byte[][]) pixelBlock3.getPixelData(2);
		// A fourth plane, when present, is taken as alpha; any planes past the fourth are ignored.
		if (pixelBlock3.getPlanes() > 3) {
			a = (byte[][]) pixelBlock3.getPixelData(3);
			img = new ArgbImage(rinfo, r, g, b, a);
		} else
			img = new RgbImage(rinfo, r, g, b);
		return img;
		} catch (IOException ioe) {
			// The context turns the checked exception into an unchecked one tagged ERROR_DATA, so
			// callers need no throws clause.
			throw context.getUncheckedException(ioe, ELogCode.ERROR_DATA, "failed to read the raster window");
		}
	}

	// CTOR
	public UploadUtil(File file) {
		// The wrapped file is fixed for the life of the instance and backs every StreamSource
		// method.
		this.file = file;
	}

	// CLASS MEMBER
	private final File file;
	// Lazily filled cache of upload workspaces shared by all callers; it stays null until
	// initWorkspaces gets as far as creating the list, and once it is non-null it is never
	// rebuilt.
	private static List workspaces = null;
	// Holds the failure from the last initWorkspaces attempt; getUploadWorkspace rethrows it and
	// getWorkspaceInfos reports it.
	private static RuntimeException initError = null;

	// MEMBER

	public String getPath() {
		return this.file.getAbsolutePath();
	}

	/**
	 * The entry's name is its absolute path, so the file can be opened and copied from it.
	 */
	@Override
	public String getName() {
		return getPath();
	}

	@Override
	public InputStream openStream() throws FileNotFoundException {
		// Opens a fresh stream on every call; closing it is the caller's job.
		return new FileInputStream(this.file);
	}

	public String getFileName() {
		// Returns only the last path element, unlike getName, which yields the absolute path.
		return this.file.getName();
	}

	// FACTORY

	public static DataSource createDataSource(Type_Data_Ref dataRef, ISoeContext soeContext) {
		// Chooses the DataSource implementation from the runtime class of dataRef. Any other
		// subtype, or a null dataRef, fails every instanceof test and yields null, so callers must
		// check the result.
		DataSource dsrc = null;
		if (dataRef instanceof Type_Data_Ref_Fileshare)
			dsrc = new FileshareDataSource((Type_Data_Ref_Fileshare) dataRef);
		else if (dataRef instanceof Type_Data_Ref_File64)
			dsrc = new InlineDataSource((Type_Data_Ref_File64) dataRef);
		else if (dataRef instanceof Type_Data_Ref_Zipshare)
			dsrc = new ZipShareDataSource((Type_Data_Ref_Zipshare) dataRef, soeContext);
		else if (dataRef instanceof Type_Data_Ref_Zip64)
			dsrc = new ZipDataSource((Type_Data_Ref_Zip64) dataRef, soeContext);
		else if (dataRef instanceof Type_Data_Ref_Default)
			dsrc = new DirectoryDataSource((Type_Data_Ref_Default) dataRef, soeContext);
		return dsrc;
	}

	// Converts geoprocessor messages into service message beans, keeping each description and the
	// original order.
	private static List toMessageList(IGPMessages gpmsgs) throws IOException {
		IGPMessage msg;
		Type_Gp_Message soemsg;
		List result = new ArrayList();
		// Each geoprocessing message's type is mapped to a message type by index. The order
		// of the returned list follows the order of the messages.
		for (int i = 0, n = gpmsgs.getCount(); i < n; i++) {
			msg = gpmsgs.getMessage(i);
			MessageType msgType = MessageType.fromIndex(msg.getType());
			soemsg = new Type_Gp_Message();
			soemsg.setDescription(msg.getDescription());
			soemsg.setType(msgType.getMessageType());
			result.add(soemsg);
		}
		return result;
	}

	// Runs the geoprocessing tool named by the params' service type and packs the outcome: the
	// input parameters as informative messages, the validation messages, the execution messages,
	// and the result that params.resolve derives from the tool outputs. A failure during execution
	// is not propagated; it adds the geoprocessor's return messages and an error line to the
	// outputs and leaves the result null. Failures outside execution, such as during validation,
	// are rethrown as ERROR_GEOPROCESSING.
	public static FragmentFactory executeGpTool(ISoeContext context, MapPackageParams params) {
		IGeoProcessor geoProc = context.createObject(IGeoProcessor.class, GeoProcessor.class);
		try {
			List input = new ArrayList();
			List valid = new ArrayList();
			List outp = new ArrayList();
			Object result = null;
			String param;
			Type_Gp_Message inputPoint;

			// collect the tool parameters and log each of them as an
			// informative input message
			IVariantArray argument = context.createObject(IVariantArray.class, VarArray.class);
			// Every parameter is cast to String, so toParameterList must deliver only strings; the
			// same value goes into the argument array and into an input message.
			for (Object s : params.toParameterList()) {
				param = (String) s;
				argument.add(param);
				// wrap every input parameter into it's own message for
				// logging-purposes
				inputPoint = new Type_Gp_Message();
				inputPoint.setDescription(param);
				inputPoint.setType(Enum_Job_Message_Type.ESRI_JOB_MESSAGE_TYPE_INFORMATIVE);
				input.add(inputPoint);
			}

			// validate the parameters
			valid.addAll(toMessageList(geoProc.validate(params.getServiceType(), argument, true)));

			// Validation results are only recorded; execution proceeds whatever they report.
			try {
				IGeoProcessorResult gpResult = geoProc.execute(params.getServiceType(), argument, null);

				outp.addAll(toMessageList(gpResult.getResultMessages()));

				// collect the tool outputs as text
				int cnt = gpResult.getOutputCount();
				// Each output is read as text and passed in index order to params.resolve, which
				// turns the list into the result object.
				List<Object> jarr = new ArrayList<>();
				for (int c = 0; c < cnt; c++)
					jarr.add(gpResult.getOutput(c).getAsText());

				result = params.resolve(jarr);
			} catch (Exception e) {
				// The geoprocessor's return messages are collected first, so the error line built
				// next is the last entry in the output list.
				outp.addAll(toMessageList(geoProc.getReturnMessages()));
				// The unchecked exception is created here only to obtain its message text; it is
				// not thrown.
				RuntimeException rte = context.getUncheckedException(e, ELogCode.ERROR_HANDLER, String.format(
						"failed to executeGpTool (%s, %s)", params.getClass().getSimpleName(), params.getServiceType()));
				inputPoint = new Type_Gp_Message();
				inputPoint.setDescription(rte.getMessage());
				inputPoint.setType(Enum_Job_Message_Type.ESRI_JOB_MESSAGE_TYPE_ERROR);
				outp.add(inputPoint);
			}

			// Reached both after success and after an execution failure; in the latter case result
			// is still null.
			return new FragmentFactory(result, input, valid, outp);
		} catch (Exception e) {
			throw context.getUncheckedException(e, ELogCode.ERROR_GEOPROCESSING, String.format(
					"failed to executeGpTool (%s, %s)", params.getClass().getSimpleName(), params.getServiceType()));
		}
	}

	// TXT
	public static void fillTextFileFieldGuesses(OutputDataSource dsrc, ISoeContext context,
			Type_Subresponse_Upload responseEntry) {
		try {
		// Opens the upload directory as a text file workspace, takes its first dataset as a table,
		// and fills responseEntry with every numeric field as a candidate plus a guessed pair of X
		// and Y field names. The connection properties are read from the directory itself, so it
		// must hold files the text workspace factory accepts, such as the schema.ini named in the
		// error below.
		String tmpPath = dsrc.getDirectory();
		IWorkspaceFactory fac = context.createObject(IWorkspaceFactory.class,
				TextFileWorkspaceFactory.class);
		IPropertySet properties = fac.readConnectionPropertiesFromFile(tmpPath);
		IWorkspace workspace = fac.open(properties, 0);
		IDataset ds;
		IEnumDataset edss = workspace.getDatasets(1);
		// Only the first dataset is examined; a directory without one is reported as invalid data.
		if (null == (ds = edss.next()))
			throw context.getUncheckedException(null, ELogCode.ERROR_DATA, String.format(
					"failed to process file upload (type: TXT, path: %s), please check data validity by "
							+ "testing in ArcMap, thus validating that the given schema.ini correctly desribes "
							+ "the data structure in the XY-text file", tmpPath));

		ITable xyEvTable = new ITableProxy(ds);
		// Any failure while reading the fields is dropped here, and a generic ERROR_DATA exception
		// with a null cause is thrown in its place.
		try {
			IFields fields = xyEvTable.getFields();
			int n = fields.getFieldCount();
			Field f;
			IField field;
			List<Field> fieldCandidates = new ArrayList<>();
			List<String> xLike = new ArrayList<>();
			List<String> yLike = new ArrayList<>();
			for (int i = 0; i < n; i++) {
				field = fields.getField(i);
				// double (3), integer (1) and small integer (0) fields
				if (3 == field.getType() || 1 == field.getType() || 0 == field.getType()) {
					f = new Field();
					f.setName(field.getName());
					f.setAlias(field.getAliasName());
					fieldCandidates.add(f);

					// Names are lowercased with the English locale, so the match on x and y
					// ignores case and does not depend on the default locale; a name containing
					// both letters goes into both lists.
					if (field.getName().toLowerCase(Locale.ENGLISH).contains("x"))
						xLike.add(field.getName().toLowerCase(Locale.ENGLISH));
					if (field.getName().toLowerCase(Locale.ENGLISH).contains("y"))
						yLike.add(field.getName().toLowerCase(Locale.ENGLISH));
				}
			}

			String xFieldGuess = null;
			String yFieldGuess = null;
			// The first x-like name that, with every x replaced by y, is also a y-like name wins;
			// for example point_x yields point_y, and if both exist they become the guesses. Field
			// order decides among several pairs.
			for (Iterator<String> iteX = xLike.iterator(); iteX.hasNext();) {
				String x = iteX.next();
				String y = x.replace("x", "y");
				if (yLike.contains(y)) {
					xFieldGuess = x;
					yFieldGuess = y;
					break;
				}
			}

			if (null != xFieldGuess && null != yFieldGuess) {
				// restore the original spelling of the guessed field names
				String xTmp = xFieldGuess;
				String yTmp = yFieldGuess;
				// For example the lowercase guess point_x matches a candidate named Point_X and is
				// replaced by that name.
				for (Field s : fieldCandidates) {
					f = s;
					if (f.getName().equalsIgnoreCase(xTmp))
						xFieldGuess = f.getName();
					if (f.getName().equalsIgnoreCase(yTmp))
						yFieldGuess = f.getName();
				}
			}

			// Candidates are appended to any already in the entry; either guess stays null when no
			// pair was found.
			responseEntry.getField_Candidates().addAll(fieldCandidates);
			responseEntry.setX_Field_Guess(xFieldGuess);
			responseEntry.setY_Field_Guess(yFieldGuess);
		} catch (Exception ex) {
			SoeSonarSootherUtil.forgetException(ex);
			throw context.getUncheckedException(null, ELogCode.ERROR_DATA, "failed to read the temporary layer");
		}
		} catch (IOException ioe) {
			throw context.getUncheckedException(ioe, ELogCode.ERROR_DATA, "failed to guess the fields of the text file");
		}
	}

	public static EditOutcome newEmptyResult() {
		return new EditResult(null);
	}

	public static EditOutcome failedResult(Exception e) {
		// Both factories build the same EditResult type and differ only in whether an exception is
		// passed.
		return new EditResult(e);
	}

	// Returns one upload workspace whose lock was acquired for the caller, after making sure the
	// cache is initialized. If the cache is missing or empty, the stored initialization error is
	// rethrown when there is one.
	public static FeatureWorkspaceWrapper getUploadWorkspace(ISoeContext context) {
		initWorkspaces(context);

		if (null == workspaces || workspaces.isEmpty())
			if (null != initError)
				throw initError;
			else
				throw context.getUncheckedException(null, ELogCode.ERROR_WORKSPACE,
						"no UPLOAD_WORKSPACE retrievable for unknown reasons");

		StringBuilder sb = new StringBuilder();
		String comma = "";

		// shuffle workspaces before enumerating them
		Collections.shuffle(workspaces);
		// Because the shared list is shuffled in place, repeated calls try the workspaces in
		// varying order instead of always locking the first. A workspace whose acquireLock returns
		// false is skipped silently, while one that throws adds its message to the final error.
		for (Iterator i = workspaces.iterator(); i.hasNext();) {
			final FeatureWorkspaceWrapper w = (FeatureWorkspaceWrapper) i.next();
			try {
				if (!w.acquireLock(context))
					// not lockable at the time of acquisition
					continue;
				// initially locked, return it...
				return w;
			} catch (Exception e) {
				SoeSonarSootherUtil.forgetException(e);
				// workspace is not lockable/writable, check next workspace in
				// list
				sb.append(comma).append(e.getMessage());
				comma = ", ";
			}
		}

		// Reached only when no workspace was locked; the collected messages are joined with
		// commas, for example "msgA, msgB", and the list is empty when every workspace simply
		// declined the lock.
		throw context.getUncheckedException(null, ELogCode.ERROR_WORKSPACE,
				"none of the UPLOAD_WORKSPACES was lockable/writable (%s)", sb.toString());
	}

	// Looks up a cached workspace by exact, case-sensitive name without locking it. An empty cache
	// and an unknown name raise different ERROR_WORKSPACE messages. When several workspaces share
	// a name, the first in the current list order wins, and getUploadWorkspace changes that order
	// each time it shuffles.
	public static FeatureWorkspaceWrapper getUploadWorkspaceById(String name, ISoeContext context) {
		FeatureWorkspaceWrapper w = null;
		initWorkspaces(context);
		if (null != workspaces && !workspaces.isEmpty()) {
			for (Iterator i = workspaces.iterator(); i.hasNext();) {
				w = (FeatureWorkspaceWrapper) i.next();
				if (w.getName().equals(name))
					return w;
			}
		} else
			throw context.getUncheckedException(null, ELogCode.ERROR_WORKSPACE,
					"FAILED :: no feature workspace(s) available.");

		// no match found for name
		throw context.getUncheckedException(null, ELogCode.ERROR_WORKSPACE,
				String.format("FAILED :: no feature workspace found for ID: %s", name));
	}

	// Reports one info entry per cached workspace and, if initialization failed, one error entry
	// named uploadfeatureworkspace. It does not start initialization, so before any workspace
	// lookup it returns an empty list.
	@SuppressWarnings("rawtypes")
	public static List getWorkspaceInfos() {
		List infos = new ArrayList();
		if (null != workspaces)
			for (Iterator i = workspaces.iterator(); i.hasNext();) {
				Type_Workspace_Info workspaceInfo = ((FeatureWorkspaceWrapper) i.next()).getWorkspaceInfo();
				// The type set on each wrapper's bean marks it as an upload workspace in the
				// status output.
				workspaceInfo.setType(Enum_Status_Info_Type.WORKSPACE___UPLOAD);
				infos.add(workspaceInfo);
			}

		if (null != initError) {
			Type_Workspace_Info errWs = new Type_Workspace_Info();
			errWs.setName("uploadfeatureworkspace");
			errWs.setInit_Error(TrackingUtil.getJSONError(initError));
			errWs.setType(Enum_Status_Info_Type.WORKSPACE___UPLOAD);
			infos.add(errWs);
		}

		return infos;
	}

	// Builds the workspace cache on the first call in which workspaces is still null, and stores
	// any failure in initError instead of throwing it. A failure before the list is created, such
	// as in the server-object cast, leaves workspaces null, so the next call retries. A failure
	// after that point leaves an empty or partial list that is never rebuilt.
	private static void initWorkspaces(ISoeContext context) {
		if (null == workspaces) {
			try {
				// init array
				IMapServer server = (IMapServer) context.getServerObject();
				IMapServerDataAccess dataAccess = (IMapServerDataAccess) server;
				// The list is assigned to the static field before it is filled, so an exception
				// inside the loop still leaves it non-null.
				workspaces = new ArrayList(4);

				IStandaloneTableInfo tableInfo;
				String layerName;
				ITable table;
				IStandaloneTableInfos tableInfos;
				String mapName = server.getDefaultMapName();
				IMapServerInfo3 serverInfo = (IMapServerInfo3) server.getServerInfo(mapName);
				// Without standalone tables no upload workspace can be found, so this case is
				// reported with a hint about the expected table names.
				if (null == (tableInfos = serverInfo.getStandaloneTableInfos()))
					throw context.getUncheckedException(null, ELogCode.ERROR_WORKSPACE,
							"FAILED :: initialize feature upload workspace(s) :: no tableInfo's contained in map "
									+ "server info, please ensure presence of embedded tables pointing to "
									+ "feature upload workspace :: table name must prefixed with 'syn_upload' "
									+ ":: also ensure full permissions for the service user on the respective "
									+ "workspace");

				for (int i = 0, n = tableInfos.getCount(); i < n; i++) {
					tableInfo = tableInfos.getElement(i);
					layerName = tableInfo.getName();

					// upload protocol tables, raster upload tables excluded
					if (layerName.startsWith("syn_upload") && !layerName.startsWith("syn_upload_raster")) {
						// For example syn_upload_points qualifies, while syn_upload_raster_1 and
						// points_syn_upload do not; the prefix test is case-sensitive.
						int tableId = tableInfo.getID();
						IDataset dataset = dataAccess.getDataSource(mapName, tableId);
						table = new ITableProxy(dataset);
						// every such table marks a valid upload workspace
						TableClassSync nixCls = new TableClassSync(table, context);
						workspaces.add(new FeatureWorkspaceWrapper(nixCls));
					}
				}

				// A service whose tables all lack the prefix ends up here with an empty list,
				// which getUploadWorkspace then reports through initError.
				if (workspaces.isEmpty())
					throw context.getUncheckedException(null, ELogCode.ERROR_WORKSPACE,
							"FAILED :: initialize feature upload workspace(s) "
									+ ":: no tableInfo's found in map server info that could be identified as "
									+ "feature upload protocol table :: table name must be prefixed with 'syn_upload' "
									+ ":: if such tables were present in the mxd-document at publishing time, "
									+ "but do not appear in the service, please ensure full permissions for the "
									+ "service user on the respective workspace");
			} catch (Exception e) {
				initError = context.getUncheckedException(e, ELogCode.ERROR_WORKSPACE,
						"FAILED :: initialize feature upload workspace(s)");
			}
		}
	}

	// Returns how far the default time zone is ahead of UTC at the given instant, in milliseconds,
	// or 0 for a null date. The date is formatted as wall-clock text in the default zone and that
	// text is parsed back as UTC. For example, with a default zone of UTC+2, 12:00 UTC formats as
	// 14:00, parses as 14:00 UTC, and gives 7,200,000.
	public static long getTimeZoneOffset(Date date, ISoeContext context) {
		if (null == date)
			return 0;

		long offset = 0;
		try {
			SimpleDateFormat simpl = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date dd = null;
			String str = simpl.format(date);
			// The zone is switched only after formatting, so format uses the default zone and
			// parse uses UTC; swapping these two lines would make the result 0.
			simpl.setTimeZone(TimeZone.getTimeZone("UTC"));
			dd = simpl.parse(str);
			if (null != dd)
				offset = dd.getTime() - date.getTime();
		} catch (ParseException e) {
			throw context.getUncheckedException(e, ELogCode.ERROR_CONVERSION,
					"The date value \'%s\' could not be adjusted. This should be investigated", date);
		}

		return offset;
	}

	// Copies the object through the ArcObjects ObjectCopy service, so o must be something that
	// service can copy; a failed copy surfaces as ERROR_DATA.
	public static Object deepCopy(Object o, ISoeContext context) {
		try {
		IObjectCopy copyService = context.createObject(IObjectCopy.class, ObjectCopy.class);
		return copyService.copy(o);
		} catch (IOException ioe) {
			throw context.getUncheckedException(ioe, ELogCode.ERROR_DATA, "failed to copy the object");
		}
	}

	// Copies a layer's drawing settings into the result bean. Geo feature layers contribute symbol
	// scaling, labels and the converted renderer, layers with effects their transparency, and
	// definable layers their definition expression; every layer contributes its scale range. When
	// the layer is neither a geo feature layer nor effect-capable, the drawing info is set to
	// null.
	public static void fillDynamicLayer(ILayer layer, Type_Dynamic_Layer_Syn result, ISoeContext context) {
		try {
		Type_Drawing_Info drawInf = null;

		if (layer instanceof IGeoFeatureLayer) {
			IFeatureClass fc;

			drawInf = new Type_Drawing_Info();
			IGeoFeatureLayer gfl = (IGeoFeatureLayer) layer;
			drawInf.setScaleSymbols(gfl.isScaleSymbols());
			fc = gfl.getFeatureClass();

			// map the esri geometry type to the label conversion flag
			int esriGeometryType = fc.getShapeType();
			// Multipatch shares the polygon flag, so its labels are converted as polygon labels;
			// any shape type outside the five listed stays 0 and is passed on as is.
			int geomType = 0;
			// point (1), multipoint (2), polyline (3), polygon (4),
			// multipatch (9)
			if (esriGeometryType == 1 || esriGeometryType == 2)
				geomType = FlagUtil.POINT;
			else if (esriGeometryType == 3)
				geomType = FlagUtil.POLYLINE;
			else if (esriGeometryType == 4)
				geomType = FlagUtil.POLYGON;
			else if (esriGeometryType == 9)
				geomType = FlagUtil.POLYGON;

			drawInf.setShowLabels(gfl.isDisplayAnnotation());
			List labelCol = Converters.toTypeAnnotateCollection(gfl.getAnnotationProperties(), context, geomType);
			drawInf.getLabelingInfos().addAll(labelCol);

			IFeatureRenderer ir = gfl.getRenderer();
			try {
				// Renderer conversion uses the generic flag rather than geomType, and a failure
				// here is reported as a conversion error rather than a data error.
				drawInf.setRenderer(Converters.toTypeRenderer(ir, context, FlagUtil.GENERIC));
			} catch (Exception e) {
				throw context.getUncheckedException(e, ELogCode.ERROR_CONVERSION,
						"failed to convert feature renderer");
			}
		}

		// transparency via ILayerEffects
		if (layer instanceof ILayerEffects) {
			// A layer that is effect-capable but not a geo feature layer still gets a drawing info
			// holding only its transparency.
			if (null == drawInf)
				drawInf = new Type_Drawing_Info();
			drawInf.setTransparency(((ILayerEffects) layer).getTransparency());
		}

		// definition expression
		if (layer instanceof IFeatureLayerDefinition) {
			result.setDefinitionExpression(((IFeatureLayerDefinition) layer).getDefinitionExpression());
		}

		result.setDrawingInfo(drawInf);
		result.setMinScale(layer.getMinimumScale());
		result.setMaxScale(layer.getMaximumScale());
		} catch (IOException ioe) {
			throw context.getUncheckedException(ioe, ELogCode.ERROR_DATA, "failed to fill the dynamic layer");
		}
	}

	// Builds a layer bean that holds the style ID and the failure as a JSON error instead of
	// drawing info; the failure is stored in the bean rather than thrown.
	public static Type_Dynamic_Layer_Syn errorDynamicLayer(String tableName, String layerId, Throwable e,
			ISoeContext context) {
		Type_Dynamic_Layer_Syn result = new Type_Dynamic_Layer_Syn();
		result.setStyle_Id(layerId);
		// The exception is created only to be serialized; its message includes tableName and
		// layerId.
		RuntimeException rte = context.getUncheckedException(e, ELogCode.ERROR_CONVERSION,
				"failed to build dynamic layer (layer name: %s, styleID: %s", tableName, layerId);
		result.setStyle_Error(TrackingUtil.getJSONError(rte));
		return result;
	}

	// Turns an uploaded layer file into a dynamic layer definition for the feature class of
	// featLayer. The upload must resolve to exactly one entry, which is saved as a .lyr file in
	// the server's physical output directory and opened; its layer must be a feature layer with
	// the same shape type as the target. A layer without a feature class of its own is bound to
	// the target, and its first symbol is checked against the shape type. The renderer must pass
	// canRender before fillDynamicLayer builds the result.
	public static Type_Dynamic_Layer_Syn buildDynamicLayer(IFeatureLayer featLayer, Type_Data_Ref dataRef,
			ISoeContext context) {
		try {

		DataSource dsrc;
		List dataList;
		RasterUploadWorkspaces worksInfo;
		ISoeContext uglyHelper;
		IMapServerInit insti;
		IServerObject sobjI = (IServerObject) context.getServerObject();
		insti = (IMapServerInit) sobjI;
		String output = insti.getPhysicalOutputDirectory();
		IFeatureClass fc = featLayer.getFeatureClass();
		// The dataset view of the target feature class is used only for its name in error
		// messages.
		IDataset ds = new IDatasetProxy(fc);
		dsrc = UploadUtil.createDataSource(dataRef, context);
		dataList = dsrc.getEntries();

		if (dataList.size() == 1) {
			// The single entry is cast to RasterUploadWorkspaces; an entry of another type fails
			// here with a ClassCastException, which the IOException handler below does not catch.
			worksInfo = (RasterUploadWorkspaces) dataList.get(0);
			final Path basePath = Paths.get(output);
			// The file name joins the data ID with the data reference's hash code as eight hex
			// digits; for example ID abc with hash 255 gives syn_abc_000000ff.lyr, and a hash of
			// -1 prints as ffffffff.
			File lyrFile = worksInfo.saveTo(basePath, String.format("syn_%s_%08x.lyr", dataRef.getData_Id(),
					Integer.valueOf(dataRef.hashCode())), context);
			String path = lyrFile.getAbsolutePath();
			uglyHelper = context;
			ILayerFile lyrFileIface;
			IFeatureRenderer renderer;

			(lyrFileIface = uglyHelper.createObject(ILayerFile.class, LayerFile.class)).open(path);
			ILayer lyr;
			// Only feature layers are accepted; any other layer in the file is rejected, with its
			// class named in the message.
			if (!((lyr = lyrFileIface.getLayer()) instanceof IFeatureLayer))
				throw uglyHelper.getUncheckedException(null, ELogCode.ERROR_LAYER_TYPE,
						"invalid layer type in layer file (layerPath: %s,  layerType: %s)", path,
						lyr.getClass().getSimpleName());

			IFeatureLayer lyrT = (IFeatureLayer) lyr;
			IFeatureClass fcToTest;
			fcToTest = lyrT.getFeatureClass();
			IGeoFeatureLayer gfl = (IGeoFeatureLayer) lyrT;
			int typeTc;

			// check geometry type
			IName src;
			int typeSrc;
			typeTc = fc.getShapeType();
			// When the layer file's feature class is null, the shape type is read from the layer's
			// stored data source name instead.
			if (null != fcToTest)
				typeSrc = fcToTest.getShapeType();
			else {
				IFeatureClassName fcName;
				IDataLayer dLayer = (IDataLayer) lyrT;
				src = dLayer.getDataSourceName();
				fcName = (IFeatureClassName) src;
				typeSrc = fcName.getShapeType();
			}
			// Shape type codes are compared directly; on a mismatch both are converted to point
			// collection types only to make the message readable.
			if (typeSrc != typeTc) {
				EPointCollType layerSrcType = GeometryConverter.toPointCollType(typeSrc);
				EPointCollType layerTcType = GeometryConverter.toPointCollType(typeTc);
				String error = rendererTypeMismatch(gfl.getRenderer(), layerSrcType, layerTcType);
				throw uglyHelper.getUncheckedException(null, ELogCode.ERROR_RENDERER, error);
			}
			// a layer without a resolvable feature class is bound to the
			// target feature class
			if (null == fcToTest)
				lyrT.setFeatureClassByRef(fc);
			// end geometry type check

			renderer = gfl.getRenderer();
			String error;
			// check renderer symbology of a newly bound layer
			if (null == fcToTest) {
				ISymbol sy = null;
				if (renderer instanceof ISimpleRenderer)
					sy = ((ISimpleRenderer) renderer).getSymbol();
				else if (renderer instanceof IUniqueValueRenderer) {
					// A unique value renderer without a default symbol falls back to the symbol of
					// the value at index 0.
					sy = ((IUniqueValueRenderer) renderer).getDefaultSymbol();
					if (null == sy) {
						String vValue = ((IUniqueValueRenderer) renderer).getValue(0);
						sy = ((IUniqueValueRenderer) renderer).getSymbol(vValue);
					}
				} else if (renderer instanceof ClassBreaksRenderer) {
					// For class breaks, the symbol of the first break is checked.
					sy = ((ClassBreaksRenderer) renderer).getSymbol(0);
				}
				// polygon (4), polyline (3), point (1), multipatch (9)
				if (null != sy)
					if (4 == typeTc) {
						// Polygons and multipatches need a fill symbol, polylines a line symbol
						// and points a marker symbol; other shape types, such as multipoint, and a
						// null symbol skip the check.
						if (!(sy instanceof IFillSymbol)) {
							error = symbolMismatchMessage(renderer, "polygon", sy);
							throw uglyHelper.getUncheckedException(null, ELogCode.ERROR_RENDERER, error);
						}
					} else if (3 == typeTc) {
						if (!(sy instanceof ILineSymbol)) {
							error = symbolMismatchMessage(renderer, "polyline", sy);
							throw uglyHelper.getUncheckedException(null, ELogCode.ERROR_RENDERER, error);
						}
					} else if (1 == typeTc) {
						if (!(sy instanceof IMarkerSymbol)) {
							error = symbolMismatchMessage(renderer, "point", sy);
							throw uglyHelper.getUncheckedException(null, ELogCode.ERROR_RENDERER, error);
						}
					} else if (9 == typeTc && !(sy instanceof IFillSymbol)) {
						error = symbolMismatchMessage(renderer, "multipatch", sy);
						throw uglyHelper.getUncheckedException(null, ELogCode.ERROR_RENDERER, error);
					}
			}
			// end symbology-check

			if (!renderer.canRender(fc, null)) {
				// A renderer that canRender rejects for the target feature class is refused,
				// whether or not the layer was just bound, with a hint about geometry types and
				// fields.
				error = new StringBuilder()
						.append("renderer (")
						.append(renderer.getClass().getSimpleName())
						.append(") was retrievable from layer file, but the \"canRender\" check did not complete "
								+ "successful for the feature class (")
						.append(ds.getName())
						.append("). please check for matching feature/geometry types in both layer file and target "
								+ "layer and also check that all fields being used by the renderer are available/"
								+ "visible in the layer").toString();
				throw uglyHelper.getUncheckedException(null, ELogCode.ERROR_RENDERER, error);
			}

			try {
				// fillDynamicLayer receives the layer from the file, so the scale range, labels
				// and renderer come from the uploaded definition.
				Type_Dynamic_Layer_Syn result = new Type_Dynamic_Layer_Syn();
				fillDynamicLayer(lyrT, result, context);
				return result;
			} catch (Exception e) {
				error = new StringBuilder().append("renderer (").append(renderer.getClass().getSimpleName())
						.append(") was retrievable from layer file and the \"canRender\" check did complete successful "
								+ "for the feature class (")
						.append(ds.getName())
						.append("), however the layer could not be converted to "
								+ "a JSON representation").toString();
				throw uglyHelper.getUncheckedException(e, ELogCode.ERROR_CONVERSION, error);
			}
		} else
			throw context.getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS,
					"unexpected data entry array size (size: %s)", dataList.size());
		} catch (IOException ioe) {
			throw context.getUncheckedException(ioe, ELogCode.ERROR_DATA, "failed to build the dynamic layer");
		}
	}

	// Builds the message for a shape-type mismatch, naming the renderer class and both point
	// collection types.
	private static String rendererTypeMismatch(IFeatureRenderer renderer, EPointCollType layerSrcType,
			EPointCollType layerTcType) {
		return new StringBuilder()
				.append("renderer (")
				.append(renderer.getClass().getSimpleName())
				.append(") was retrievable but its geometry type (")
				.append(layerSrcType)
				.append(") is different than the map layers geometry type (")
				.append(layerTcType).append(")").toString();
	}

	// Builds the message for a symbol that does not fit the target shape; string is the shape
	// label, and sy supplies the class name reported.
	private static String symbolMismatchMessage(IFeatureRenderer renderer, String string, ISymbol sy) {
		return new StringBuilder().append("renderer (").append(renderer.getClass().getSimpleName())
				.append(") was retrievable but is not applicable to the map layer (").append(string)
				.append(") due to symbol type (").append(sy.getClass().getSimpleName()).append(")").toString();

	}

	// Encrypts the given password for the application environment and returns the result text. A
	// warning from the encryption is logged as a CryptoException only when a context is present,
	// so context may be null.
	public static String logAndGetMessage(ISoeContext context, String password, ApplicationEnvironment appEnv) {
		CryptoResult encRes = StringCrypto.INSTANCE.encrypt(password, appEnv);
		if (null != context && encRes.hasWarning())
			context.getLog().warn(ELogCategory.UTIL,
					new CryptoException(ErrorCode.GENERIC_ERROR, encRes.getWarning()));
		return encRes.getResult();
	}

	public static Type_Cleanup_Status createCleanupStatus(CleanupOutcome outcome, String logContainer,
			ISoeContext context) {

		// The report is the outcome, then the SOC ID in parentheses, then the log container after
		// a dash; the same text is logged and stored in the status.
		String msg = String.format("%s (SOC %s) - %s", outcome, context.getID(), logContainer);
		context.getLog().info(ELogCategory.UTIL, msg);

		Type_Cleanup_Status persRes = new Type_Cleanup_Status();
		persRes.setFailed(!outcome.isSuccess());
		persRes.setReport(msg);
		return persRes;
	}

	public static Type_Cleanup_Status createCleanupStatusWithLog(CleanupOutcome outcome,
			CleanupHandle handle, ISoeContext context) {

		// The handle's string form serves as the log container; a latest log entry is attached
		// only when the handle already has a result.
		Type_Cleanup_Status status = UploadUtil.createCleanupStatus(outcome, handle.toString(), context);
		CleanupResult result = handle.getResult();
		if (null != result) {
			Type_Latest_Log_Entry latLogEnt = new Type_Latest_Log_Entry();
			latLogEnt.setFailed(!result.isSuccess());
			latLogEnt.setMessage(result.getMessage());
			latLogEnt.setTimestamp(result.getTimestamp());
			status.setLatest_Log_Entry(latLogEnt);
		}
		return status;
	}

	/**
	 * Geometry-Conversion
	 */

	private static List toWorldCoordinates(Array_Of_Coords coordsArr, boolean hasZ, boolean hasM, boolean shift) {
		// Parses each point of the container into a world coordinate, in order; hasZ, hasM and
		// shift pass straight to Coordinate.parseWorldCoordinate, and every caller in this class
		// passes shift as false.
		Array_Of_Double arrD;
		Double[] dArr;
		List result = new ArrayList();
		for (int i = 0; i < coordsArr.getPoints().size(); i++) {
			arrD = coordsArr.getPoints().get(i);
			dArr = arrD.getDoubles().toArray(new Double[0]);
			result.add(Coordinate.parseWorldCoordinate(dArr, hasZ, hasM, shift));
		}
		return result;
	}

	// Does the same parsing as toWorldCoordinates for one point; the list is first copied into an
	// array, because parseWorldCoordinate takes a Double array.
	private static ICoordinate toCoordinate(Array_Of_Double arrDouble, boolean withZ, boolean withM, boolean shift) {
		Double[] dArr = new Double[arrDouble.getDoubles().size()];
		for (int i = 0; i < arrDouble.getDoubles().size(); i++)
			dArr[i] = arrDouble.getDoubles().get(i);
		return Coordinate.parseWorldCoordinate(dArr, withZ, withM, shift);
	}

	private static Array_Of_Coords toCoordsContainer(Iterator coordIter, boolean hasZ, boolean hasM) {
		Array_Of_Coords arr = new Array_Of_Coords();
		ICoordinate coord;
		while (coordIter.hasNext()) {
			coord = (ICoordinate) coordIter.next();
			arr.getPoints().add(toDoubleContainer(coord, hasZ, hasM));
		}
		return arr;
	}

	// Writes X and Y, then Z and M only when requested, so the array holds 2 to 4 values and its
	// layout depends on the flags; with only hasM set it holds X, Y, M.
	private static Array_Of_Double toDoubleContainer(ICoordinate coord, boolean hasZ, boolean hasM) {
		Array_Of_Double dbls;
		dbls = new Array_Of_Double();
		dbls.getDoubles().add((Double) coord.getX());
		dbls.getDoubles().add((Double) coord.getY());
		if (hasZ)
			dbls.getDoubles().add((Double) coord.getValue(EAxis.Z));
		if (hasM)
			dbls.getDoubles().add((Double) coord.getValue(EAxis.M));
		return dbls;
	}

	// Converts a service geometry bean into an internal point collection. Polygons, polylines and
	// multipoints without parts return null, and a point whose X and Y are both NaN becomes an
	// invalid point. soeGeom must be non-null, since its Z and M flags are read first; a null flag
	// counts as false.
	public static IPointColl toPointColl(Type_Geometry soeGeom, ISoeContext context) {
		Type_Polygon soePoly;
		int count;
		List parts;
		boolean hasZ = Boolean.TRUE.equals(soeGeom.isHasZ());
		boolean hasM = Boolean.TRUE.equals(soeGeom.isHasM());

		// POLYGON
		if (soeGeom instanceof Type_Polygon) {
			soePoly = (Type_Polygon) soeGeom;
			List pRings = soePoly.getRings();
			if ((count = pRings.size()) <= 0)
				return null;
			parts = new ArrayList();

			for (int i = 0; i < count; i++)
				parts.add(PointCollPolygon.singlepart(
						toWorldCoordinates((Array_Of_Coords) pRings.get(i), hasZ, hasM, false), null));

			// One ring gives that single-part polygon directly; several rings become one multipart
			// polygon in ring order.
			return count == 1 ? (IPointColl) parts.get(0) : PointCollPolygon.multipart(parts, null);
		} else if (soeGeom instanceof Type_Polyline) {
			Type_Polyline polyln;
			List pPaths;
			polyln = (Type_Polyline) soeGeom;
			pPaths = polyln.getPaths();
			if ((count = pPaths.size()) <= 0)
				return null;
			parts = new ArrayList();
			for (int i = 0; i < polyln.getPaths().size(); i++)
				parts.add(PointCollPolyline.singlepart(
						toWorldCoordinates(polyln.getPaths().get(i), hasZ, hasM, false), null));
			// The same single-versus-multipart rule applies as for polygons.
			return count == 1 ? (IPointColl) parts.get(0) : PointCollPolyline.multipart(parts, null);
		} else if (soeGeom instanceof Type_Point) {
			Type_Point pt;
			// Only when both coordinates are NaN is the point invalid; a point with a single NaN
			// is built normally. Z and M are read only when their flags are set.
			if (Double.isNaN((pt = (Type_Point) soeGeom).getX().doubleValue())
					&& Double.isNaN(pt.getY().doubleValue()))
				return new PointCollInvalidPoint(null);
			else
				return PointCollPoint.singlepart(CoordinateBuilder.xy(pt.getX(), pt.getY())
						.z(hasZ ? pt.getZ() : null).m(hasM ? pt.getM() : null).build(), null);
		} else if (soeGeom instanceof Type_Multipoint) {
			Type_Multipoint multipt;
			List pts;
			multipt = (Type_Multipoint) soeGeom;
			pts = multipt.getPoints();
			if ((count = pts.size()) <= 0)
				return null;
			parts = new ArrayList();
			for (int i = 0; i < count; i++)
				parts.add(toCoordinate((Array_Of_Double) pts.get(i), hasZ, hasM, false));
			// A multipoint is always built as a multipart collection, even with a single point.
			return PointCollPoint.multipart(parts, null);
		}

		// Any other bean subtype is rejected as unsupported, with its class named in the message.
		throw context.getUncheckedException(null, ELogCode.ERROR_NOT_SUPPORTED, "unhandled geometry type (%s)",
				soeGeom.getClass());
	}

	// Converts an internal point collection back into a service geometry bean, the reverse of
	// toPointColl. Null input gives null, and so does a collection of none of the four handled
	// kinds.
	public static Type_Geometry toGeometry(IPointColl pointColl) {
		Type_Geometry result;
		if (pointColl == null)
			return null;
		else
			result = null;
		IPointCollPolygon ppPoly;
		IPointCollPolyline ppLine;
		Type_Point sPoint;
		IPointCollMultipoint mPoints;
		Iterator ptIter;
		Type_Multipoint mp;
		Type_Polygon poly;
		List parts;
		IPartCollSingle partIt;
		Type_Polyline polyln;
		ICoordinate pt;
		// Z and M count as present when EGeometryStatus.hasSomeValues says so for the whole
		// collection; these flags then fix how many values each point gets.
		boolean hasZ = EGeometryStatus.hasSomeValues(pointColl.getZStatus());
		boolean hasM = EGeometryStatus.hasSomeValues(pointColl.getMStatus());
		if (pointColl instanceof IPointCollPolygon) {
			ppPoly = (IPointCollPolygon) pointColl;
			(poly = new Type_Polygon()).setHasZ(hasZ);
			poly.setHasM(hasM);
			// Parts are split into single parts, so each becomes one ring in the output, in part
			// order.
			parts = PartCollectionUtil.toSingleparts(ppPoly.getAsPartColl());
			for (Iterator j = parts.iterator(); j.hasNext();) {
				partIt = (IPartCollSingle) j.next();
				poly.getRings().add(toCoordsContainer(partIt.getPointCollIterator(), hasZ, hasM));
			}
			result = poly;
		} else if (pointColl instanceof IPointCollPolyline) {
			ppLine = (IPointCollPolyline) pointColl;
			(polyln = new Type_Polyline()).setHasZ(hasZ);
			polyln.setHasM(hasM);
			parts = PartCollectionUtil.toSingleparts(ppLine.getAsPartColl());
			for (Iterator j = parts.iterator(); j.hasNext();) {
				partIt = (IPartCollSingle) j.next();
				polyln.getPaths().add(toCoordsContainer(partIt.getPointCollIterator(), hasZ, hasM));
			}
			result = polyln;
		} else if (pointColl instanceof IPointCollSinglepoint) {
			sPoint = new Type_Point();
			pt = pointColl.getFirstNode();
			sPoint.setX((Double) pt.getX());
			sPoint.setY((Double) pt.getY());
			// A single point takes its Z and M from its own status rather than the collection's,
			// and leaves the flags unset when a value is absent.
			if (EGeometryStatus.hasSomeValues(pt.getZStatus())) {
				sPoint.setZ((Double) pt.getValue(EAxis.Z));
				sPoint.setHasZ(Boolean.TRUE);
			}
			if (EGeometryStatus.hasSomeValues(pt.getMStatus())) {
				sPoint.setM((Double) pt.getValue(EAxis.M));
				sPoint.setHasM(Boolean.TRUE);
			}
			result = sPoint;
		} else if (pointColl instanceof IPointCollMultipoint) {
			(mp = new Type_Multipoint()).setHasZ(hasZ);
			mp.setHasM(hasM);
			// Each point is written with the collection-wide flags, so all points share one
			// layout.
			for (ptIter = (mPoints = (IPointCollMultipoint) pointColl).getPointCollIterator(); ptIter
					.hasNext();) {
				pt = (ICoordinate) ptIter.next();
				mp.getPoints().add(toDoubleContainer(pt, hasZ, hasM));
			}
			result = mp;
		}
		return result;
	}

	/**
	 * Raster-Conversion
	 */
	public static ImageExtent createGridInfo(int rows, int cols, double minX, double minY, double maxX, double maxY) {
		// Corners are given as the min and max X and Y values; rows and cols are passed in that
		// order.
		return new GridExtent(rows, cols, Coordinate.xy(minX, minY), Coordinate.xy(maxX, maxY));
	}

	// Reads the raster's width and height and the min and max corners of its extent from the
	// raster properties into a GridExtent.
	public static ImageExtent getGridInfo(IRaster raster) throws IOException {
		IRasterPropsProxy rProps;
		IEnvelope extent;
		double minX;
		double maxX;
		double minY;
		double maxY;
		rProps = new IRasterPropsProxy(raster);

		extent = rProps.getExtent();
		minX = extent.getXMin();
		minY = extent.getYMin();
		maxX = extent.getXMax();
		maxY = extent.getYMax();
		return new GridExtent(rProps.getWidth(), rProps.getHeight(), Coordinate.xy(minX, minY),
				Coordinate.xy(maxX, maxY));
	}
}
