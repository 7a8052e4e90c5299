/*
 * Builds a free label at the end of a leader line, and finds or creates markup workspaces from the
 * map server's layers. An instance holds the label inputs. withContext must be called before
 * toMarkupElements, which measures the text box, picks a side from the origin-to-label angle,
 * appends the line's end point to the polyline and returns a rotated symbol with its location. The
 * static part scans the layers once and caches the MarkupWorkspace list and per-group errors in
 * shared static fields. It then hands out the first workspace whose lock can be acquired, and
 * listWorkspaces reports both caches.
 */
package com.tormerel.markup;

import com.esri.arcgis.carto.IElement;
import com.esri.arcgis.carto.IFeatureLayer;
import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.carto.IMapLayerInfo;
import com.esri.arcgis.carto.IMapLayerInfos;
import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.carto.IMapServerDataAccess;
import com.esri.arcgis.carto.IMapServerInfo;
import com.esri.arcgis.carto.ITextElement;
import com.esri.arcgis.carto.TextElement;
import com.esri.arcgis.display.ITextSymbol;
import com.esri.arcgis.display.SimpleDisplay;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IFeatureClassProxy;
import com.esri.arcgis.geometry.Envelope;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.system.ILongArray;
import com.tormerel.comm.beans.esri.Array_Of_Coords;
import com.tormerel.comm.beans.esri.Array_Of_Double;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.comm.beans.esri.Type_Symbol_Ts;
import com.tormerel.comm.beans.ssc.Enum_Status_Info_Type;
import com.tormerel.comm.beans.ssc.Type_Markup_Elements;
import com.tormerel.comm.beans.ssc.Type_Workspace_Info;
import com.tormerel.constant.IntConstants;
import com.tormerel.esri.convert.Converters;
import com.tormerel.layer.ConfigurableLayer;
import com.tormerel.layer.MapWrapper;
import com.tormerel.layer.MapWrapperRegistry;
import com.tormerel.e.table.AnnotationSource;
import com.tormerel.e.table.FeatureTable;
import com.tormerel.e.table.SpatialFeatureSource;
import com.tormerel.comm.geometry.coordinate.CoordinateBuilder;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.measure.IDisplay;
import com.tormerel.measure.UnitUtil;
import com.tormerel.unit.IAngle;
import com.tormerel.unit.angle.Angles;
import com.tormerel.unit.resolution.Resolutions;
import com.tormerel.util.TrackingUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MarkupFactory
{
    /**
     * Compared with IntConstants.SECOND to decide whether multi-line text is shifted.
     */
    private final int/*LabelPosition*/ labelPosition;
    private final Type_Polyline polyline;
    private final Type_Point origin;
    private final Type_Point labelPoint;
    private final String text;
    private final Type_Symbol_Ts symbol;
    private final IDisplay display;
    /**
     * The constructor does not set this. toMarkupElements calls it throughout, so withContext must
     * run first.
     */
    private ISoeContext context;

    MarkupFactory(int/*LabelPosition*/ labelPosition, Type_Polyline polyline, Type_Point origin, Type_Point labelPoint, String text, Type_Symbol_Ts symbol, IDisplay display)
    {
        this.labelPosition = labelPosition;
        this.polyline = polyline;
        this.origin = origin;
        this.labelPoint = labelPoint;
        this.text = text;
        this.symbol = symbol;
        this.display = display;
    }
    /**
     * Returns this so the call can be chained straight into toMarkupElements.
     */
    final MarkupFactory withContext(ISoeContext context)
    {
        this.context = context;
        return this;
    }
    /**
     * Both arguments change: the polyline's first path gains the line end point, and the symbol's
     * angle is left at 0. The returned element holds a cloned symbol and one label location.
     */
    final Type_Markup_Elements toMarkupElements()
    {
        try
        {
            Type_Point lineEndPoint = new Type_Point();

            // get label box dimensions using a text element created from the
            // same text/symbol properties
            double symbolAngle = symbol.getAngle();
            // The angle is zeroed so the measured box is unrotated. The saved angle still feeds
            // labelRotation.
            symbol.setAngle(0.0);
            ITextSymbol textSymbol = Converters.toTextSymbol(symbol, context);
            // The text element uses the same symbol and text as the label and sits at the label
            // point, so its bounds give the label box.
            ITextElement textElement = context.createObject(ITextElement.class, TextElement.class);
            textElement.setSymbol(textSymbol);
            IElement element = (IElement) textElement;
            element.setGeometry(Converters.toPoint(labelPoint, context));

            // Counts lines by splitting on newlines. "a\nb\nc" gives 3, and trailing empty parts
            // are dropped by split, so "a\n" gives 1.
            int lines = text.split("\\n").length;

            IAngle angleToRotation = display.getRotation();
            // Label rotation is the symbol angle relative to the display rotation. For example, a
            // symbol at 30 degrees on a display rotated 10 degrees gives 20 degrees.
            IAngle labelRotation = Angles.fromDegreeValue(symbolAngle - angleToRotation.getDegreeValue());

            textElement.setText(text);
            com.esri.arcgis.display.IDisplay esriDisplay = context.createObject(com.esri.arcgis.display.IDisplay.class, SimpleDisplay.class);
            IEnvelope envelope = context.createObject(IEnvelope.class, Envelope.class);

            // queryBounds fills the envelope with the element's extent as drawn on a new
            // SimpleDisplay.
            element.queryBounds(esriDisplay, envelope);

            // label box size converted to map units
            double width = envelope.getWidth();
            double height = envelope.getHeight();
            // One scale factor, taken at low resolution in the display's length unit, converts
            // both box width and height.
            double unitsPerDot = UnitUtil.getUnitsPerDot(Resolutions.LOW, display.getLengthUnit(), 1.0);
            // whunits[0] is the box width and whunits[1] is the box height, both in the display
            // length unit.
            double[] whunits = new double[] { width * unitsPerDot, height * unitsPerDot };

            // adjust element geometry within box based on defined label position
            double labelHeightOffsetPerLine = (whunits[1] / lines);
            double positionOffsetX = 0.0;
            double positionOffsetY = 0.0;
            // The label shifts only for position SECOND with more than one line. For example, 3
            // lines of height 10 at rotation 0 give offsetX sin(0)*20 = 0 and offsetY cos(0)*20 =
            // 20.
            if (labelPosition == IntConstants.SECOND && lines > 1)
            {
                // shift by the height of all lines but one
                positionOffsetX = Math.sin(-labelRotation.getRadianValue()) * (whunits[1] - labelHeightOffsetPerLine);
                positionOffsetY = Math.cos(-labelRotation.getRadianValue()) * (whunits[1] - labelHeightOffsetPerLine);
            }

            // now based on the angle between origin and label point, choose
            // label direction and extend line
            LabelDirection labelDirection; // left or right of label anchor point on polyline

            // NOTE on sign/value of "angle[s]":
            // Angle [from connection] is counter clockwise: 0 is east, 90 is
            // north, 180 is west, -90 is south.
            // But label and map rotation are positive clockwise while angle is
            // counter clockwise. Therefore the signs of angles are changed in
            // components of math functions: sin(-angle), cos(-angle)

            IAngle labelDirectionAngle = Angles.fromConnection(
                    CoordinateBuilder.xy(origin.getX(), origin.getY()).id(0).build(),
                    CoordinateBuilder.xy(labelPoint.getX(), labelPoint.getY()).id(1).build());

            // The origin-to-label angle is taken relative to the display rotation. With no
            // rotation, a label point to the north-east (45 degrees) has a cosine of about 0.707
            // and goes FORWARD. A label point due west (180 degrees) has a cosine of -1 and goes
            // BACKWARD.
            double directionAngle = labelDirectionAngle.getRadianValue() - angleToRotation.getRadianValue();
            if (Math.cos(directionAngle) >= 0) // to the right
            {
                labelDirection = LabelDirection.FORWARD;
            }
            else // to the left
            {
                labelDirection = LabelDirection.BACKWARD;
            }

            double labelX;
            double labelY;
            // The case numbers come from LabelDirectionSwitchMap: 1 for FORWARD, 2 for BACKWARD.
            // Any other value hits the AssertionError.
            switch (LabelDirectionSwitchMap.switchMap[labelDirection.ordinal()])
            {
            case 1: // forward
                // The line end lies one label width along the rotated baseline. For example, width
                // 50 at rotation 0 gives (labelPoint.x + 50, labelPoint.y).
                lineEndPoint.setX(labelPoint.getX() + Math.cos(-labelRotation.getRadianValue()) * whunits[0]);
                lineEndPoint.setY(labelPoint.getY() - Math.sin(-labelRotation.getRadianValue()) * whunits[0]);

                // apply label position offset for free-label
                labelX = labelPoint.getX() + positionOffsetX;
                // Forward labels are anchored at the label point itself, plus any multi-line
                // offset.
                labelY = labelPoint.getY() + positionOffsetY;
                break;
            case 2: // backward
                // Mirrors the forward case: the end point lies one width behind the label point,
                // e.g. (labelPoint.x - 50, labelPoint.y) at rotation 0.
                lineEndPoint.setX(labelPoint.getX() - Math.cos(-labelRotation.getRadianValue()) * whunits[0]);
                lineEndPoint.setY(labelPoint.getY() + Math.sin(-labelRotation.getRadianValue()) * whunits[0]);

                // apply label position offset for free-label
                labelX = lineEndPoint.getX() + positionOffsetX;
                // Backward labels are anchored at the line end point rather than at labelPoint, so
                // the text box spans from there back to the label point.
                labelY = lineEndPoint.getY() + positionOffsetY;
                break;
            default:
                throw new AssertionError("labelDirection");
            }

            // Only the first path is extended, and the point is appended to its list in place, so
            // the caller's polyline grows by one vertex.
            List paths = polyline.getPaths();
            List points = ((Array_Of_Coords) paths.get(0)).getPoints();

            // A vertex is stored as a two-element double list, x first and then y.
            Array_Of_Double coord = new Array_Of_Double();
            List doubles = coord.getDoubles();
            doubles.add(lineEndPoint.getX());
            doubles.add(lineEndPoint.getY());

            points.add(coord);

            // The returned symbol is a clone that carries the label rotation in degrees, while the
            // original keeps the 0 angle set above.
            Type_Symbol_Ts labelSymbol = (Type_Symbol_Ts) symbol.clone();
            labelSymbol.setAngle(labelRotation.getDegreeValue());

            Type_Point labelLocation = new Type_Point();
            labelLocation.setX(labelX);
            labelLocation.setY(labelY);
            // The location takes the label point's spatial reference.
            labelLocation.setSpatialReference(labelPoint.getSpatialReference());

            Type_Markup_Elements e = new Type_Markup_Elements();
            e.setSymbol(labelSymbol);
            e.getGeometries().add(labelLocation);
            return e;
        }
        catch (Exception e)
        {
            // Any exception in the block is rethrown wrapped as an ERROR_CONVERSION unchecked
            // exception.
            RuntimeException ce = context.getUncheckedException(e, ELogCode.ERROR_CONVERSION, "failed to create free label");
            throw ce;
        }
    }
    /**
     * Shared cache filled by getMarkupWorkspace on first use. null means it is not built yet, or
     * it was reset after a RuntimeException during the build.
     */
    private static List workspaces; // list of MarkupWorkspace
    /**
     * Maps a group layer name, or the key noworkspaces, to the RuntimeException that explains why
     * no workspace was built for it.
     */
    private static Map workspaceErrors;
    /**
     * Lists info for each cached workspace, followed by one entry per recorded init error. Before
     * the first getMarkupWorkspace call both caches are null, so the list is empty.
     */
    public static List listWorkspaces()
    {
        List workspaceInfos = new ArrayList();
        if (workspaces != null)
        {
            for (Iterator workspaceIter = workspaces.iterator(); workspaceIter.hasNext();)
            {
                MarkupWorkspace workspace = (MarkupWorkspace) workspaceIter.next();
                workspaceInfos.add(workspace.getWorkspaceInfo());
            }
        }
        if (workspaceErrors!=null)
        {
        	for (Iterator<Map.Entry<Object,Throwable>> iterator = workspaceErrors.entrySet().iterator(); iterator.hasNext();)
			{
				Map.Entry<Object,Throwable> entry = iterator.next();
				// Each error entry holds only the group name, the error in JSON form and the
				// markup workspace type.
				Type_Error error = TrackingUtil.getJSONError(entry.getValue());
				Type_Workspace_Info workspaceInfo = new Type_Workspace_Info();
				workspaceInfo.setName((String) entry.getKey());
				workspaceInfo.setInit_Error(error);
				workspaceInfo.setType(Enum_Status_Info_Type.WORKSPACE___MARKUP);
				workspaceInfos.add(workspaceInfo);
			}
        }
        return workspaceInfos;
    }
    /**
     * Returns true when every source's workspace isSameAs the first one's; an empty or one-element
     * collection gives true. Each source is compared only with the first, so A, A, B returns false
     * when it reaches B.
     */
    protected static boolean allSameWorkspace(Collection featureTables)
    {
        Iterator ftIter = featureTables.iterator();
        boolean first = true;
        SpatialFeatureSource last = null;
        while (ftIter.hasNext())
        {
            SpatialFeatureSource spatialFeatureSource = (SpatialFeatureSource) ftIter.next();
            if (first)
            {
                last = spatialFeatureSource;
            }
            else
            {
                // every source is compared with the first one
                if (!last.getWorkspace().isSameAs(spatialFeatureSource.getWorkspace()))
                {
                    return false;
                }
            }
            first = false;
        }
        return true;
    }
    /**
     * Resolves the feature class through the own map wrapper's layer tree. If that throws,
     * including for a non-feature layer, it logs a warning and falls back to the map server's data
     * source for the same layer id in the default map.
     */
    public static IFeatureClass getFeatureClass2(int layerId, ISoeContext context)
    {
        try
        {
            MapWrapper mw = MapWrapperRegistry.getOwnWrapper(context);
            ConfigurableLayer l = (ConfigurableLayer) mw.getLayerTree().getNode(layerId);
            ILayer layer = l.getLayer(context);
            if (layer instanceof IFeatureLayer)
            {
                return ((IFeatureLayer) layer).getFeatureClass();
            }
            else
            {
                // This exception is raised inside the try, so the catch below takes it and it
                // leads to the data-access fallback instead of reaching the caller.
                RuntimeException ce = context.getUncheckedException((Throwable) null, ELogCode.ERROR_LAYER_PROPERTIES, "invalid layer type (name: %s, expected: %s, invalid: %s)",
                        layer.getName(), IFeatureLayer.class.getSimpleName(), layer.getClass().getSimpleName());
                throw ce;
            }
        }
        catch (Exception e)
        {
        	IFeatureClassProxy fe;
        	RuntimeException ce = context.getUncheckedException(e, ELogCode.ERROR_LAYER_PROPERTIES, "failed to retrieve layer feature class");
        	// The first failure is only logged as a warning. The caller sees an exception only if
        	// the fallback fails too.
        	context.getLog().warn(ELogCategory.MAP, ce );

            // fall back to the map server's data source for the layer
            IMapServer server = (IMapServer) context.getServerObject();
            // The same server object is used both as IMapServer for the default map name and as
            // IMapServerDataAccess for the data source.
            IMapServerDataAccess dataAccess = (IMapServerDataAccess) server;
        	try
        	{
        		// Only an IOException from this fallback reaches the caller, as an
        		// ERROR_LAYER_PROPERTIES unchecked exception.
        		fe = new IFeatureClassProxy(dataAccess.getDataSource(server.getDefaultMapName(), layerId));
        	}
        	catch (IOException ioe)
        	{
        		throw context.getUncheckedException(ioe, ELogCode.ERROR_LAYER_PROPERTIES, "failed to retrieve map server feature class (layer id: %s)", layerId);
        	}

        	return fe;
        }
    }
    /**
     * Builds the cache on the first call, then returns the first cached workspace whose lock it
     * acquires. Layers named with the prefix syn_markup are candidate groups, and each group's
     * feature sub-layers are typed by name. A group becomes a workspace only if
     * LayerType.isComplete accepts its types and all its feature sources share one workspace;
     * otherwise it is recorded in workspaceErrors.
     */
    public static MarkupWorkspace getMarkupWorkspace(ISoeContext context)
    {
        // The build runs once. Later calls go straight to lock acquisition, even when the build
        // produced only errors.
        if (workspaces == null)
        {
            IMapServer server = (IMapServer) context.getServerObject();            
            try
            {
            // Both caches are assigned before the scan, so partial results stay visible unless a
            // RuntimeException resets them.
            workspaces = new ArrayList(); // search for multiple workspaces
            workspaceErrors = new HashMap();
            IMapServerInfo mapServerInfo = server.getServerInfo(server.getDefaultMapName());
            IMapLayerInfos mapLayerInfos = mapServerInfo.getMapLayerInfos();
            int layerCount = mapLayerInfos.getCount();
            // Maps each layer ID to its position in mapLayerInfos. Sub-layers are listed by ID,
            // but getElement takes a position.
            Map /* Integer, Integer */ layerIdMap = new LinkedHashMap();
            List groupLayerIds = new ArrayList();
            for (int i = 0; i < layerCount; i++)
            {
                IMapLayerInfo mapLayerInfo = mapLayerInfos.getElement(i);
                layerIdMap.put(mapLayerInfo.getID(), i);
                String layerName = mapLayerInfo.getName();
                // Group layers are stored by position i, not by ID, and getElement reads them
                // below.
                if (layerName.startsWith("syn_markup"))
                {
                    // group layer that is a potential markup workspace
                    groupLayerIds.add(i);
                }
            }
            if (!groupLayerIds.isEmpty())
            {
                for (Iterator idsIter = groupLayerIds.iterator(); idsIter.hasNext();)
                {
                    int groupLayerId = (Integer) idsIter.next();
                    Map typedLayers = new LinkedHashMap();
                    IMapLayerInfo mapLayerInfo = mapLayerInfos.getElement(groupLayerId);
                    // Sub-layer entries are layer IDs, which layerIdMap translates into positions.
                    ILongArray subLayers = mapLayerInfo.getSubLayers();
                    int subLayerCount = subLayers.getCount();
                    // group layer name is used for error reporting
                    String groupLayerName = null;
                    groupLayerName = mapLayerInfo.getName();
                    for (int j = 0; j < subLayerCount; j++)
                    {
                        int subLayerId;
                        try
                        {
                            subLayerId = subLayers.getElement(j);
                        }
                        catch (IOException ioe)
                        {
                            throw context.getUncheckedException(ioe, ELogCode.ERROR_WORKSPACE, "failed to read sub-layers (group layer name: %s)", groupLayerName);
                        }
                        Integer index = (Integer) layerIdMap.get(subLayerId);
                        mapLayerInfo = mapLayerInfos.getElement(index);
                        if (mapLayerInfo.isFeatureLayer())
                        {
                            // Keeps only feature sub-layers whose names LayerType recognizes. A
                            // later sub-layer of the same type replaces the earlier one in
                            // typedLayers.
                            LayerType layerType = LayerType.fromLayerName(mapLayerInfo.getName());
                            if (layerType!=null)
                            {
                            	typedLayers.put(layerType, mapLayerInfo);
                            }
                        }
                    }
                    // An incomplete set records an error under the group name instead of throwing,
                    // so the remaining groups are still processed.
                    if (LayerType.isComplete(typedLayers.keySet()))
                    {
                        Map layerMap = new LinkedHashMap();
                        for (Iterator iterator = typedLayers.keySet().iterator(); iterator.hasNext();)
                        {
                            LayerType layerType = (LayerType) iterator.next();
                            IMapLayerInfo l = (IMapLayerInfo) typedLayers.get(layerType);
                            // Feature classes are resolved only for complete groups, in
                            // typedLayers insertion order.
                            IFeatureClass fc = getFeatureClass2(l.getID(), context);
                            layerMap.put(layerType, layerType.createFeatureSource(fc, context));
                        }
                        // Only groups whose sources all share one workspace are built. A mismatch
                        // is recorded, not thrown.
                        if (allSameWorkspace(layerMap.values()))
                        {
                            // The sub-layer loop overwrote mapLayerInfo, so the group's own info
                            // is fetched again for the workspace name.
                            mapLayerInfo = mapLayerInfos.getElement(groupLayerId);
                            AnnotationSource annotationFeatureTable = (AnnotationSource) layerMap.get(LayerType.SYN_ANNOTATION);
                            IMapLayerInfo gl = (IMapLayerInfo) typedLayers.get(LayerType.SYN_ANNOTATION);
                            AnnotationMarkupLayer annotationLayer = new AnnotationMarkupLayer(annotationFeatureTable, gl);
                            FeatureTable pointFeatureTable = (FeatureTable) layerMap.get(LayerType.SYN_POINT);
                            gl = (IMapLayerInfo) typedLayers.get(LayerType.SYN_POINT);
                            PointMarkupLayer pointLayer = new PointMarkupLayer(pointFeatureTable, gl);
                            FeatureTable polylineFeatureTable = (FeatureTable) layerMap.get(LayerType.SYN_POLYLINE);
                            gl = (IMapLayerInfo) typedLayers.get(LayerType.SYN_POLYLINE);
                            PolylineLayer linestringLayer = new PolylineLayer(polylineFeatureTable, gl);
                            FeatureTable polygonFeatureTable = (FeatureTable) layerMap.get(LayerType.SYN_POLYGON);
                            gl = (IMapLayerInfo) typedLayers.get(LayerType.SYN_POLYGON);
                            PolygonLayer polygonLayer = new PolygonLayer(polygonFeatureTable, gl);
                            // The workspace takes its underlying workspace from the annotation
                            // source. allSameWorkspace has confirmed the other sources share it.
                            MarkupWorkspace workspace = new MarkupWorkspace(mapLayerInfo.getName(), annotationFeatureTable.getWorkspace(), annotationLayer, pointLayer, linestringLayer, polygonLayer);
                            workspaces.add(workspace);
                        }
                        else
                        {
                            StringBuilder builder = new StringBuilder();
                            // Each feature class is listed with its workspace kind and properties,
                            // so the differing one can be spotted.
                            builder.append(String.format("failed to create markup workspace since not all layers within a potential markup workspace point to the same actual workspace (workspace / group layer name: %s)%n", groupLayerName));
                            for (Iterator iterator = layerMap.values().iterator(); iterator.hasNext();)
                            {
                                SpatialFeatureSource layer = (SpatialFeatureSource) iterator.next();
                                builder.append(String.format("feature class (name: %s, workspace type: %s, workspace properties: %s)%n", layer.getName(), layer.getWorkspace().getKind(), layer.getWorkspace().getProperties()));
                            }
                            RuntimeException ce = context.getUncheckedException(null, ELogCode.ERROR_WORKSPACE, builder.toString());
                            workspaceErrors.put(groupLayerName, ce);
                        }
                    }
                    else
                    {
                        RuntimeException ce = context.getUncheckedException(null, ELogCode.ERROR_WORKSPACE,
                                "failed to create markup workspace since not all required feature types were resolvable (workspace / group layer name: %s)", groupLayerName);
                        workspaceErrors.put(groupLayerName, ce);
                    }
                }
            }
            else
            {
                RuntimeException ce = context.getUncheckedException(null, ELogCode.ERROR_WORKSPACE,
                        "failed to create any markup workspaces since no potential markup workspaces could be found (group layer name must start with \"syn_markup\")");
                // With no candidate group at all, one error is stored under the key noworkspaces.
                workspaceErrors.put("noworkspaces", ce);
            }
            }
            catch (RuntimeException e)
            {
                // Clearing both caches makes the next call retry the whole scan. The exception is
                // still rethrown.
                workspaces = null;
                workspaceErrors = null;
                throw e;
            }
        }
        // Workspaces are tried in order and the first lock acquired wins. If none can be locked,
        // the exception lists one line per workspace.
        if (!workspaces.isEmpty())
        {
            StringBuilder builder = new StringBuilder(String.format("failed to get markup-workspace for the following reasons(s)%n"));
            for (Iterator iterator = workspaces.iterator(); iterator.hasNext();)
            {
                MarkupWorkspace workspace = (MarkupWorkspace) iterator.next();
                if (workspace.acquireLock(context))
                {
                    return workspace;
                }
                else
                {
                    builder.append(String.format("failed to acquire lock for workspace (%s)%n", workspace.getName()));
                }
            }
            RuntimeException ce = context.getUncheckedException(null, ELogCode.ERROR_WORKSPACE, builder.toString());
            throw ce;
        }
        else
        {
            StringBuilder builder = new StringBuilder(String.format("failed to get markup-workspace for the following reasons(s)%n"));
            // Otherwise every recorded init error is joined into the message, one "name - message"
            // line each.
            if (workspaceErrors!=null && !workspaceErrors.isEmpty())
            {
                for (Iterator iterator = workspaceErrors.entrySet().iterator(); iterator.hasNext();)
                {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    RuntimeException error = (RuntimeException) entry.getValue();
                    builder.append(String.format("%s - %s%n", entry.getKey(), error.getMessage()));
                }
            }
            else
            {
                builder.append(String.format("no markup init errors available - failed for unknown reasons%n"));
            }
            RuntimeException ce = context.getUncheckedException(null, ELogCode.ERROR_WORKSPACE, builder.toString());
            throw ce;
        }
    }
}
