/*
 * Base for WFS GetFeature requests built from a query model; subclasses supply the GetFeature body
 * through getGetFeature. The parameter encoding is taken from the query's source config when that
 * config is a feature type whose map service is a WFS service; otherwise it is UTF-8.
 * buildParameters derives the filter, property name and type name parameters from the body's first
 * query. When the body has no queries, it uses the data source's qualified name.
 */
package com.tormerel.functions.geoserver.wfs.request;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.Url_Encoding_List;
import com.tormerel.core.config.project.WFS_SERVICE_Config;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.connection.ConnectionConfig;
import com.tormerel.core.util.net.connection.ConnectionProfile;
import com.tormerel.core.util.net.connection.ConnectorType;
import com.tormerel.core.util.net.request.HttpMethod;
import com.tormerel.functions.geoserver.base.request.RequestParameter;
import com.tormerel.functions.geoserver.wfs.WfsConnector;
import com.tormerel.functions.geoserver.wfs.WfsOperation;
import com.tormerel.functions.geoserver.wfs.model.BaseRequestType;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.GetFeature;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.Query;
import com.tormerel.functions.impl.wfs.WfsFeatureTypeWrapper;
import com.tormerel.functions.impl.querying.AbstractQuery;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public abstract class GetFeatureRequest extends WfsRequest
{
	private static final String XML_DECLARATION = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";

	private final AbstractQuery<?> queryModel;


	protected GetFeatureRequest(final AbstractQuery<?> queryModel,
			final WfsConnector<? extends BaseRequestType> connector, final HttpMethod requestMethod)
	{
		// getEncoding must be static because it runs inside the super call; the query model must
		// not be null here.
		super(connector, WfsOperation.GET_FEATURE, requestMethod, getEncoding(queryModel.getSource()));
		this.queryModel = queryModel;
	}

	protected static Url_Encoding_List getEncoding(final ConfigParameter rowRules) {
		// For example, a feature type config that points to a WFS service returns that service's
		// encoding, while any other source or map service returns UTF-8.
		if ((rowRules instanceof FEATURE_TYPE_Config) && ((FEATURE_TYPE_Config) rowRules).getRef_Mapservice() instanceof WFS_SERVICE_Config) {
			return ((WFS_SERVICE_Config) ((FEATURE_TYPE_Config) rowRules).getRef_Mapservice()).getEncoding_Of_Parameters();
		}
		return Url_Encoding_List.UTF___8;
	}

	protected AbstractQuery<?> getQuery()
	{
		return queryModel;
	}

	protected abstract GetFeature getGetFeature();

	@Override
	public ConnectionConfig getConnectionConfig()
	{
		return ConnectionConfig.of(ConnectorType.CONNECTOR_WFS,
				ConnectionProfile.EXTERNAL_MEDIUM);
	}

	@Override
	protected Map<RequestParameter, String> buildParameters()
	{

		final Map<RequestParameter, String> parameters = new EnumMap<>(RequestParameter.class);

		// create get feature request params
		final List<Query> queries = getGetFeature().getQueries();
		final WfsFeatureTypeWrapper dataSource = (WfsFeatureTypeWrapper) queryModel.getDataSource();
		final QName qName;
		if (CollectionUtils.isNotEmpty(queries)) {
			final Query query = queries.get(0);
			// Only the first type name of the first query is used; further queries and type names
			// add no parameters.
			qName = query.getTypeNames().get(0);

			// TODO currently only one filter per query supported
			if (query.getFilter() != null)
			{
				// Marshals the filter without xsi definitions and removes a leading XML
				// declaration, so the FILTER value starts at the filter element itself.
				String xml = buildXml(query.getFilter(), false);
				if (xml.startsWith(XML_DECLARATION)) {
					xml = xml.substring(XML_DECLARATION.length());
				}
				if (Logs.GEOSERVER.isDebugEnabled()) {
					Logs.GEOSERVER.debug("WFS Filter: " + xml);
				}
				parameters.put(RequestParameter.FILTER, xml);
			}

			final String propertyNames = joinPropertyNames( query );
			// An empty property list adds no PROPERTYNAME parameter, so the server returns all
			// properties.
			if (!propertyNames.isEmpty())
			{
				parameters.put( RequestParameter.PROPERTYNAME, propertyNames );
			}
		}
		else {
			qName = dataSource.getFeatureType().getQualifiedName();
		}

		// Writes TYPENAME as prefix:local when the name has a non-blank prefix and as the bare
		// local part otherwise, for example topp:states or states.
		parameters.put(RequestParameter.TYPENAME, String.format("%s%s", StringUtils.isNotBlank( qName.getPrefix() ) ? qName.getPrefix() + ":" : "", qName.getLocalPart()));

		return parameters;
	}

	/**
	 * Joins the local parts with commas and drops namespaces, for example NAME,AREA; an empty list
	 * gives an empty string.
	 */
	protected static String joinPropertyNames(final Query query ) {
		return query.getPropertyNames().stream()
				.map( QName::getLocalPart )
				.collect(Collectors.joining( "," ));
	}

	/**
	 * The GetFeature body from the subclass also serves as the request model that getPostBody
	 * marshals.
	 */
	@Override
	protected BaseRequestType getFeatureRequest()
	{
		return getGetFeature();
	}
}
