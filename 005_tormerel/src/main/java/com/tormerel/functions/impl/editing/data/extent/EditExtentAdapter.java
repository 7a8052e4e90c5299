/*
 * Adjusts the center point and scale of an external edit call before the edit starts. adjustExtent
 * picks one of three paths. If the call carries a single external query with a query or key
 * values, queryExtent asks the resolved query layer for the extent of the matching features and
 * turns it into a center point, unless the client gave a scale. If the client's center point
 * differs from a freshly built one, or the source has a location, zoomToPoint fills in the scale
 * and coordinates and fits the center into the current map image. Otherwise the center point is
 * dropped. When a path returns normally, the external results configuration is then cleared.
 */
package com.tormerel.functions.impl.editing.data.extent;

import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.beans.wocomm_cs.ExtEdit;
import com.tormerel.comm.beans.wocomm_cs.GET_EXTCALL_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Query_Extcall;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.DISPLAY_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.base.display.MapExtent;
import com.tormerel.functions.base.geometry.CenterCalculator;
import com.tormerel.functions.base.geometry.CenterpointScaleConverter;
import com.tormerel.functions.controller.handler.extcall.ExtCallResultsHandler;
import com.tormerel.functions.controller.handler.extcall.QueryExtcallResolver;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.impl.ExtentQuery;
import com.tormerel.functions.impl.imaging.ImageContext;

import java.util.Collections;

/**
 * Adapter for an external call to edit providing extent information.
 */
class EditExtentAdapter
{
    /**
     * Holds only static methods; the constructor sets up no state.
     */
    protected EditExtentAdapter()
    {
    }
    
    /**
     * Adjusts the configuration of the given edit by the given external
     * configuration, either in case of a user defined extent, or for using a
     * speaking example of feature data source.
     */
    static void adjustExtent(final ExtentSource<?> aSource, final ProgressLog aProgressLog, final ExtEdit arExtEdit)
    {
        // The branch methods catch and log most of their own failures, so only what escapes them
        // reaches the catch below.
        try
        {
            // The query path wins over a client center point: when a query is present, zoomToPoint
            // is not run even if the client gave coordinates.
            if (hasExtentQuery(arExtEdit.getGET_EXTCALL_RESULTS()))
            {
                // a query on the key (or speaking example) determines the extent by its results
                queryExtent(aProgressLog, arExtEdit);
            }
            else if (isCustomized(arExtEdit.getCENTERPOINT_SCALE()) || aSource.hasLocation())
            {
                // Reached when the client's values differ from the bean defaults, or when the
                // source can supply its own location.
                zoomToPoint(aSource, aProgressLog, arExtEdit);
            }
            else
            {
                // otherwise default extent configured in that case ignored
                arExtEdit.setCENTERPOINT_SCALE(null);
            }
            
            // do not use this configuration in future
            arExtEdit.setGET_EXTCALL_RESULTS(null);
        }
        catch (final Exception exc)
        {
            // Wraps any escaping exception, such as a ClassCastException from the query layer
            // cast, with the invalid-extent code so the client gets a defined error.
            throw new UncheckedException("Failed to parse the edit external call parameters that determine the extent.", exc, CLIENT_ERROR_CODE.EXTCALL_INVALID_EXTENT);
        }
    }
    
    /**
     * Returns false when there is no results bean, or when it holds zero queries or two or more,
     * so those calls fall through to the point path.
     */
    private static boolean hasExtentQuery(final GET_EXTCALL_RESULTS_Client aExtcallResults)
    {
        if (aExtcallResults != null && aExtcallResults.getQUERY_EXTCALLS().size() == 1)
        {
            final Query_Extcall queryExtcall = aExtcallResults.getQUERY_EXTCALLS().get(0);
            
            // a single external query that provides a query or key values
            return
                !Objects.isVoid(queryExtcall.getQuery())
                    || !Objects.isVoid(queryExtcall.getKEY_EXTCALLS());
        }
        
        return false;
    }
    
    private static void queryExtent(final ProgressLog aProgressLog, final ExtEdit arExtEdit)
    {
        // Read before the try so the catch block can still inspect the client's original values
        // after a failure.
        final CENTERPOINT_SCALE_Client clientExtent = arExtEdit.getCENTERPOINT_SCALE();
        
        try
        {
            final GET_EXTCALL_RESULTS_Client extcallResults = arExtEdit.getGET_EXTCALL_RESULTS();
            // hasExtentQuery has already ensured the list holds exactly one entry.
            final Query_Extcall extcall = extcallResults.getQUERY_EXTCALLS().get(0);
            
            final ExtentQuery query =
                new ExtentQuery(
                    new ExtCallResultsHandler().createQuery(
                        extcall,
                        extcallResults.getSelection_Type(),
                        extcallResults.getSeparator(),
                        extcallResults.getGEOMETRY()));
            
            // The cast requires the resolved service to be a QueryableLayer. A ClassCastException
            // is not an UncheckedException, so it passes the catch below and is wrapped by
            // adjustExtent.
            final QueryableLayer queryLayer =
                (QueryableLayer)ServiceResolver.INSTANCE.resolveQueryService(query.getServiceKey());
            
            aProgressLog.log("EditedExtentAdapter, querying the extent");
            final EnvelopeSyn resultExtent = queryLayer.getExtentOfFeatures(Collections.singletonList(query));
            
            // A null extent means no feature matched the filter. The exception thrown here is
            // caught below and only logged.
            if (resultExtent == null)
            {
                throw new UncheckedException(
                    "External editing: no '" + query.getLayerConfig().getName() + "' feature found. "
                    + "Can not zoom in. Filter: " + query.getFilter(), null, CLIENT_ERROR_CODE.EXTCALL_QUERY_UNRESOLVABLE);
            }
            
            // use the queried extent only if the client did not provide a scale
            if (clientExtent == null || clientExtent.getScale() == 0d)
            {
                // The queried extent replaces the whole client bean, including any coordinates,
                // and is converted using the layer configuration that owns the query's geometry
                // column.
                arExtEdit.setCENTERPOINT_SCALE(
                    ExtentConverter.toCenterpointScale(resultExtent,
                        QueryExtcallResolver.resolve(extcall.getQuery()).getGeometryColumn()
                            .getAncestor(LAYER_Config.class)));
            }
            // else use user defined
        }
        catch (final UncheckedException uc)
        {
            // The failure is logged, not rethrown, so the edit still opens with whatever center
            // point remains.
            ErrorLogger.log(uc);
            // A client bean that is not customized is left untouched. A customized one is kept
            // only while both of its coordinates are usable.
            if (isCustomized(clientExtent))
            {
                if (hasZeroCoordinate(clientExtent))
                {
                    // clear the user-defined extent if its coordinate is not set
                    arExtEdit.setCENTERPOINT_SCALE(null);
                }
            }
        }
    }
    
    /**
     * A null extent gives false. The null checks come before the zero comparisons so that no null
     * Double is unboxed; for example, x=2600000.0 and y=0.0 gives true.
     */
    private static boolean hasZeroCoordinate(final CENTERPOINT_SCALE_Client aClientExtent)
    {
        // Either axis being null or 0 is enough. A point on the line x = 0 or y = 0 is treated as
        // missing.
        return null != aClientExtent
            && (null == aClientExtent.getX() || null == aClientExtent.getY()
                || aClientExtent.getX() == 0d || aClientExtent.getY() == 0d);
    }
    
    /**
     * @return true only if extent is user defined.
     */
    private static boolean isCustomized(final CENTERPOINT_SCALE_Client centerpoint_scale)
    {
        // A missing bean is never treated as user defined.
        if (centerpoint_scale == null) {
        	return false;
        }
        
        // Compares against a newly constructed bean, so "customized" means any value differs from
        // the bean defaults. A null coordinate never counts as customized, even if the default is
        // not null.
        final CENTERPOINT_SCALE_Client defaultExtent = new CENTERPOINT_SCALE_Client();
        
        return centerpoint_scale.getScale() != defaultExtent.getScale()
            || centerpoint_scale.getRotation() != defaultExtent.getRotation()
            || (null != centerpoint_scale.getX() && !centerpoint_scale.getX().equals(defaultExtent.getX()))
            || (null != centerpoint_scale.getY() && !centerpoint_scale.getY().equals(defaultExtent.getY()))
            || (null != centerpoint_scale.getLon() && !centerpoint_scale.getLon().equals(defaultExtent.getLon()))
            || (null != centerpoint_scale.getLat() && !centerpoint_scale.getLat().equals(defaultExtent.getLat()));
    }
    
    private static void zoomToPoint(
        final ExtentSource<?> arSource,
        final ProgressLog aProgressLog,
        final ExtEdit arExtEdit)
    {
        // Keeps a reference to the bean in place at entry, or to the one created below. The
        // replacement of the bean further down copies its user-scale flag from this reference.
        CENTERPOINT_SCALE_Client extent = arExtEdit.getCENTERPOINT_SCALE();
        
        try
        {
            aProgressLog.log("EditedExtentAdapter, center point / scale probably set");
            
            if (extent == null)
            {
                // With no client values, a blank bean is created and marked as not user scaled, so
                // the project scale is applied below.
                extent = new CENTERPOINT_SCALE_Client();
                arExtEdit.setCENTERPOINT_SCALE(extent);
                arExtEdit.getCENTERPOINT_SCALE().setIs_User_Scale(false);
            }
            else
            {
                // a given scale marks a user scale
                arExtEdit.getCENTERPOINT_SCALE().setIs_User_Scale(extent.getScale() != 0d);
            }
            
            // Without a user scale, the scale is taken from the project's display configuration.
            if (
                !arExtEdit.getCENTERPOINT_SCALE().isIs_User_Scale())
            {
                final DISPLAY_Config display =
                    GroupProjectSession.requireGroupProject().getProjectConfig().getConfig(DISPLAY_Config.class);
                arExtEdit.getCENTERPOINT_SCALE().setScale(display.getScale().doubleValue());
            }
            
            // Converts the bean's coordinates into a center in the map's spatial reference. The
            // result may be null, and so may its coordinate.
            Center location =
                CenterCalculator.toCenter(
                    arExtEdit.getCENTERPOINT_SCALE(),
                    MapContext.current().getSpatialReference2());
            
            ICoordinate coordinate = null != location ? location.getCoordinate() : null;
            
            // && binds tighter than ||, so the source location is used when no coordinate was
            // computed, or when the computed one is not set and a source exists.
            if (coordinate == null || !coordinate.isSet() && arSource != null)
            {
                // use the location of the source
                coordinate = arSource.getLocation();
                
                if (coordinate != null)
                {
                    // The source coordinate's values are cast to Double before they are stored in
                    // the bean.
                    arExtEdit.getCENTERPOINT_SCALE().setX((Double)coordinate.getX());
                    arExtEdit.getCENTERPOINT_SCALE().setY((Double)coordinate.getY());
                    // The center is computed again so that later fitting uses the source
                    // coordinates and not the empty ones.
                    location =
                        CenterCalculator.toCenter(
                            arExtEdit.getCENTERPOINT_SCALE(),
                            MapContext.current().getSpatialReference2());
                }
            }
            
            // With no usable coordinate, the bean keeps the scale set above and no fitting takes
            // place.
            if (coordinate != null && coordinate.isSet())
            {
                // the point has to lie within the maximal extent
                if (!GroupProjectSession.requireGroupProject().getMaxExtent().contains(coordinate))
                {
                    String info = "External editing: the point is out of the maximal extent.";
                    
                    // A zero axis points to a coordinate that was never given, so a different
                    // message is logged in that case.
                    if (
                        arExtEdit.getCENTERPOINT_SCALE().getX() == 0d
                            || arExtEdit.getCENTERPOINT_SCALE().getY() == 0d)
                    {
                        info = "External editing: the point can not be determined (missing scale or coordinate).";
                    }
                    
                    // Logged, not thrown, so adjustExtent still clears the results configuration
                    // afterwards.
                    new UncheckedException(info, null, CLIENT_ERROR_CODE.EXTCALL_INVALID_EXTENT).log();
                }
                else
                {
                    final MapExtent mapExtent = ImageContext.current().getMapExtent();
                    // Fitting needs a non-zero image size. With zero width or height the unfitted
                    // values stay in the bean.
                    if (mapExtent.getWidth() != 0 && mapExtent.getHeight() != 0)
                    {
                        final Center ext =
                            ImageContext.current().fitCenter(
                                location,
                                mapExtent.getWidth(),
                                mapExtent.getHeight());
                        
                        if (ext != null)
                        {
                            // The fitted center replaces the bean. The user-scale flag is then
                            // copied from the bean that was in place before, so the flag survives
                            // the replacement.
                            arExtEdit.setCENTERPOINT_SCALE(CenterpointScaleConverter.toCenterpointScale(ext));
                            arExtEdit.getCENTERPOINT_SCALE().setIs_User_Scale(extent.isIs_User_Scale());
                        }
                    }
                }
            }
        }
        catch (final Exception exc)
        {
            // Every failure here is logged with the invalid-extent code and swallowed, so it never
            // reaches the catch in adjustExtent.
            ThrowableUtil.wrap(
                "External editing: can not zoom to the point to edit",
                exc,
                CLIENT_ERROR_CODE.EXTCALL_INVALID_EXTENT)
                    .log();
        }
    }
}
