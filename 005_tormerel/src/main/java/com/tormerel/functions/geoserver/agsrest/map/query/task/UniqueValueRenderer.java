/*
 * Asks an ArcGIS map service's generateRenderer operation for the unique values of up to three
 * fields of one layer, filtered by a where clause. The constructor captures everything the request
 * needs, so later changes to the layer or the condition do not affect it. getRenderer builds the
 * request lazily and caches it until resetRequest. processResponse stores the returned unique
 * value infos, which getUniqueValues then exposes.
 */
package com.tormerel.functions.geoserver.agsrest.map.query.task;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommGenerateRenderer;
import com.tormerel.comm.beans.esri.Enum_Classification_Type;
import com.tormerel.comm.beans.esri.Type_Classification_Unique;
import com.tormerel.comm.beans.esri.Type_Unique_Value_Info;
import com.tormerel.comm.beans.maps.Type_Request_Generate_Renderer;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.agsrest.ArcGisConnection;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestOperationType;
import com.tormerel.functions.geoserver.agsrest.operation.AuthRestOperation;
import com.tormerel.functions.geoserver.servicekind.PlainKind;

import java.util.ArrayList;
import java.util.List;

/**
 * Retrieves the unique values and their feature counts for the given record fields.
 */
public class UniqueValueRenderer extends AuthRestOperation {

	/** Renderer request with the server result. */
	private CommGenerateRenderer renderer;

	/** The service connection. */
	private final ArcGisConnection<? extends AEndpointEsriService> service4;

	/** Fields.*/
	private final List<String> fieldNames;

	/** Where clause. */
	private final String where;

	/**
	 * Identifies the target layer within the service in the request.
	 */
	private final String nativeQueryId;

	/**
	 * True when the layer is a ServiceLayer; the request constructor receives it as its
	 * dynamic-layer flag.
	 */
	private final boolean isDynamic;

	/**
	 * Null until processResponse has run.
	 */
	private List<Type_Unique_Value_Info> uniqueValues;

	/**
	 * The field names are copied, so later changes to the caller's list are not seen. The
	 * condition must not be null, because it is rendered here in the layer's SQL syntax.
	 */
	public UniqueValueRenderer(
			final MapService mapService, final DynamicLayer<PlainKind> layer,
			final List<String> fieldNames, final Condition where) {
		super(mapService);
		this.fieldNames = new ArrayList<>(fieldNames);
		this.where = where.toString(layer.getSqlSyntax());
		this.service4 = mapService.getEndpoint();
		this.nativeQueryId = layer.getNativeQueryID();
		this.isDynamic = layer instanceof ServiceLayer;
	}

	@Override
	protected void resetRequest() {
		renderer = null;
	}

	/** Gets the renderer request, creating it if necessary.
	 * @return the renderer request. */
	protected CommGenerateRenderer getRenderer() {
		if (renderer == null) {
			final Type_Request_Generate_Renderer request = new Type_Request_Generate_Renderer();
			final Type_Classification_Unique classificationDef = new Type_Classification_Unique();

			// supports only maximum three fields
			for (int i = 0; i < Math.min(3, fieldNames.size()); i++) {
				// With fields [a, b, c, d], only a, b and c are added; the rest are ignored in
				// list order. An empty list adds no field.
				classificationDef.getUniqueValueFields().add(fieldNames.get(i));
			}

			classificationDef.setType(Enum_Classification_Type.UNIQUE_VALUE_DEF);
			request.setClassificationDef(classificationDef);
			final String wherestring = where;
			request.setWhere(wherestring);

			getLogger().debug(
					"retrieving (using the generateRenderer method) the feature counts fors field "
							+ fieldNames + " where " + wherestring);
			// Uses the map service's endpoint captured in the constructor, together with a token
			// parameter for authentication.
			renderer =
					new CommGenerateRenderer(AgsRestConfig.getInstance(),
					service4.getServiceEndpoint(), nativeQueryId, isDynamic, createTokenParam(), request);
		}

		return renderer;
	}

	@Override
	protected void processResponse() {
		// Goes through getRenderer, so it reads the response of the cached request rather than
		// building a new one.
		uniqueValues =
				getRenderer().getResponseREST().getUniqueValueInfos();
	}

	public List<Type_Unique_Value_Info> getUniqueValues() {
		return uniqueValues;
	}

	@Override
	protected AgsRestOperationType getOperationType() {
		return AgsRestOperationType.GenerateRenderer;
	}

	@Override
	protected ACommREST getRestRequest() {
		// Returns the same lazily built request whose response processResponse reads.
		return (ACommREST) getRenderer();
	}
}
