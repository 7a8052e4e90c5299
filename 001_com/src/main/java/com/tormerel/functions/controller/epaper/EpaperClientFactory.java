/*
 * Turns a finished epaper export into the client response bean. The bean's URL is the export
 * result's name. It is marked displayable only for PDF, HTML, RTF, XLSX and DOCX output; every
 * other format is flagged not displayable.
 */
package com.tormerel.functions.controller.epaper;

import com.tormerel.comm.beans.wocomm_cs.EPAPER_Client;
import com.tormerel.core.config.project.Epaper_Output_Filetype_List;
import com.tormerel.functions.geoserver.tasks.IdentifiedSource;
import com.tormerel.functions.impl.epaper.EpaperFunction;

class EpaperClientFactory {

	private EpaperClientFactory() {

	}

	static EPAPER_Client createEpaperClient(final EpaperFunction epaper, final IdentifiedSource<?> result) {
		EPAPER_Client client = new EPAPER_Client();
		client.setUrl(result.getName());
		Epaper_Output_Filetype_List filetype = epaper.getFileFormat();
		switch (filetype) {
		case PDF:
		case HTML:
		case RTF:
		case XLSX:
		case DOCX:
			client.setDisplayable(true);
			break;
		default:
			client.setDisplayable(false);
		}
		return client;
	}
}
