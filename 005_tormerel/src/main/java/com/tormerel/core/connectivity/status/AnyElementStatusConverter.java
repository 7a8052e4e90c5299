/*
 * Turns an error code and its parameters into a generic XML element tree for a status reply. The
 * result is a STATUS element with a level attribute and one description child that carries the
 * code key.
 */
package com.tormerel.core.connectivity.status;

import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.text.CaptionTextUtil;

public class AnyElementStatusConverter implements StatusConverter<AnyElement> {

    @Override
    public AnyElement build(ErrorCode code, Object[] parameters) {

        AnyElement status = new AnyElement("STATUS");

        AnyElement description = new AnyElement("description");
        description.setAttribute("code", code.getKey());
        // Each parameter becomes a parameter element wrapping an inner element created with an
        // empty name that holds the text. Bundle constants show their caption and anything else
        // goes through String.valueOf, so a null parameter becomes the text "null".
        for (Object po : parameters) {
            AnyElement p = new AnyElement("parameter");
            AnyElement v = new AnyElement("");

            String value = null;
            if (po instanceof RESOURCE_BUNDLE) {
                value = CaptionTextUtil.getCaption((RESOURCE_BUNDLE) po);
            } else {
                value = String.valueOf(po);
            }

            v.setTextContent(value);
            p.appendChild(v);
            description.appendChild(p);
        }

        status.appendChild(description);
        status.setAttribute("level", code.getLevel()
                                         .toString());
        return status;
    }

    @Override
    public AnyElement createEmpty() {
        // Returns null instead of an empty element, so callers of createEmpty get no status object
        // from this converter.
        return null;
    }
}
