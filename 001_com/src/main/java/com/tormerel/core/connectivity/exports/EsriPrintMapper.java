/*
 * Builds a GET_ESRI_PRINT_Client in one pass over the parameters. SubactionMapper gets the first
 * chance at each parameter, and only the ones it does not handle are checked against the print
 * keys. Dynamic fields are paired as an id followed by a value. After the loop, the extent and the
 * markup are derived from the whole list.
 */
package com.tormerel.core.connectivity.exports;

import com.tormerel.comm.beans.wocomm_cs.DYNFIELDS_Client;
import com.tormerel.comm.beans.wocomm_cs.DYNFIELD_Client;
import com.tormerel.comm.beans.wocomm_cs.Extent;
import com.tormerel.comm.beans.wocomm_cs.GET_ESRI_PRINT_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.ExtentMapper;
import com.tormerel.core.connectivity.request.SubactionMapper;
import com.tormerel.core.connectivity.e.markup.MarkupParser;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import org.apache.log4j.Logger;

public class EsriPrintMapper {

	private static final Logger LOGGER = Logs.CONTROLLER;

	private EsriPrintMapper() {
	}

	public static GET_ESRI_PRINT_Client build(ParameterList parameterList) {
		GET_ESRI_PRINT_Client request = new GET_ESRI_PRINT_Client();

		DYNFIELD_Client currentField = null;
		for (Parameter2 parameter : parameterList) {
			// applyParameter returns true when it consumed the parameter, and in that case the
			// print keys are not checked.
			if (!SubactionMapper.applyParameter(parameter, request)) {

				if ("printpage_id".equals(parameter.getName())) {
					request.setPrintpage_Id(parameter.getValue());
				} else if ("printoutput".equals(parameter.getName())) {
					request.setPrintoutput(parameter.getValue());
				} else if ("plot_rotation".equals(parameter.getName())) {
					// The rotation is negated and stored as a double's text. For example, "90"
					// becomes "-90.0". A non-numeric value makes Double.parseDouble throw
					// NumberFormatException.
					request.setRotation(String.valueOf(-Double.parseDouble(parameter.getValue())));
				} else if ("x".equals(parameter.getName())) {
					// The value is re-emitted through Double, so "5" is stored as "5.0".
					request.setX(String.valueOf(Double.parseDouble(parameter.getValue())));
				} else if ("y".equals(parameter.getName())) {
					request.setY(String.valueOf(Double.parseDouble(parameter.getValue())));
				} else if ("scale".equals(parameter.getName())) {
					request.setScale(String.valueOf(Double.parseDouble(parameter.getValue())));
				} else if ("hires_option_checked".equals(parameter.getName())) {
					// Boolean.parseBoolean yields true only for "true" in any case.
					request.setHires_Option_Checked(Boolean.parseBoolean(parameter.getValue()));
				} else if ("legend".equals(parameter.getName())) {
					request.setLegend_Option_Checked(Boolean.parseBoolean(parameter.getValue()));
				} else if ("dynfield_id".equals(parameter.getName())) {
					currentField = new DYNFIELD_Client();
					currentField.setDynfield_Id(parameter.getValue());
				} else if ("dynfield_value".equals(parameter.getName())) {
					if (null != currentField) {
						currentField.setDynfield_Value(parameter.getValue());
						if (null == request.getDYNFIELDS()) {
							request.setDYNFIELDS(new DYNFIELDS_Client());
						}
						request.getDYNFIELDS().getDYNFIELDS().add(currentField);
						currentField = null;
					} else {
						ThrowableUtil.logWarning(LOGGER,
								"received a KEY_DYNFIELD_VALUE value without preceeding KEY_DYNFIELD_ID", null);
					}
				}
			}
		}

		Extent extent = ExtentMapper.toExtent(parameterList);
		// An empty extent is not attached.
		if (!ExtentMapper.isEmpty(extent)) {
			request.setEXTENT(extent);
		}

		MarkupParser.parse(parameterList).ifPresent(request::setMARKUP);

		return request;
	}

}
