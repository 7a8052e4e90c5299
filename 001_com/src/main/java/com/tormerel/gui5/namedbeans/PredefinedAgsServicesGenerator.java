/*
 * Lists the project's AGS REST services as choice-service entries, one per loaded ServiceElement,
 * each carrying label, value, service URL, source name and URL, and user name.
 */
package com.tormerel.gui5.namedbeans;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Choice_Service;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Predefined_Services;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.connectivity.elements.ServiceElement;
import com.tormerel.gui5.selection.ServiceSources;

import java.util.List;

public class PredefinedAgsServicesGenerator implements NamedBeanProvider<Type_Gui5_Predefined_Services>
{

	public Type_Gui5_Predefined_Services createPredefinedAgsServices(ProjectSession proj, Type_Gui5_Qr qr)
	{
		Type_Gui5_Predefined_Services result = new Type_Gui5_Predefined_Services();
		List<ServiceElement> agsServices = ServiceSources.loadAgsRestServices(proj);
		// A null list still yields an empty, non-null bean, so collectBeans includes it.
		if (agsServices != null)
		{
			for (ServiceElement se : agsServices)
			{
				Type_Gui5_Choice_Service service = new Type_Gui5_Choice_Service();
				service.setLabel(se.getLabel2());
				// The value is sent in its string form.
				service.setValue(String.valueOf(se.getValue2()));
				service.setServiceUrl(se.getServiceUrl());
				service.setServiceSourceName(se.getServiceSourceName());
				service.setServiceSourceURL(se.getServiceSourceUrl());
				service.setUsername(se.getUsername());
				result.getServices().add(service);
			}
		}
		return result;
	}

	@Override
	public Type_Gui5_Predefined_Services provide(ProjectSession projectSession, Type_Gui5_Qr qr)
	{
		return this.createPredefinedAgsServices(projectSession, qr);
	}

}
