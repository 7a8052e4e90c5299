/*
 * Writes a feature_access attribute that tells, as localized true or false text, whether the
 * service offers a query capability. write logs progress and then calls buildFeatureAccess, which
 * checks the two service kinds that can carry descriptors. Any other service gets an empty value.
 */
package com.tormerel.functions.impl.attributes;

import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.util.i18n.FtsErrorLocale;
import com.tormerel.core.util.i18n.MessageResolver;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.agsrest.descriptor.ServiceKind;
import com.tormerel.functions.geoserver.agsrest.featureservice.AgsFeatureService;
import com.tormerel.functions.geoserver.agsrest.map.MapService;

class FeatureAccessWriter extends AttributeWriter
{

	FeatureAccessWriter(final Service2<?> service)
	{
		super(service);
	}

	@Override
	public void write(final AnyElement anyElement)
	{
		logProgress("Feature access...");
		anyElement.setAttribute( "feature_access", buildFeatureAccess() );
	}

	private String buildFeatureAccess()
	{
		// Stays empty for services that are neither feature services nor map services, so the
		// attribute is still set, but blank.
		String featureAccess = "";
		if ( service instanceof AgsFeatureService )
		{
			// If a query descriptor is present, feature access is possible; the text is resolved
			// in the current locale.
			if ( ((AgsFeatureService) service ).findDescriptor( ServiceKind.QUERY ) != null )
			{
				featureAccess = MessageResolver.getInstance().getMessage( FtsErrorLocale.getCurrent(), "SEARCH.BOOLEAN.TRUE", true, new Object[0] );
			}
			else
			{
				featureAccess = MessageResolver.getInstance().getMessage( FtsErrorLocale.getCurrent(), "SEARCH.BOOLEAN.FALSE", true, new Object[0] );
			}
		}
		else if ( service instanceof MapService )
		{
			if ( ((MapService) service ).findDescriptor( ServiceKind.QUERY ) != null )
			{
				featureAccess = MessageResolver.getInstance().getMessage( FtsErrorLocale.getCurrent(), "SEARCH.BOOLEAN.TRUE", true, new Object[0] );
			}
			else
			{
				featureAccess = MessageResolver.getInstance().getMessage( FtsErrorLocale.getCurrent(), "SEARCH.BOOLEAN.FALSE", true, new Object[0] );
			}
		}

		return featureAccess;
	}

}
