/*
 * Service template whose content is an extract operation typed over a request type and a response
 * bean type.
 */
package com.tormerel.functions.geoserver.extract;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.functions.geoserver.template.ServiceTemplate;
import com.tormerel.functions.impl.plot.extract.ExtractOperation;

public interface ExtractSource extends ServiceTemplate<ExtractOperation<? extends Request, ? extends AJAXBBean>> {}
