/*
 * Writes soe_core_ver for map services from the version of their SYN_SOE_AO_CORE descriptor; other
 * services get no attribute at all.
 */
package com.tormerel.functions.impl.attributes;

import com.tormerel.comm.xml.AnyElement;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.agsrest.descriptor.ServiceDescriptor;
import com.tormerel.functions.geoserver.agsrest.descriptor.ServiceKind;
import com.tormerel.functions.geoserver.agsrest.map.MapService;

class SoeCoreVersionWriter extends AttributeWriter
{

	SoeCoreVersionWriter(Service2<?> service)
	{
		super(service);
	}

	@Override
	public void write(AnyElement anyElement)
	{
		logProgress("SOE Core Version...");
		if ( service instanceof MapService )
		{
			setSoeCoreVersion( anyElement );
		}
	}

	private void setSoeCoreVersion(AnyElement anyElement)
	{
		final ServiceDescriptor coreDescriptor = ((MapService) service).findDescriptor( ServiceKind.SYN_SOE_AO_CORE );
		// A map service without that descriptor still gets the attribute, set to an empty string,
		// unlike non-map services, which get none.
		anyElement.setAttribute( "soe_core_ver", coreDescriptor != null ? coreDescriptor.getVersion().toString() : "" );
	}

}
