/*
 * Lists the project's WMS services as choice-service entries, one per loaded ServiceElement,
 * carrying service name, service URL, source name and URL, and user name.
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

public class PredefinedWmsServicesGenerator implements NamedBeanProvider<Type_Gui5_Predefined_Services>
{

	public Type_Gui5_Predefined_Services createPredefinedWmsServices(ProjectSession proj, Type_Gui5_Qr qr)
	{
		List<ServiceElement> wmsServices = ServiceSources.loadWmsServices(proj);
		// Unlike the AGS generator, a null list returns null here, and collectBeans then leaves
		// this bean out of its result entirely.
		if (wmsServices == null)
		{
			return null;
		}

		Type_Gui5_Predefined_Services result = new Type_Gui5_Predefined_Services();
		for (ServiceElement service : wmsServices)
		{
			Type_Gui5_Choice_Service choiceService = new Type_Gui5_Choice_Service();
			// The label goes into the service name, and label and value stay unset.
			choiceService.setServiceName(service.getLabel2());
			choiceService.setServiceUrl(service.getServiceUrl());
			choiceService.setServiceSourceName(service.getServiceSourceName());
			choiceService.setServiceSourceURL(service.getServiceSourceUrl());
			choiceService.setUsername(service.getUsername());

			result.getServices().add(choiceService);
		}
		return result;
	}

	@Override
	public Type_Gui5_Predefined_Services provide(ProjectSession projectSession, Type_Gui5_Qr qr)
	{
		return this.createPredefinedWmsServices(projectSession, qr);
	}

}
