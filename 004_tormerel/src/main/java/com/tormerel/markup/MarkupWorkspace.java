/*
 * Groups four markup handlers over one workspace connection and routes each markup element to
 * every handler whose symbol class matches. handlersByType maps symbol bean classes to handlers in
 * insertion order, with three classes sharing the point handler. buildFeatureBuffers stages
 * elements in the handlers, and createFeatures then calls each handler's flushFeatures for the
 * user. refreshFeatures, collectFeatures and expireFeatures each visit the handlers in the fixed
 * order annotation, point, polyline, polygon. acquireLock delegates to the connection and counts
 * successful locks, which getWorkspaceInfo reports.
 */
package com.tormerel.markup;

import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Pms;
import com.tormerel.comm.beans.esri.Type_Symbol_Sfs;
import com.tormerel.comm.beans.esri.Type_Symbol_Sls;
import com.tormerel.comm.beans.esri.Type_Symbol_Sms;
import com.tormerel.comm.beans.esri.Type_Symbol_Ts;
import com.tormerel.comm.beans.ssc.Enum_Status_Info_Type;
import com.tormerel.comm.beans.ssc.Type_Markup_Elements;
import com.tormerel.comm.beans.ssc.Type_Symbol_Arrow;
import com.tormerel.comm.beans.ssc.Type_Symbol_Multilayer;
import com.tormerel.comm.beans.ssc.Type_Workspace_Info;
import com.tormerel.e.table.Lockable;
import com.tormerel.e.table.WorkspaceConnection;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ILog;
import com.tormerel.measure.IDisplay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collection of markup handlers (annotation, point, polyline, polygon) for a single
 * <code>WorkspaceConnection</code>.
 */
public final class MarkupWorkspace implements Lockable {
	
// member fields;
	private final String name;
	private final WorkspaceConnection source;
	private final AnnotationMarkupLayer annotationHandler;
	private final PointMarkupLayer pointHandler;
	private final PolylineLayer polylineHandler;
	private final PolygonLayer polygonHandler;
	/**
	 * Raised only by a successful acquireLock; nothing in this class lowers it.
	 */
	private int accessCount;
	/**
	 * Matching uses isAssignableFrom, so a symbol whose class extends a key class also reaches
	 * that key's handler.
	 */
	private final Map/*Class:Class, Value:MarkupClass*/ handlersByType;
	
// constructor(s);
	MarkupWorkspace(String name_p, WorkspaceConnection source_p,
				AnnotationMarkupLayer label_handler_p, PointMarkupLayer point_handler_p, PolylineLayer polyline_handler_p, PolygonLayer polygon_handler_p) {		
		name = name_p;
		accessCount = 0;
		source = source_p;

		// label, point, polyline, and polygon handlers
		annotationHandler = label_handler_p;
		pointHandler = point_handler_p;
		polylineHandler = polyline_handler_p;
		polygonHandler = polygon_handler_p;
		
		// LinkedHashMap keeps the insertion order below, so when several keys match one symbol
		// their handlers are called in this order.
		handlersByType = new LinkedHashMap();
		handlersByType.put(Type_Symbol_Ts.class,  annotationHandler);
		// Pms, Sms and Arrow symbols all go to the same point handler.
		handlersByType.put(Type_Symbol_Pms.class, pointHandler);
		handlersByType.put(Type_Symbol_Sms.class, pointHandler);
		handlersByType.put(Type_Symbol_Arrow.class, pointHandler);
		handlersByType.put(Type_Symbol_Sls.class, polylineHandler);
		handlersByType.put(Type_Symbol_Sfs.class, polygonHandler);
	}
		
// accessor(s);
	public final String getName() {
		return name;
	}
		
	public final Type_Workspace_Info getWorkspaceInfo() {
		// Name, type and count are set on the object the connection returns, overriding whatever
		// it held for those fields.
		final Type_Workspace_Info tw = source.toInfo();
		tw.setName(name);
		tw.setType(Enum_Status_Info_Type.WORKSPACE___MARKUP);
		tw.setAccess_Count(accessCount);
		return tw;
	}

// business method(s);
	public final void refreshFeatures(final String userId, final ISoeContext context) {
		// clear the user's elements in each markup layer
		annotationHandler.clearGuid(userId, context);
		pointHandler.clearGuid(userId, context);
		polylineHandler.clearGuid(userId, context);
		polygonHandler.clearGuid(userId, context);
	}
	
	/**
	 * A new list on each call, concatenating the user's features in annotation, point, polyline,
	 * polygon order.
	 */
	public final List collectFeatures(final String userId, final ISoeContext context) {
		final List result = new ArrayList();
		result.addAll(annotationHandler.queryFeatures(userId, context));
		result.addAll(pointHandler.queryFeatures(userId, context));
		result.addAll(polylineHandler.queryFeatures(userId, context));
		result.addAll(polygonHandler.queryFeatures(userId, context));
		return result;
	}
	
	/**
	 * Not tied to a user: each handler's deleteExpired runs once, in the same fixed order.
	 */
	public final void expireFeatures(final ISoeContext context) {
		final ILog log = context.getLog();
		
		log.debug(ELogCategory.MAP, "MarkupWorkspace, expiring annotation features...", new Object[]{});		
		annotationHandler.deleteExpired(context);
		
		log.debug(ELogCategory.MAP, "MarkupWorkspace, expiring point features...", new Object[]{});
		pointHandler.deleteExpired(context);
		
		log.debug(ELogCategory.MAP, "MarkupWorkspace, expiring polyline features...", new Object[]{});
		polylineHandler.deleteExpired(context);
	
		log.debug(ELogCategory.MAP, "MarkupWorkspace, expiring polygon features...", new Object[]{});
		polygonHandler.deleteExpired(context);
	}
	
	/**
	 * Works in two passes. First each element is routed by its symbol, with a multilayer symbol
	 * expanded so each child is routed on its own; for example, a multilayer with one Sls and one
	 * Sfs child reaches the polyline handler once and the polygon handler once with the same
	 * element. Then the elements each handler reports through getRenderedElements for the user are
	 * routed again by symbol to addElements.
	 */
	public final void buildFeatureBuffers(final int action, final String userId, final List markupElements, final IDisplay dispInfo, final ISoeContext context) {
		// assemble the symbols prior to writing the features
		final ILog log = context.getLog();
		log.debug(ELogCategory.MAP, "MarkupWorkspace, creating feature buffers (%s)...", new Object[]{userId});
		final Iterator iter = markupElements.iterator();
		
		while( iter.hasNext() ) {
			final Type_Markup_Elements element = (Type_Markup_Elements)iter.next();
			final Type_Symbol symbol = element.getSymbol();
			
			// multilayer symbols are split into their layers
			if( symbol instanceof Type_Symbol_Multilayer ) {
				// Only the children are routed; the parent multilayer symbol itself is not passed
				// to buildSymbolBuffer.
				final Type_Symbol_Multilayer symbolMultilayer = (Type_Symbol_Multilayer) symbol;
				
				// add each symbol within the multilayer type to map
				final List children = symbolMultilayer.getLayers();
				final Iterator childIter = children.iterator();
					
				while( childIter.hasNext() ) {
					final Type_Symbol child = (Type_Symbol)childIter.next();
					buildSymbolBuffer(action, userId, element, child, dispInfo, context);
				}
			}
			else {
				buildSymbolBuffer(action, userId, element, symbol, dispInfo, context);
			}
		}		
		
		// add any dimension containing markup elements
		log.debug(ELogCategory.MAP, "MarkupWorkspace, creating feature buffers for any dimension elements (arrows, labels, leader lines, ...) that may have need be created for complete markup display (%s)...", new Object[]{userId});
		// A snapshot built with addAll from all four handlers, so this pass routes only the
		// elements the handlers held at this point.
		final List dimensions = new ArrayList();
		dimensions.addAll(annotationHandler.getRenderedElements(userId));
		dimensions.addAll(pointHandler.getRenderedElements(userId));
		dimensions.addAll(polylineHandler.getRenderedElements(userId));
		dimensions.addAll(polygonHandler.getRenderedElements(userId));
	
		final Iterator dimensionIter = dimensions.iterator();
		while( dimensionIter.hasNext() ) {
			final Type_Markup_Elements element = (Type_Markup_Elements)dimensionIter.next();
			final Type_Symbol symbol = element.getSymbol();
			final Iterator mapIter = handlersByType.entrySet().iterator();
			
			while( mapIter.hasNext() ) {
				final Map.Entry mapEntry = (Map.Entry) mapIter.next();
				final Class symbolClass = (Class) mapEntry.getKey();
			
				// if the key (class type) is a super class of the instance class type, add to the specific handler
				if( symbolClass.isAssignableFrom(symbol.getClass()) ) {
					final MarkupClass mc = (MarkupClass) mapEntry.getValue();
					// Unlike the first pass, this calls addElements with the whole element and no
					// separate symbol argument.
					mc.addElements(action, userId, element, dispInfo, context);
				}	
			}		
		}				
	}
	
	/**
	 * Flushes run in annotation, point, polyline, polygon order, each logged before it starts.
	 */
	public final void createFeatures(final String userId, final ISoeContext context) {
		final ILog log = context.getLog();
		
		log.debug(ELogCategory.MAP, "MarkupWorkspace, creating annotation features (%s)...", new Object[]{userId});	
		annotationHandler.flushFeatures(userId, context);
		
		// create features for point symbols
		log.debug(ELogCategory.MAP, "MarkupWorkspace, creating point features (%s)...", new Object[]{userId});		
		pointHandler.flushFeatures(userId, context);
	
		// create features for polyline symbols
		log.debug(ELogCategory.MAP, "MarkupWorkspace, creating polyline features (%s)...", new Object[]{userId});
		polylineHandler.flushFeatures(userId, context);
		
		// create features for polygon symbols
		log.debug(ELogCategory.MAP, "MarkupWorkspace, creating polygon features (%s)...", new Object[]{userId});
		polygonHandler.flushFeatures(userId, context);
	}	
	
	@Override
	public final boolean acquireLock(final ISoeContext context) {
		boolean result;
		
		// Assignment inside the condition: the count rises only when the connection grants the
		// lock.
		if( result = source.acquireLock(context) ) {
			++accessCount;
		}
		return result;
	}
	
	public final boolean isAvailable(final ISoeContext context) {
		// Calls reset on the connection and returns its result as the availability flag.
		return source.reset(context);
	}
	
	/**
	 * The symbol may be a multilayer child rather than element.getSymbol(), so it is passed
	 * separately. Keys are visited in map order, and each key that is a supertype of the symbol's
	 * runtime class sends the symbol to its handler's addMarkup.
	 */
	private void buildSymbolBuffer(final int action, final String userId, final Type_Markup_Elements element, final Type_Symbol symbol, IDisplay dispInfo, final ISoeContext context) {
		final Iterator iter = handlersByType.keySet().iterator();
	
		while( iter.hasNext() ) {
			final Class symbolClass = (Class)iter.next();
			
			// if the key (class type) is a super class of the instance class type, add to the specific handler
			if( symbolClass.isAssignableFrom(symbol.getClass()) ) {
				final MarkupClass mc = (MarkupClass) handlersByType.get(symbolClass);
				mc.addMarkup(action, userId, element, symbol, dispInfo, context);
			}	
		}		
	}	
}
