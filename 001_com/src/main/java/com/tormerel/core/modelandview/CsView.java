/*
 * Wraps a SYN_CS_Client as a ModelHolder and renders it to XML by handing it to
 * ClientRequestParser.toXml.
 */
package com.tormerel.core.modelandview;

import com.tormerel.comm.beans.wocomm_cs.SYN_CS_Client;
import com.tormerel.core.connectivity.request.ClientRequestParser;

public class CsView extends ModelHolder<SYN_CS_Client> {

    public CsView(final SYN_CS_Client model) {
        super(model);
    }

    @Override
    String render(SYN_CS_Client model) {
        return ClientRequestParser.toXml(model);
    }
}
