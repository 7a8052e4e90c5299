package com.tormerel.core.util.soap.csw;

import com.tormerel.core.util.soap.common.SoapConnection;

/**
 * SOAP connection to a catalogue service (CSW) as the project configures it: the CSW URL and the
 * CSW action of TOOL_ADD_WMS (search) or METADATA_DISPLAY (meta info).
 */
public class CswConnection extends SoapConnection {

    public CswConnection(String cswUrl, String cswAction) {
        super(cswUrl, cswAction);
    }
}
