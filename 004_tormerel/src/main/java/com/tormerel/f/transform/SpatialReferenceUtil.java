/*
 * Converts between the service's synthetic spatial-reference and geotransformation beans and the
 * ArcObjects objects, resolving by WKID first and WKT second. Resolution failures are logged as
 * warnings or ignored, and the methods return null rather than throw. The WKID and WKT lookups
 * feed toSpatialReferenceSynDetailed, which builds the bean and recurses one level for the
 * underlying geographic system. Separately, an instance maps x/y coordinates to grid columns and
 * rows from a top-left origin and a cell size, and back to cell centers and edges.
 */
package com.tormerel.f.transform;

import com.esri.arcgis.geometry.GeoTransformationOperationSet;
import com.esri.arcgis.geometry.GeographicCoordinateSystem;
import com.esri.arcgis.geometry.IESRISpatialReference;
import com.esri.arcgis.geometry.IGeoTransformation;
import com.esri.arcgis.geometry.IGeoTransformationOperationSet;
import com.esri.arcgis.geometry.IGeoTransformationProxy;
import com.esri.arcgis.geometry.IGeographicCoordinateSystem;
import com.esri.arcgis.geometry.IProjectedCoordinateSystem;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.geometry.ISpatialReferenceAuthorityProxy;
import com.esri.arcgis.geometry.ISpatialReferenceFactory;
import com.esri.arcgis.geometry.ISpatialReferenceInfo;
import com.esri.arcgis.geometry.ProjectedCoordinateSystem;
import com.esri.arcgis.geometry.SpatialReferenceEnvironment;
import com.esri.arcgis.system.IXMLSerializer;
import com.esri.arcgis.system.XMLSerializer;
import com.tormerel.arrays.GeoTransformationHolder;
import com.tormerel.arrays.IntHolder;
import com.tormerel.e.table.GeoTransformRef;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.ssc.Enum_Sr_Type;
import com.tormerel.comm.beans.ssc.Type_Geotransformation_Syn;
import com.tormerel.comm.beans.ssc.Type_Spatial_Reference_Syn;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.terrain.CellSize;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.util.SoeSonarSootherUtil;
import com.tormerel.util.StringUtil;

public class SpatialReferenceUtil {

	/**
	 * Cell size of the grid; its pixel width and height divide coordinate offsets in every
	 * column/row calculation.
	 */
	private final CellSize tiling;
	/**
	 * Grid origin at the top-left corner: columns count rightward from its x, rows count downward
	 * from its y; both coordinates must be Double values, as they are cast and unboxed.
	 */
	private final ICoordinate origin;
	
	/**
	 * WKID wins over WKT when both are set; a bean that gives only source and target references,
	 * or nothing at all, yields null, as does any lookup that fails.
	 */
	public static IGeoTransformation toGeoTransformation(Type_Geotransformation_Syn synTransformation, ISoeContext context) {
		IGeoTransformation transform = null;
		
		if (synTransformation.getWkid() != null)
			transform = geoTransformationFromWkid(synTransformation.getWkid(), context);
		else if (synTransformation.getWkt() != null)
			transform = parseGeoTransformationWkt(synTransformation.getWkt(), context);
		else if (synTransformation.getFrom_Sr() != null && synTransformation.getTo_Sr() != null) {
			// no transformation is derived from source and target references
		}
		
		return transform;
	}
	
	private static IGeoTransformation parseGeoTransformationWkt(String wkt, ISoeContext context) {
		try {
			// escape the WKT so it stays plain element text
			String escapedWkt = wkt.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
			String strXml = StringUtil.getMessage("<GeoTransformation xsi:type='typens:GeoTransformation' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:typens='http://www.esri.com/schemas/ArcGIS/10.1'><WKT>%s</WKT></GeoTransformation>", escapedWkt);
			IXMLSerializer serializer = context.createObject(IXMLSerializer.class, XMLSerializer.class);
			// The serializer rebuilds the geotransformation object from the XML, and the proxy on
			// the next line exposes it through the geotransformation interface.
			Object objGeoTransform = serializer.loadFromString(strXml, null, null);
			IGeoTransformationProxy geoTransformation = new IGeoTransformationProxy(objGeoTransform);
			return geoTransformation;
		} catch (Throwable t) {
			RuntimeException rt = context.getUncheckedException(t, ELogCode.ERROR_GEOTRANSFORMATION, "failed to parse geotransformation (wkt: %s)", wkt);
			context.getLog().warn(ELogCategory.MAP, rt);
		}
		return null;
	}
	
	private static IGeoTransformation geoTransformationFromWkid(int wkid, ISoeContext context) {
		try {
			ISpatialReferenceFactory srf = context.createObject(ISpatialReferenceFactory.class, SpatialReferenceEnvironment.class);
			IGeoTransformation geoTrans = srf.createGeoTransformation(wkid);
			return geoTrans;
		} catch (Throwable t) {
			RuntimeException rt = context.getUncheckedException(t, ELogCode.ERROR_GEOTRANSFORMATION, "failed to parse geotransformation (EPSG: %s)", wkid);
			context.getLog().warn(ELogCategory.MAP, rt);
		}
		return null;
	}
	
	/**
	 * Returns a bean holding at least the name, plus the WKID when the authority code is positive
	 * and the source and target references when both are known; any other failure logs a warning
	 * and returns null.
	 */
	public static Type_Geotransformation_Syn fromGeoTransformation(IGeoTransformation geoTransformation, ISoeContext context) {
		
		try {
			Type_Geotransformation_Syn result = new Type_Geotransformation_Syn();
			
			result.setName(geoTransformation.getName());
			
			try {
				ISpatialReferenceAuthorityProxy proxy = new ISpatialReferenceAuthorityProxy(geoTransformation);
				int wkid = proxy.getCode();
				if (wkid > 0) {
					result.setWkid(wkid);
				}
			} catch (Throwable t) {
				// A transformation without an authority code leaves the WKID unset instead of
				// failing the whole conversion.
				SoeSonarSootherUtil.forgetException(t);
			}
			
			// One-element arrays serve as out-parameters that getSpatialReferences fills with the
			// source and target references.
			ISpatialReference[] outSpatailRef1 = new ISpatialReference[1];
			ISpatialReference[] outSpatailRef2 = new ISpatialReference[1];
			geoTransformation.getSpatialReferences(outSpatailRef1, outSpatailRef2);
			
			if (outSpatailRef1[0] == null || outSpatailRef2[0] == null)
				return result;
			
			// Source and target are built without WKT, so they carry only WKID and name.
			Type_Spatial_Reference_Syn from = toSpatialReferenceSynDetailed(outSpatailRef1[0], false, context);
			Type_Spatial_Reference_Syn to = toSpatialReferenceSynDetailed(outSpatailRef2[0], false, context);
		
			result.setFrom_Sr(from);
			result.setTo_Sr(to);
			
			return result;
		} catch (Throwable t) {
			RuntimeException rt = context.getUncheckedException(t, ELogCode.ERROR_GEOTRANSFORMATION, "failed to parse geotransformation props (%s)", String.valueOf(geoTransformation));
			context.getLog().warn(ELogCategory.MAP, rt);
		}
		return null;
	}
	
	
	/**
	 * Registers the transformation for the WKID under both entries 0 and 1 of an operation set,
	 * then asks that set for the entry matching the geographic systems under source and target.
	 * The result wraps the transformation found and the direction flag reported with it. Each
	 * projected reference is reduced to its geographic system first.
	 */
	public static GeoTransformRef createTransformation(ISpatialReference source, ISpatialReference target, int nWkidTrans, ISoeContext context) {
		
		IGeoTransformation geoTransform = geoTransformationFromWkid(nWkidTrans, context);
		
		IntHolder hasDirection = new IntHolder();
		GeoTransformationHolder geoHolder = new GeoTransformationHolder();
		
		IGeographicCoordinateSystem sourceCoordinateSystem = toGeographicCoordinateSystem(source, context);
		IGeographicCoordinateSystem targetCoordinateSystem = toGeographicCoordinateSystem(target, context);
		
		IGeoTransformationOperationSet transformationOperationSet = context.createObject(IGeoTransformationOperationSet.class, GeoTransformationOperationSet.class);
		transformationOperationSet.set(0, geoTransform);
		transformationOperationSet.set(1, geoTransform);
		// Reset runs after the entries are set, before get queries the set.
		transformationOperationSet.reset();
		transformationOperationSet.get(sourceCoordinateSystem, targetCoordinateSystem, hasDirection.getInts(), geoHolder.getTransformations());
		

		return new GeoTransformRef(geoHolder.getTransformation(), hasDirection.getValue(), context);
	}
	
	public SpatialReferenceUtil(ICoordinate colRowOrigin, CellSize tiling) {
		this.tiling = tiling;
		this.origin = colRowOrigin;
	}
	
	public int columnOf(double x) {
		// Floor keeps cells left of the origin negative: origin x 100, width 10: x 125 gives
		// floor(2.5) = 2 and x 95 gives floor(-0.5) = -1.
		int x_index = (int)Math.floor((x - (Double) origin.getX()) / (tiling.getPixelWidth()));
		return x_index;
	}
	
	public int rowOf(double y) {
		// Rows grow as y falls: origin y 500, height 10, y 480 gives floor(2.0) = 2, so a point on
		// a boundary belongs to the lower row, whose max y is 480.
		int y_index = (int)Math.floor(((Double) origin.getY() - y) / (tiling.getPixelHeight()));
		return y_index;
	}
	
	public double columnCenterX(int column) {
		// Inverse of columnOf at the cell middle: origin 100, width 10, column 2 gives 100 + 2.5 *
		// 10 = 125.
		double x = (Double) origin.getX() + (column + .5) * tiling.getPixelWidth();
		return x;
	}
	
	public double rowCenterY(int row) {
		// Origin 500, height 10, row 2 gives 500 - 2.5 * 10 = 475; rowMinY is then 470 and rowMaxY
		// 480.
		double y = (Double) origin.getY() - (row + .5) * tiling.getPixelHeight();
		return y;
	}
	
	public double columnMinX(int column) {
		double x = columnCenterX(column) - tiling.getPixelWidth() / 2;
		return x;
	}
	
	public double columnMaxX(int column) {
		double x = columnCenterX(column) + tiling.getPixelWidth() / 2;
		return x;
	}
	
	public double rowMinY(int row) {
		double y = rowCenterY(row) - tiling.getPixelHeight() / 2;
		return y;
	}
	
	public double rowMaxY(int row) {
		double y = rowCenterY(row) + tiling.getPixelHeight() / 2;
		return y;
	}
	

	/**
	 * Tries the WKID, then the latest WKID, then the WKT, moving to the next source only when the
	 * previous one resolves to null; the WKT path returns null when the text does not parse.
	 */
	public static Type_Spatial_Reference_Syn toSpatialReferenceSyn(Type_Spatial_Reference sref, ISoeContext context) {
		Type_Spatial_Reference_Syn syn;

		if (sref.getWkid() != null) {
			syn = spatialReferenceSynFromWkid(sref.getWkid(), context);
			if (syn != null)
				return syn;
		}
		if (sref.getLatestWkid() != null) {
			syn = spatialReferenceSynFromWkid(sref.getLatestWkid(), context);
			if (syn != null)
				return syn;
		}
		if (sref.getWkt() != null) {
			ISpatialReference spatialRef = SpatialReferenceUtil.parseSpatialReference(sref.getWkt(), context);
			syn = toSpatialReferenceSynDetailed(spatialRef, true, context);
			if (syn != null)
				return syn;
		}
		return null;
	}

	public static String exportWkt(ISpatialReference spatialRef, ISoeContext context) {

		// The array is the out-parameter of the export and is preset to a marker, so a failed
		// export returns "WKT_UNRESOLVABLE" instead of null; the second array receives a byte
		// count that is discarded.
		String[] wkt = { "WKT_UNRESOLVABLE" };
		try {
			// A reference that is not an IESRISpatialReference fails this cast, which is caught
			// like an export failure.
			IESRISpatialReference esriSpatialReference = (IESRISpatialReference)spatialRef;
			esriSpatialReference.exportToESRISpatialReference(wkt, (new int[1]));
		} catch (Throwable t) {
			RuntimeException rt = context.getUncheckedException(t, ELogCode.ERROR_SPATIAL_REFERENCE, "failed to evaluate WKT from spatial reference (%s)", String.valueOf(spatialRef));
			context.getLog().warn(ELogCategory.MAP, rt);
		}
		
		return wkt[0];
	}

	/**
	 * A projected system yields its geographic system, a geographic one is returned as is, and
	 * anything else, including null, gives null.
	 */
	public static IGeographicCoordinateSystem toGeographicCoordinateSystem(ISpatialReference spatialRef, ISoeContext context) {
		if (spatialRef instanceof IProjectedCoordinateSystem)
			try {
				return ((IProjectedCoordinateSystem)spatialRef).getGeographicCoordinateSystem();
			} catch(Throwable t) {
				SoeSonarSootherUtil.forgetException(t);
				RuntimeException rt = context.getUncheckedException(t, ELogCode.ERROR_SPATIAL_REFERENCE, "failed to evaluate geographic coordinate system (%s)", String.valueOf(spatialRef));
				context.getLog().warn(ELogCategory.MAP, rt);
				return null;
			}
		else if (spatialRef instanceof IGeographicCoordinateSystem)
			return ((IGeographicCoordinateSystem)spatialRef);
		return null;
	}

	public static ISpatialReference toSpatialReference(Type_Spatial_Reference_Syn sref, ISoeContext context) {
		// A WKID is required even though a WKT may be present; the WKT is tried only when that
		// WKID does not resolve.
		if (sref == null || sref.getWkid() == null)
			return null;
		ISpatialReference result = spatialReferenceFromWkid(sref.getWkid(), context);
		if (result == null)
			result = parseSpatialReference(sref.getWkt(), context);
		return result;
	}

	public static Type_Spatial_Reference_Syn toSpatialReferenceSynWithWkt(ISpatialReference sref, ISoeContext context) {
		return toSpatialReferenceSynDetailed( sref, true, context);
	}

	public static Type_Spatial_Reference_Syn spatialReferenceSynFromWkid(int wkid, ISoeContext context) {
		ISpatialReference spatialRef = spatialReferenceFromWkid(wkid, context);
		if (spatialRef == null) return null;
		return toSpatialReferenceSynDetailed(spatialRef, true, context);
	}

	/**
	 * Projected import is tried first; geographic WKT makes it throw and falls through to a
	 * geographic import, and when both fail, null is returned without a log entry.
	 */
	public static ISpatialReference parseSpatialReference(String wkt, ISoeContext context) {
		if (wkt == null || wkt.trim().isEmpty())
			return null;
		
		try {
			IProjectedCoordinateSystem result = context.createObject(IProjectedCoordinateSystem.class, ProjectedCoordinateSystem.class);
			((IESRISpatialReference) result).importFromESRISpatialReference(wkt, new int[1]);
			return result;
		} catch (Exception e) {
			SoeSonarSootherUtil.forgetException(e);
			try {
				IGeographicCoordinateSystem result = context.createObject(IGeographicCoordinateSystem.class, GeographicCoordinateSystem.class);
				((IESRISpatialReference) result).importFromESRISpatialReference(wkt, new int[1]);
				return result;
			} catch (Exception e2) {
				SoeSonarSootherUtil.forgetException(e2);
			}
		}
		return null;
	}
	
	/**
	 * A WKID is tried as a projected system, then as a geographic one; a WKID that matches neither
	 * returns null silently, while a failure to create the factory is logged.
	 */
	public static ISpatialReference spatialReferenceFromWkid(int wkid, ISoeContext context) {
		try {
			ISpatialReferenceFactory factory = context.createObject(ISpatialReferenceFactory.class, SpatialReferenceEnvironment.class);
			try {
				return factory.createProjectedCoordinateSystem(wkid);
			} catch (Exception e) {
				SoeSonarSootherUtil.forgetException(e);
			}
			try {
				return factory.createGeographicCoordinateSystem(wkid);
			} catch (Exception e) {
				SoeSonarSootherUtil.forgetException(e);
			}
		} catch (Throwable t) {
			SoeSonarSootherUtil.forgetException(t);
			RuntimeException rt = context.getUncheckedException(t, ELogCode.ERROR_SPATIAL_REFERENCE, "failed to parse spatial reference (epsg: %s)", wkid);
			context.getLog().warn(ELogCategory.MAP, rt);
		}
		return null;
	}

	/**
	 * Always sets the factory code and name; with hasWkt it also adds WKT, type, a nested
	 * geographic bean and the coordinate unit's factory code. Any exception discards the partial
	 * bean and returns null.
	 */
	static Type_Spatial_Reference_Syn toSpatialReferenceSynDetailed(ISpatialReference spatialRef, boolean hasWkt, ISoeContext context) {
		if (spatialRef == null) return null;
		try {
			Type_Spatial_Reference_Syn res = new Type_Spatial_Reference_Syn();
			res.setWkid(spatialRef.getFactoryCode());
			res.setName(spatialRef.getName());
			if (hasWkt) {
				res.setWkt(exportWkt(spatialRef, context));
				res.setType(
						spatialRef instanceof IProjectedCoordinateSystem
								? Enum_Sr_Type.PROJECTED
								: spatialRef instanceof IGeographicCoordinateSystem
									? Enum_Sr_Type.GEOGRAPHIC
									: Enum_Sr_Type.UNKNOWN
				);

				// The nested bean is built with hasWkt false, so the recursion stops after one
				// level; a geographic system nests a summary of itself.
				IGeographicCoordinateSystem geo = toGeographicCoordinateSystem(spatialRef, context);
				if (geo != null)
					res.setGeo_Sr(toSpatialReferenceSynDetailed(geo, false, context));
				
				Object lengthUnit = null;
				if (spatialRef instanceof IGeographicCoordinateSystem)
					lengthUnit = ((IGeographicCoordinateSystem)spatialRef).getCoordinateUnit();
				else if (spatialRef instanceof IProjectedCoordinateSystem)
					lengthUnit = ((IProjectedCoordinateSystem)spatialRef).getCoordinateUnit();
				// The unit's factory code is stored as a string; a unit that is not an
				// ISpatialReferenceInfo throws here and makes the whole result null.
				if (lengthUnit != null)
					res.setLengthUnitFactoryCode(String.valueOf(((ISpatialReferenceInfo) lengthUnit).getFactoryCode()));
			}

			return res;
		} catch (Throwable t) {
			SoeSonarSootherUtil.forgetException(t);
			RuntimeException rt = context.getUncheckedException(t, ELogCode.ERROR_SPATIAL_REFERENCE, "failed to parse spatial reference props (%s)", String.valueOf(spatialRef));
			context.getLog().warn(ELogCategory.MAP, rt);
		}
		return null;
	}
}
