/*
 * Binds ElementSpec to AbstractExtract with any Request and AJAXBBean subtypes, declaring no
 * members of its own.
 */
package com.tormerel.functions.geoserver.tasks.extract;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.functions.geoserver.tasks.ElementSpec;
import com.tormerel.functions.impl.extract.AbstractExtract;

public interface ExtractTask extends ElementSpec<AbstractExtract<? extends Request, ? extends AJAXBBean>> {

}
