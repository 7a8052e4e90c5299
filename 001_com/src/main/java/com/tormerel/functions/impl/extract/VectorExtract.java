/*
 * Turns a client request and an extract profile into a new GET_EXTRACT bean each time its content
 * is rendered. The bean combines the current user and project and the profile's group and
 * identifier with CRS codes from the base class and the requested file format. The extract context
 * adds its own settings last.
 */
package com.tormerel.functions.impl.extract;

import com.tormerel.comm.beans.extract.Export_Output_Filetype_List;
import com.tormerel.comm.beans.extract.GET_EXTRACT;
import com.tormerel.comm.beans.wocomm_cs.GET_EXTRACT_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.functions.geoserver.tasks.LayerInfoProvider;
import com.tormerel.functions.impl.output.OutputTemplate;
import com.tormerel.functions.selection2.SelectionContainer;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;

public class VectorExtract extends AbstractExtract {

	public VectorExtract(GET_EXTRACT_Client request, AbstractExtractProfile extractProfile, SelectionContainer rsvResult) {
		super(request, extractProfile, rsvResult);
	}

	@Override
	protected Object createFileFormat(Request request, OutputTemplate outputTemplate) {
		// The file format is looked up with fromValue on the request's output value string, while
		// buildExtract uses the constant name with valueOf.
		return resolveFileType((GET_EXTRACT_Client) request, (AbstractExtractProfile) outputTemplate);
	}

	protected Export_Output_Filetype_List resolveFileType(GET_EXTRACT_Client extract_ClientRequest, AbstractExtractProfile outputTemplate) {
		String valueRequest = extract_ClientRequest.getExtractoutput().value();
		return Export_Output_Filetype_List.fromValue(valueRequest);
	}

	public GET_EXTRACT buildExtract(LayerInfoProvider<?> layerInfoProvider) {

		// The user and the project are read from the current session contexts when the bean is
		// built, not when the job is constructed.
		String user = SessionUserResolver.getCurrentUser().getIdentifier();
		String group = ((AbstractExtractProfile) getElementType()).getGroupName();
		String projectId = ProjectSession.getCurrent().getIdentifier();

		// A new bean is built on every call; unlike the raster job, nothing is cached.
		GET_EXTRACT extract = new GET_EXTRACT();
		extract.setUser(user);
		extract.setGroup(group);
		extract.setProjectid(projectId);

		Pair<String, String> crsEpsgPair = getCrsEpsgPair();
		extract.setInput_Crs_Epsg(crsEpsgPair.getLeft());
		extract.setOutput_Crs_Epsg(crsEpsgPair.getRight());

		extract.setFileformat(Export_Output_Filetype_List.valueOf(outputFormat));
		// This builder always sends the client TOC flag as false.
		extract.setConsider_Client_Toc(false);
		extract.setExtract_Profile(((AbstractExtractProfile) getElementType()).getIdentifier());

		// The extract context writes its scope settings after all the common fields are set.
		getExtractGeometry().configureExtract(extract);

		return extract;
	}

	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		sb.appendSuper(super.toString());
		return sb.toString();
	}

	@Override
	public Object renderContent(LayerInfoProvider layerInfoProvider) {
		return buildExtract(layerInfoProvider);
	}
}
