/*
 * Answers a K5 label request in one of two modes. A point query finds the label layer for the
 * requested query result and queries the features at the clicked point. If exactly one feature
 * matches, its label image is requested at once; otherwise every match is returned with a
 * generated ID, and the query is cached under that ID. A selection looks up the cached query by
 * ID, refetches that one feature and requests its image. The K5 service and session identifier are
 * instance fields set during each request, while the static queryCache holds per-session maps
 * shared by all instances.
 */
package com.tormerel.functions.controller.labelfeatures;

import com.tormerel.comm.beans.wocomm_cs.FEATURE_GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_K5_LABEL_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.K5_LABEL_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.K5_Label_Feature;
import com.tormerel.comm.beans.wocomm_cs.LABEL_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.TOOL_K5_LABEL_Config;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.url.CryptoUtil;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.MapServiceQuery;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.SelectionPointQuery;
import com.tormerel.functions.impl.StringQueryResultFields;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.k5.K5ServiceFactory;
import com.tormerel.functions.impl.k5.exceptions.K5ServiceException;
import com.tormerel.functions.impl.k5.config.model.QueryCriteria;
import com.tormerel.functions.impl.k5.label.result.K5LabelResult;
import com.tormerel.functions.impl.k5.setup.K5ConfigPath;
import com.tormerel.functions.impl.k5.setup.K5Parameters;
import com.tormerel.functions.impl.k5.setup.K5ServiceEndpoint;
import com.tormerel.functions.impl.k5.setup.impl.K5ConfigPathImpl;
import com.tormerel.functions.impl.k5.setup.impl.K5ParametersImpl;
import com.tormerel.functions.impl.k5.setup.impl.K5ServiceEndpointImpl;
import com.tormerel.functions.impl.k5.soap.K5SoapService;
import com.tormerel.functions.impl.k5.soap.auth.K5SoapAuth;
import com.tormerel.functions.impl.k5.soap.auth.K5SoapAuthImpl;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;
import com.tormerel.functions.impl.querying.descriptions.SymbolQuery;
import com.tormerel.functions.impl.querying.descriptions.TrackQuery;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Controller
 * <ul>
 * <li>queries K5 label features at a selected point</li>
 * <li>caches the queries of the found features per session</li>
 * <li>requests the label image for one selected feature</li>
 * </ul>
 */
public class K5LabelController extends AbstractRequestHandler {

	private static final long serialVersionUID = 7714274090072026255L;

	private static final Logger logger = Logs.UTIL;
	

//SERVICES, CACHE
	private final K5ServiceFactory k5ServiceFactory =
		ApplicationLifecycle.getInjector().getInstance(K5ServiceFactory.class);
	
	/**
	 * request-specific
	 */
	private K5SoapService k5Service;
	
	/**
	 * request-specific
	 */
	private String sessionIdentifier;
	
	/**
	 * Cached queries of the found label features, per session
	 */
	private static Map<String, Map<String,SelectionPointQuery>> queryCache = 
		new ConcurrentHashMap<String,Map<String,SelectionPointQuery>>(); // [sessionId -> [labelfeatureid -> query]*]*
	
	
//ACTIONS: QUERY, SELECT

	/**
	 * Either loads the label image for one selected K5 feature (by its ID)
	 * or queries all K5 label features at the selected point.
	 */
	public void fillLabelFeatures(GET_K5_LABEL_FEATURES_Client reqK5Labels, RES_Client respK5Labels) {
		// The session identifier keys the static queryCache, so it must be set before
		// loadSelectedFeature or queryLabelFeatures reaches any cache helper.
		sessionIdentifier = Subsessions.getCurrentSession().getIdentifier();
		// Stays null when the K5 service could not be created, and then nothing is added to the
		// response.
		K5_LABEL_FEATURES_Client foundImageLabels = null;
		
		// Every subaction other than TOOLK_5_SELECTFEATURE is handled as a point query.
		if ( reqK5Labels.getSubaction() == Subaction_List.TOOLK_5_SELECTFEATURE ) {
		    
		    // Expected to be an ID produced by buildFeatureId during an earlier multi-feature
		    // point query, for example "12_4711_03958".
		    String k5FeatureId = reqK5Labels.getFeature_Id();
		    if ( StringUtils.isBlank(k5FeatureId) )
		        throw ThrowableUtil.create("no K5 feature ID found");
		    
		    // fetch K5 label image URL
		    foundImageLabels = loadSelectedFeature(k5FeatureId);
		} else {
		    foundImageLabels = queryLabelFeatures(reqK5Labels.getSELECTION(),
		            reqK5Labels.getQueryresult_Id(), reqK5Labels.getContribution_Restriction(), reqK5Labels.getScale());
		}
		
		// A null container means service setup failed, and createK5Service has already put an
		// error code on the session's StatusTracker.
		if ( foundImageLabels != null )
		    respK5Labels.getK5_LABEL_FEATURES().add(foundImageLabels);
	}
	

//ACTION IMPLEMENTATIONS: QUERY (FEATURES), SELECT 1 FEATURE (IMAGE REQUEST)
	private K5_LABEL_FEATURES_Client loadSelectedFeature(String k5FeatureId) {
	    
	    // fetch cached query, then the feature and its K5 image URL
        SelectionPointQuery cachedQuery = getCachedQuery(k5FeatureId);
        
        // A miss happens when this session never listed the feature, or when a newer point query
        // cleared the session's cache.
        if ( cachedQuery == null )
            throw new RuntimeException("no cached query availble for K5 feature: " + k5FeatureId);
        
        // initialize service connection
        k5Service = createK5Service(cachedQuery.getScale());
        // The service is created with the scale stored in the cached query, so the image uses the
        // same scale as the earlier point query.
        if (k5Service == null) // error with service setup - see logs
            return null;
        
        // fetch original K5 feature to extract/compute label geometry
        K5_LABEL_FEATURES_Client foundImageLabels = new K5_LABEL_FEATURES_Client();
        
        // Only the middle part of the ID is kept, so "12_4711_03958" yields "4711", the primary
        // key value that fetchSingleResult queries by.
        String featureId = extractResultId(k5FeatureId);
        // fetchSingleResult throws unless exactly one row matches, while buildLabelFeature returns
        // null if the K5 call fails.
        K5_Label_Feature imageLabel = buildLabelFeature(cachedQuery, fetchSingleResult(cachedQuery, featureId));
        
        // When the label could not be built, the container is still returned with an empty list,
        // and the error travels through the StatusTracker user message.
        if ( imageLabel != null )
            foundImageLabels.getK5_LABEL_FEATURES().add(imageLabel);
        
        return foundImageLabels;
	}
	
	/**
	 * Queries all K5 label features at the selected point.
	 */
	private K5_LABEL_FEATURES_Client queryLabelFeatures(SELECTION_Client handleSelection,
	        String queryResultId, String contributionNr, double scale) {
	    
        // The session's earlier listing is dropped before anything else, so IDs from a previous
        // point query can no longer be selected, even if this query fails later.
        clearSessionCache();

        // initialize K5 service connection
        k5Service = createK5Service(scale);
        // Returning null here leaves the response without a K5_LABEL_FEATURES entry.
        if (k5Service == null) // error with K5 service setup - see logs
            return null;
        
        K5_LABEL_FEATURES_Client foundImageLabels = new K5_LABEL_FEATURES_Client();
        
        // Only a single point is accepted; a null or multi-point selection is rejected by the
        // check below.
        IPointColl geom = ImageZoomResolver.parseGeometry(handleSelection);

        if ( geom == null || !(geom instanceof IPointCollSinglepoint) )
            throw ThrowableUtil.create(String.format(
                    "no geometry or invalid geometry specified in client request (geometry: %s)", geom), null);
        
        if ( StringUtils.isBlank(queryResultId) )
            throw ThrowableUtil.create("no query result ID found");
        
        // Searches the session's label print query layers for one that lists this query result ID
        // among its K5 labeling results.
        ConfiguredQueryLayer<?> queryLayer = findQueryLayer(queryResultId);
        
        if ( queryLayer == null )
            throw new RuntimeException("no K5-specific layer found for result ID: " + queryResultId);
        
        // The returned entry pairs the SelectionPointQuery that was sent with the cursor of the
        // features it matched.
        Map.Entry<SelectionPointQuery, Cursor> queriedFeatures =
            runLabelQuery(queryLayer, (IPointCollSinglepoint) geom, queryResultId, contributionNr, scale);
        
        // Null means the service returned no entries, so an empty container is sent and the
        // session cache stays empty.
        if ( queriedFeatures == null )
            return foundImageLabels;
        
        SelectionPointQuery query = queriedFeatures.getKey();
        Cursor features = queriedFeatures.getValue();
        
        if ( features == null || features.isEmpty2() )
            return foundImageLabels;
        
        /* Result:
         * - a single feature: the label image is requested directly
         * - several features: the features are returned and their query is cached for a later selection
         */
        if ( features.size2() == 1 ) {
            // The cursor is reset first so that getCurrent reads its first row.
            features.reset();
            // With one match the image is requested at once and nothing is cached, so this feature
            // cannot later be picked through a selection request.
            K5_Label_Feature imageLabel = buildLabelFeature(query, features.getCurrent());
            
            if ( imageLabel != null )
                foundImageLabels.getK5_LABEL_FEATURES().add(imageLabel);
            
            return foundImageLabels;
        } else {
            features.reset();
            // The cursor is known to be non-empty here, so the do-while handles the first row
            // before next2 moves on.
            do {
                DataRow feature = features.getCurrent();
                // create ID unique for the session
                String k5FeatureId = buildFeatureId(queryResultId, getPrimaryKeyValue(queryLayer, feature));
                
                // Listed features get no label image, only geometry, label point, ID and name; the
                // image is requested once the client selects one of them.
                K5_Label_Feature imageLabel = new K5_Label_Feature();
                
                // Null for rows that are not MapServiceQuery, in which case buildGeometry falls
                // back to the clicked point.
                IPointColl featureGeometry = extractGeometry(feature);
                imageLabel.setGEOMETRY(buildFeatureGeometry(queryLayer, feature, featureGeometry));
                imageLabel.setLABEL_POINT(buildGeometry(featureGeometry, query.getSelectionPoint()));
                
                // Because of the random suffix, this exact string is the only key that later finds
                // the query in the session cache.
                imageLabel.setLabelfeatureid(k5FeatureId);
                imageLabel.setLabelfeaturename(getFeatureName(query.getResultFieldsQuery(), feature));
                
                foundImageLabels.getK5_LABEL_FEATURES().add(imageLabel);

                // provide labeling context for the feature on selection
                cacheQuery(k5FeatureId, query);
            } while ( features.next2() );
            
            // The session map is read here only to count the cached entries for the trace log.
            Map<String, SelectionPointQuery> features2 = resolveUserMessage();
            logger.trace(String.format("K5 :: %s queries cached for current session",
                    features2 == null ? 0 : features2.size()));
        }
        return foundImageLabels;
	}


//QUERYING

    private K5_Label_Feature buildLabelFeature(SelectionPointQuery query, DataRow feature) {

        // Stays null when the K5 call fails; callers skip a null label.
        K5_Label_Feature imageLabel = null;
        AbstractQueryResult result = query.getResultFieldsQuery();
        // Parsed before the try block, so a non-numeric query result ID propagates as a
        // NumberFormatException and sets no user message.
        int queryResultId = Integer.parseInt(result.getQueryResultConfig().getId_Queryresult());

        try {
            // request label image from K5 service
            Map<String, String> featureAttrs = collectAttributes(feature, result);
            // Holds at most the contribution number, and stays empty when that number is blank.
            Map<String, String> queryCriteria = new HashMap<String, String>(1);

            if ( StringUtils.isNotBlank(query.getContributionNr()) ) {
                queryCriteria.put(QueryCriteria.CONSTRIBUTION_NR, query.getContributionNr());
            }

            // The K5 call receives the numeric query result ID, the feature attributes keyed by
            // lowercased domain name, and the criteria.
            K5LabelResult labelResult = k5ServiceFactory.queryLabel(k5Service,
                    queryResultId, featureAttrs, queryCriteria).getResult();

            LABEL_IMAGE_Client imageResult = new LABEL_IMAGE_Client();
            // The returned image is written to the output folder, and only its URL, width and
            // height go to the client.
            imageResult.setUrl(buildImageUrl(labelResult));
            imageResult.setWidth(labelResult.getWidth());
            imageResult.setHeight(labelResult.getHeight());
            imageLabel = new K5_Label_Feature();
            imageLabel.setLABEL_IMAGE(imageResult);

            // collect geometry, ID and name of the feature
            ConfiguredQueryLayer<?> currentLayer = setCurrentActionFromRequest(query);
            // The geometry comes from the row itself; a row without map service data gives null,
            // and the clicked point is used instead.
            IPointColl featureGeometry = extractGeometry(feature);

            imageLabel.setGEOMETRY(buildFeatureGeometry(currentLayer, feature, featureGeometry));
            imageLabel.setLABEL_POINT(buildGeometry(featureGeometry, query.getSelectionPoint()));
            
            // Each call yields a fresh random suffix, so the ID returned after a selection differs
            // from the ID the client selected.
            String k5FeatureId = buildFeatureId(String.valueOf(queryResultId),
                    getPrimaryKeyValue(currentLayer, feature));

            imageLabel.setLabelfeatureid(k5FeatureId);
            imageLabel.setLabelfeaturename(getFeatureName(result, feature));
        } catch (RuntimeException ex) {
            // Any runtime failure inside the try block ends up here, is logged as a warning, and
            // leaves the label null with a generic K5 error code for the user.
            ThrowableUtil.logWarning(logger, String.format(
                    "K5 :: Service Module call failed: queryResultId: %s", queryResultId), ex);
            // no image label
            StatusTracker.getInstanceFromSession()
                    .setUserMessage(CLIENT_ERROR_CODE.K5_SERVICE_CALL_FAILED);
        } catch (K5ServiceException ex) {
            ThrowableUtil.logWarning(logger, String.format(
                    "K5 :: Service Module call failed: queryResultId: %s", queryResultId), ex);
            // The error code carried by the exception takes precedence, with the generic
            // service-call code as fallback.
            StatusTracker.getInstanceFromSession().setUserMessage(
                    ex.getErrorCode() != null ? ex.getErrorCode() : CLIENT_ERROR_CODE.K5_SERVICE_CALL_FAILED);
        }
        return imageLabel;
    }

//QUERYING HELPERS
	
	private static FEATURE_GEOMETRY buildFeatureGeometry(ConfiguredQueryLayer<?> queryLayer,
			DataRow feature, IPointColl featureGeometry) {
		// The feature ID here is the bare primary key value, without the query result ID or random
		// suffix used in label feature IDs.
		FEATURE_GEOMETRY geometry = new FEATURE_GEOMETRY();
		
		geometry.setFeatureid(getPrimaryKeyValue(queryLayer, feature));
		// The geometry type always comes from the layer, even when featureGeometry is null.
		geometry.setType(queryLayer.getFeatureLayer().getGeometryType().getCommTypes().value());
		// Without a geometry the coordinate string is left unset and only the ID and type are
		// sent.
		if ( featureGeometry != null )
			geometry.setGeometry(featureGeometry.toCoordString(
					ECoordStringParams.DEFAULT, CoordFormat.full()));
		
		return geometry;
	}

    private static IPointColl extractGeometry(DataRow feature) {
		FeatureDescription desc2 = null;
		if ( feature instanceof MapServiceQuery )
			desc2 = ((MapServiceQuery) feature).getMapService();
		// Returns null for rows that are not MapServiceQuery, or whose map service or point
		// collection is null.
		return desc2 == null || desc2.getPoints() == null ? null : desc2.getPoints();
	}

	private static GEOMETRY buildGeometry(IPointColl geometryNullable, IPointColl pointN) {
		GEOMETRY geometry = new GEOMETRY();

		// label point of the feature geometry, else the given point
		if ( geometryNullable != null ) {
			// The feature's own label point takes precedence over the clicked point.
			IPointCollSinglepoint lblpoint = geometryNullable.getLabelpoint();
			// The label point is written with the same DEFAULT parameters as the fallback
			// point.
			geometry.setGeometry(lblpoint.toCoordString(
					ECoordStringParams.DEFAULT, CoordFormat.full()));
		} else {
			// Here pointN is the selection point of the query, used when the feature has no
			// geometry.
			geometry.setGeometry(pointN.toCoordString(
					ECoordStringParams.DEFAULT, CoordFormat.full()));
		}
		return geometry;
	}
	
	private static ConfiguredQueryLayer<?> findQueryLayer(String k5QueryResultId) {
		List<ConfiguredQueryLayer<?>> pickedQueryLayers =
				ProjectSession.getCurrent().getLabelPrintQueries();
		
		// The first layer whose K5 labeling results contain the ID wins, and null is returned when
		// none does.
		for (ConfiguredQueryLayer<?> layer : pickedQueryLayers) {
		    List<QUERYRESULT_Config> queryResults = layer.getK5LabelingResults();
		    for (QUERYRESULT_Config queryResult : queryResults) {
		        // StringUtils.equals accepts nulls, so a configuration entry without an ID simply
		        // does not match.
		        if ( StringUtils.equals(queryResult.getId_Queryresult(), k5QueryResultId) ) {
		            return layer;
		        }
		    }
		}
		return null;
	}
	
	private static Map.Entry<SelectionPointQuery, Cursor> runLabelQuery(ConfiguredQueryLayer<?> queryLayer,
			IPointCollSinglepoint geom, String queryResultId, String contributionNr, double scale) {
		
		QUERYRESULT_Config queryResult = queryLayer.findQueryResult(queryResultId);
		// The layer was found through this ID, but the result configuration is looked up again
		// through the layer and must exist.
		if ( queryResult == null )
		    throw ThrowableUtil.create("no query result configuration found");
	    
		ServiceSource serviceConfig = queryLayer.getSource();
		ServiceQueries service = FeatureLayerResolver.asFeatureService(serviceConfig);
		
		// The combined query wraps exactly one SelectionPointQuery built from the layer, result
		// configuration, point, contribution number and scale.
		List<SelectionPointQuery> queries = createQueryList(queryLayer, queryResult, geom, contributionNr, scale);
		SpatialQuery query = TrackQuery.ofList(queries);
	    // The selection geometry is set on the combined query as well as on the point query inside
	    // it.
	    query.setSelectionGeometry(geom);
	    
		Map<SelectionPointQuery, Cursor> matchingFeatures = service.queryFeatures(query);
		// Null tells queryLabelFeatures that nothing matched, which yields an empty container
		// rather than an error.
		if ( MapUtils.isEmpty(matchingFeatures) )
			return null;

		// Only the first map entry is used, matching the single query placed in the list.
		return matchingFeatures.entrySet().iterator().next();
	}
	
	// fetches exactly one feature by its ID
	private static DataRow fetchSingleResult(SelectionPointQuery query, String queryResultSelectId) {
		// The layer comes from the cached query, so the refetch uses the same source as the
		// original point query.
		ConfiguredQueryLayer<?> queryLayer = setCurrentActionFromRequest(query);
		ServiceSource serviceConfig = queryLayer.getSource();
		ServiceQueries service = FeatureLayerResolver.asFeatureService(serviceConfig);
		
		AbstractQueryResult queryResult = query.getResultFieldsQuery();
		// The record selects the row by the primary key value extracted from the label feature ID.
		StringQueryResultFields queriedRecord = new StringQueryResultFields(
			queryLayer, queryResult.getQueryResultConfig(), queryResultSelectId);
		List<StringQueryResultFields> queryResultFields = new ArrayList<StringQueryResultFields>(1);
		queryResultFields.add(queriedRecord);

		SpatialQuery<StringQueryResultFields> serviceQuery = SymbolQuery.ofSingle(queriedRecord);

		Map<SelectionPointQuery, Cursor> matchingFeatures = service.queryFeatures(serviceQuery);
		// Unlike runLabelQuery, an empty result here is an error, because the selected feature was
		// found moments earlier.
		if ( MapUtils.isEmpty(matchingFeatures) )
			throw new RuntimeException(String.format("no feature found for ID: %s", queryResultSelectId));

		Cursor result = matchingFeatures.entrySet().iterator().next().getValue();
		// Exactly one row is required; a primary key that matches several rows makes the request
		// fail.
		if ( result.size2() != 1 )
			throw new RuntimeException(String.format("unexpected number of feature query result :: size: %s :: expected: 1", result.size2()));

		result.reset();
		return result.getCurrent();
	}

	private static List<SelectionPointQuery> createQueryList(ConfiguredQueryLayer<?> queryLayer,
	        QUERYRESULT_Config queryResult, IPointCollSinglepoint geom, String contributionNr, double scale) {

		List<SelectionPointQuery> queryList = new ArrayList<SelectionPointQuery>(1);
		queryList.add(new SelectionPointQuery(queryLayer, queryResult, geom, contributionNr, scale));
	    return queryList;
	}


	
//QUERYING HELPERS	
	
	private static String extractResultId(String k5FeatureId) {
	    // Exactly three parts are required, so a query result ID or primary key value containing
	    // an underscore fails, for example "12_A_B_03958" has four parts.
	    String[] idParts = k5FeatureId.split("_");
        if ( idParts.length != 3 )
            throw new RuntimeException("invalid K5 feature ID format: " + k5FeatureId);
        
        return idParts[1];
	}
	
	// primary key value of the feature, used in IDs and geometry mapping
	private static String getPrimaryKeyValue(ConfiguredQueryLayer<?> queryLayer, DataRow feature) {
		return String.valueOf(feature.getValue(queryLayer.getPrimaryColumn()));
	}

	/* 
	 * Display name of the feature
	 */
	private static String getFeatureName(AbstractQueryResult queryResult, DataRow feature) {
		return queryResult.getFieldLayout().getFieldName(feature);
	}

	private static ConfiguredQueryLayer<?> setCurrentActionFromRequest(SelectionPointQuery selQuery) {
		// Returns the user query the SelectionPointQuery was built for, cast to a configured
		// layer; any other kind of user query causes a ClassCastException.
		return (ConfiguredQueryLayer<?>) selQuery.findUserQuery();
	}
	
//HELPERS

	// IMAGE URL HELPERS
	
	/**
	 * Builds a label feature ID from query result ID, primary key value and a random suffix.
	 */
	public static String buildFeatureId(String queryResultId, String featurePrimaryKeyVal) {
        // Five random digits, for example "03958"; two features listed in one session with the
        // same query result ID, key and suffix would share a cache entry.
        String rndStr = RandomStringUtils.random(5, false, true);
        // For example, query result "12" and primary key "4711" give "12_4711_03958".
        return String.format("%s_%s_%s", queryResultId, featurePrimaryKeyVal, rndStr);
	}

	private static String buildImageUrl(K5LabelResult labelImage) {
		
		// The image is placed on a canvas with the display resolution before being saved.
		ImageCanvas imageCanvas = new ImageCanvas(
				labelImage.getImage(), DisplayManager.getInstance().getResolution());
		
		// Casting truncates the position toward zero, so x = 105.7 and y = 20.2 give the name
		// "k5_105_20".
		int x = (int)labelImage.getX();
		int y = (int)labelImage.getY();
		
		String labelImageName = String.format("k5_%s_%s", x, y);
		// Saved as a PNG in the output folder under that name, with a lifetime of 3600 × 1000 ms,
		// which is one hour.
		return OutputManager.getUrl(OutputManager.createNamedImage(
			imageCanvas, EImageFormat.PNG, 1.0F, 3600l * 1000, OutputFolder.OUTPUT, labelImageName)); // 60 min
	}

	// ATTRIBUTE HELPERS
	
	private static Map<String, String> collectAttributes(DataRow feature, AbstractQueryResult queryResult) {
		
		Map<String, String> featureAttrs = new HashMap<String, String>();

		Collection<? extends ParameterizedField> fieldsEntries = queryResult.getColumns();
		
		for (ParameterizedField col : fieldsEntries) {

			// Hidden columns are never sent to K5.
			if (col.isHidden()) {
				continue;
			}
			String caption = null;

			// The key is the lowercased domain name, so columns without one are skipped, and two
			// columns whose names differ only in case leave the later value.
			caption = StringUtils.isNotBlank(col.getDomainName()) ? col.getDomainName().toLowerCase() : null;

			// Values that toStringValue cannot convert come back as null, and the column is
			// dropped.
			String value = toStringValue(feature.getValue(col));

			if (caption != null && value != null) {
				featureAttrs.put(caption, value);
			}
		}

		return featureAttrs;
	}

	private static String toStringValue(Object object) {
		if (object == null) {
			return null;
		}
		// only integral numbers and strings are converted
		if (object instanceof Long) {
			return String.valueOf(((Long) object));
		}
		if (object instanceof Integer) {
			return String.valueOf(((Integer) object));
		}
		if (object instanceof Short) {
			return String.valueOf(((Short) object));
		}
		if (object instanceof String) {
			return (String) object;
		}

		// Any other type, such as Double, BigDecimal or Date, gives null, so collectAttributes
		// leaves that attribute out.
		return null;
	}
	
//SESSION CACHE HELPERS
	
    private SelectionPointQuery getCachedQuery(String k5FeatureId) {
	    Map<String, SelectionPointQuery> curSessionCache = queryCache.get(sessionIdentifier);
        // An absent or empty session map is treated as a cache miss.
        if ( MapUtils.isEmpty(curSessionCache) )
            return null;
        
        return curSessionCache.get(k5FeatureId);
	}
	
	private Map<String, SelectionPointQuery> resolveUserMessage() {
		return queryCache.get(sessionIdentifier);
	}
	
	private void cacheQuery(String k5FeatureId, SelectionPointQuery query) {
		// A null query is silently not cached, which makes a later selection of that ID fail.
		if ( query == null )
			return;
		
		// The inner map is created lazily when the session caches its first feature.
		if ( queryCache.get(sessionIdentifier) == null )
			queryCache.put(sessionIdentifier, new HashMap<String, SelectionPointQuery>(2));
			
		Map<String, SelectionPointQuery> curSessionCache = queryCache.get(sessionIdentifier);
		// A repeated ID replaces the earlier query.
		curSessionCache.put(k5FeatureId, query);
	}

    private void clearSessionCache() {
	    // Removing the whole session map drops every listed feature of the session in one step.
	    Map<String, SelectionPointQuery> users = queryCache.remove(sessionIdentifier);
        if ( users != null )
            logger.trace(String.format("K5 :: %s queries removed from cache", users.size()));
	}
	
	
//K5 SOAP SERVICE CREATION
	private K5SoapService createK5Service(double scale) {
	    
	    // K5 Service URL and config path are defined in project config
        TOOL_K5_LABEL_Config k5Config = ProjectSession.getCurrent()
                .getProject().getConfig(TOOL_K5_LABEL_Config.class);
        // Read before the credential check so that both error messages can name the endpoint.
        String k5ServiceUrl = k5Config.getK5Serviceurl();
        
        // required for authentication: username, password and client ID
        User user = SessionUserResolver.getCurrentUser();
        ProjectSession projectSession = ProjectSession.getCurrent();
            
        // check prerequisite to generate auth data
        if ( user == null || projectSession == null
                || !user.hasAssociatedCredentials()
                || !projectSession.hasClientId() ) {
            // Missing credentials or client ID abort the request with the logged exception,
            // whereas setup failures below only return null.
            throw ThrowableUtil.logError(logger, String.format(
                    "K5 :: no or incomplete credentials available for the K5 Service: %s", k5ServiceUrl), null);
        }
        
        // project & user are != null (see null-checks above)
        try {
            // These are the K5 credentials stored with the user, not the login of the application.
            String k5USer = user.getAssociatedUsername();
            String k5PwdEnc = user.getAssociatedPwd();
            // decrypt stored password
            String k5Pwd = CryptoUtil.decrypt(k5PwdEnc, ApplicationEnvironmentType.WEBOFFICE_UMDB);
            // The client ID belongs to the project session, not to the user.
            String k5ClientId = projectSession.getClientId();
            
            // Authentication is built first because the endpoint needs it; the config path and
            // scale parameters are then passed with it to the factory.
            K5SoapAuth k5Auth = K5SoapAuthImpl.create(K5SoapAuthImpl::new, k5USer, k5Pwd, k5ClientId);
            K5ServiceEndpoint k5ServiceEndpoint = K5ServiceEndpointImpl
                    .create(K5ServiceEndpointImpl::new, k5ServiceUrl, k5Auth);
            K5ConfigPath k5ServiceClientConfig = K5ConfigPathImpl
                    .create(K5ConfigPathImpl::new, k5Config.getK5Configpath());
            K5Parameters k5Parameters = K5ParametersImpl.create(K5ParametersImpl::new, scale);
    
            // create facade to K5 Service API
            return k5ServiceFactory.createSoapService(k5ServiceEndpoint, k5ServiceClientConfig, k5Parameters);
        }  catch (K5ServiceException | RuntimeException ex) {
            // Setup failures, including runtime errors while decrypting the password, are logged
            // as warnings.
            ThrowableUtil.logWarning(logger, String.format(
                    "K5 :: Service Module setup failed :: endpoint: %s", k5ServiceUrl), ex);

            // The user message is set here, so callers only need to check for null.
            StatusTracker.getInstanceFromSession()
                .setUserMessage(CLIENT_ERROR_CODE.K5_SERVICE_SETUP_FAILED);
            return null;
        }
    }
	
//API
	
	@Override
	public void process(Request clientRequest, RES_Client clientResponse) {
		// Only GET_K5_LABEL_FEATURES_Client requests are valid here; any other request type causes
		// a ClassCastException.
		GET_K5_LABEL_FEATURES_Client funcRequest = (GET_K5_LABEL_FEATURES_Client)clientRequest;

		// The response is filled in place, and nothing is returned.
		fillLabelFeatures(funcRequest, clientResponse);
	}
}
