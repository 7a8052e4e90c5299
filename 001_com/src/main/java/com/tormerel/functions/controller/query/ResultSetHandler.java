/*
 * Turns a GET_RESULTSET request into a single query over one of the current user's query layers.
 * setCurrentActionFromRequest hands the request to findLayerQueryDescs. That method checks that
 * the ids and the fidset are present, then splits the recordset id into a layer id and a result
 * id. It searches the layers the user may select spatially and builds a shape-bearing query over
 * the fidset ids. The other overrides cast the generic request and delegate to typed methods that
 * derived classes may override.
 */
package com.tormerel.functions.controller.query;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTSET_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.compositekeys.CompositeKey;
import com.tormerel.functions.compositekeys.CompositeKeys;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Handler for GET_RESULTSET requests: queries the features of the fidset of the selection
 * in the user query layer given by service id and recordset id.
 **/

public class ResultSetHandler
	extends QueryResultController
{
	private static final long serialVersionUID = 8178350193559463804L;


	/**
	 * Creates the {@link ResultFieldsQueryConfig} for refreshing a resultset
	 * @param request The (GET_RESULTSET) client request
	 * @return A list of 1 {@link ResultFieldsQueryConfig}; an exception is thrown if parameters are missing or no layer is found
	 * @see UserQueryLayer
	 */
    protected List<ResultFieldsQueryConfig> findLayerQueryDescs(final GET_RESULTSET_Client request)
	{
		final String service_Id = request.getService_Id();
		final String recordset_Id = request.getRecordset_Id();

		// Both ids are checked before the fidset, so a request missing an id reports that error
		// first, naming both values even when only one is void.
		if (!Objects.isVoid(request.getService_Id()) && !Objects.isVoid(request.getRecordset_Id()))
		{
			if ((request.getSELECTION() != null) && !Objects.isVoid(request.getSELECTION().getFidset()))
			{
				// The recordset id is a composite key: its source part must match the feature
				// layer identifier, and its qualifier picks the query result config of that layer.
				final CompositeKey key = CompositeKeys.parseRecordsetKey(recordset_Id);
				final String layer_Id = key.getSource();
				final String result_Id = key.getQualifier();
				ResultFieldsQueryConfig desc = null;

				// Only layers allowed for SELECT_SPATIAL are searched, and getCurrentUserOrThrow
				// fails when no user is resolved. The first layer matching both the service id and
				// the layer id wins, and the break ends the search.
				for (final UserQueryLayer userLayer : SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryLayer.class, EAuthorizableAction.SELECT_SPATIAL))
				{
					if (userLayer.getSource().getId().equals(service_Id))
					{
						if (userLayer.getFeatureLayer().getIdentifier().equals(layer_Id))
						{
							final String[] fidset = ImageZoomResolver.splitFidset(request.getSELECTION());
							final QUERYRESULT_Config qc = userLayer.findQueryResult(result_Id);
							desc = new ResultFieldsQueryConfig(userLayer.getFeatureLayer(), userLayer.getConfig4(), qc, Arrays.asList(fidset), false);
							// The shape column is added so the queried features come back with
							// their geometry.
							desc.getResultFields().addShapeColumn();
							break;
						}
					}
				}
				if (desc != null)
				{
					// The selection is cleared only after a description exists; its fidset has
					// already been copied into that description.
					request.setSELECTION(null);
					return Collections.singletonList(desc);
				}
				else
				{
					throw ThrowableUtil.create("could not find a layer for the given parameters service_id (" + service_Id + ") and recordset_id (" + recordset_Id + ")");					
				}
			}
			else
			{
				throw ThrowableUtil.create("fidset missing in request");
			}
		}
		else
		{
			throw ThrowableUtil.create("service_id (" + service_Id + ") and/or recordset_id (" + recordset_Id + ") missing in request");
		}
	}

	
	protected SELECTION_Client buildSelection(final GET_RESULTSET_Client request)
	{
		return request.getSELECTION();
	}


	protected boolean isFts(final GET_RESULTSET_Client request)
	{
		return false;
	}


	@Override
	protected SELECTION_Client buildSelection(final Request request)
	{
		return buildSelection((GET_RESULTSET_Client) request);
	}


	@Override
	protected boolean hasSelection(final Request request)
	{
		// Because isFts returns false here, hasSelection is false for every GET_RESULTSET request
		// unless a subclass overrides isFts.
		return isFts((GET_RESULTSET_Client) request);
	}


	@Override
	protected List setCurrentActionFromRequest(final Request request)
	{
		return findLayerQueryDescs((GET_RESULTSET_Client) request);
	}

	
}
