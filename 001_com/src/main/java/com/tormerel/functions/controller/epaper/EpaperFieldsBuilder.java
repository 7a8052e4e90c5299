/*
 * Turns an e-paper field set into the client e-paper description that goes into the response. The
 * constructor does all the work once: each dynamic field element becomes a client field entry, and
 * the e-paper is flagged as a dialog as soon as one entry is user-changeable. handle then only
 * attaches that prebuilt object, so every call hands out the same instance.
 */
package com.tormerel.functions.controller.epaper;

import com.tormerel.comm.beans.wocomm_cs.DYNAMIC_FIELDS_Client;
import com.tormerel.comm.beans.wocomm_cs.EPAPER_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_EPAPER_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.functions.controller.output.OutputHandler;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTask;
import com.tormerel.functions.impl.epaper.DynamicFieldElement;
import com.tormerel.functions.impl.epaper.EpaperFieldSet;
import com.tormerel.functions.impl.epaper.EpaperFunction;

public class EpaperFieldsBuilder implements OutputHandler<GET_EPAPER_Client, EpaperFieldSet>
{
	private final EPAPER_Client epaper;

	public EpaperFieldsBuilder(EpaperFieldSet fieldSet)
	{
		this.epaper = new EPAPER_Client();
		this.epaper.setDisplayable(false);
		for (EpaperTask task : fieldSet.getElements())
		{
			// Other task kinds in the field set produce no client entry.
			if (task instanceof DynamicFieldElement)
			{
				DynamicFieldElement dynamicField = (DynamicFieldElement) task;
				DYNAMIC_FIELDS_Client client = new DYNAMIC_FIELDS_Client();
				client.setField_Id(dynamicField.getName());
				client.setField_Caption(dynamicField.getCaptionText());
				// The cast picks the EpaperFunction overload of getValueFor for the null argument.
				client.setField_Value(dynamicField.getValueFor((EpaperFunction) null));
				client.setChangeable(dynamicField.isUserChangeable());
				// a single changeable field turns the e-paper into a dialog
				if (!epaper.isIs_Dialog() && client.isChangeable())
				{
					epaper.setIs_Dialog(Boolean.TRUE);
				}
				client.setOptional(dynamicField.isOptional());
				this.epaper.getDYNAMIC_FIELDS().add(client);
			}
		}
	}

	public boolean isDialog()
	{
		// Comparing against Boolean.TRUE lets an unset flag count as not a dialog.
		return Boolean.TRUE.equals(this.epaper.isIs_Dialog());
	}

	@Override
	public void handle(GET_EPAPER_Client result, RES_Client res)
	{
		res.setEPAPER(this.epaper);
	}
}
