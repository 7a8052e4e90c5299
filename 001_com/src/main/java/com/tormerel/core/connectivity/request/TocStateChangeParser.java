/*
 * Turns one request's parameter list into a SET_TOC_STATECHANGE_Client. Subactions are detected
 * with ParameterList.contains against prebuilt "subaction" parameters. If set_toc_modus is
 * present, only the dynamic flag is read into a MODUS. Otherwise a LAYER is always built from id,
 * visibility and expanded, the subaction is picked from the remaining candidates, and service
 * properties are read only for service_properties.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.LAYER;
import com.tormerel.comm.beans.wocomm_cs.MODUS;
import com.tormerel.comm.beans.wocomm_cs.SERVICE_PROPERTIES;
import com.tormerel.comm.beans.wocomm_cs.SET_TOC_STATECHANGE_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.Parameter2;

import java.math.BigInteger;

/**
 * Parses parameters for the types SET_TOC_STATECHANGE_Client, SERVICE_PROPERTIES
 * and LAYER based on the given Parameters amd subaction information.
 *
 * Each 'structure' has own parameters and corresponding subactions.
 * If a modus is given, it will be use as return type so any other property will not be used.
 * Else the set of corresponding subactions and properties is expected.
 * If a corresponding set is found the data will be set to the corresponding bean classes.
 *
 */
public class TocStateChangeParser {
    private TocStateChangeParser(){}

    // subaction parameters for the request
    private static final Parameter2 tocModusParam = newSubaction("set_toc_modus");
    private static final Parameter2 cacheStateParam = newSubaction("set_cachestate");
    private static final Parameter2 dynamicStateParam = newSubaction("set_dynamicstate");
    private static final Parameter2 servicePosUpParam = newSubaction("service_pos_up");
    private static final Parameter2 servicePosDownParam = newSubaction("service_pos_down");
    private static final Parameter2 servicePosTopParam = newSubaction("service_pos_top");
    private static final Parameter2 servicePosBottomParam = newSubaction("service_pos_bottom");
    private static final Parameter2 servicePropertiesParam = newSubaction("service_properties");
    private static final Parameter2 layerPosUpParam = newSubaction("layer_pos_up");
    private static final Parameter2 layerPosDownParam = newSubaction("layer_pos_down");
    private static final Parameter2 layerPosTopParam = newSubaction("layer_pos_top");
    private static final Parameter2 layerPosBottomParam = newSubaction("layer_pos_bottom");
    private static final Parameter2 layerSymbologyParam = newSubaction("layersymbology");

    /**
     * Every subaction constant has the name "subaction" and differs only in value, so a request
     * carries its subaction as one such pair.
     */
    private static Parameter2 newSubaction(String actionString) {
        return new Parameter2("subaction", actionString);
    }

    static SET_TOC_STATECHANGE_Client toTocStateChange(ParameterList parameters) {
        final SET_TOC_STATECHANGE_Client tocstatechange = new SET_TOC_STATECHANGE_Client();

        // The modus subaction takes precedence: when it is present, layer data, the other
        // subactions and service properties are all ignored.
        if(!parameters.contains(tocModusParam)) {
            // The LAYER is attached even if none of its parameters appear. Boolean.valueOf yields
            // true only for "true" in any case, and false for anything else, including a missing
            // value.
            final LAYER layer = new LAYER();
            for (Parameter2 parameter : parameters) {
                if("id".equals(parameter.getName())) {
                    layer.setJsxid(parameter.getValue());
                } else if("visibility".equals(parameter.getName())) {
                    layer.setVisible(Boolean.valueOf(parameter.getValue()));
                } else if("expanded".equals(parameter.getName())) {
                    layer.setExpanded(Boolean.valueOf(parameter.getValue()));
                }
            }
            tocstatechange.setLAYER(layer);

            // Each check overwrites the previous one, so when several subactions are present the
            // last match in this order wins. For example, layer_pos_up together with
            // service_properties ends as SERVICE___PROPERTIES. If none matches, no subaction is
            // set here.
            if (parameters.contains(cacheStateParam)) {
                tocstatechange.setSubaction(Subaction_List.SET___CACHESTATE);
            }

            if(parameters.contains(dynamicStateParam)) {
                tocstatechange.setSubaction(Subaction_List.SET___DYNAMICSTATE);
            }

            if(parameters.contains(servicePosUpParam)) {
                tocstatechange.setSubaction(Subaction_List.SERVICE___POS___UP);
            }

            if(parameters.contains(servicePosDownParam)) {
                tocstatechange.setSubaction(Subaction_List.SERVICE___POS___DOWN);
            }

            if(parameters.contains(servicePosBottomParam)) {
                tocstatechange.setSubaction(Subaction_List.SERVICE___POS___BOTTOM);
            }

            if(parameters.contains(servicePosTopParam)) {
                tocstatechange.setSubaction(Subaction_List.SERVICE___POS___TOP);
            }

            if(parameters.contains(layerPosUpParam)) {
                tocstatechange.setSubaction(Subaction_List.LAYER___POS___UP);
            }

            if(parameters.contains(layerPosDownParam)) {
                tocstatechange.setSubaction(Subaction_List.LAYER___POS___DOWN);
            }

            if(parameters.contains(layerPosBottomParam)) {
                tocstatechange.setSubaction(Subaction_List.LAYER___POS___BOTTOM);
            }


            if(parameters.contains(layerPosTopParam)) {
                tocstatechange.setSubaction(Subaction_List.LAYER___POS___TOP);
            }

            if(parameters.contains(layerSymbologyParam)) {
                tocstatechange.setSubaction(Subaction_List.LAYERSYMBOLOGY);
            }

            if(parameters.contains(servicePropertiesParam)) {
                tocstatechange.setSubaction(Subaction_List.SERVICE___PROPERTIES);

                // Built only for the service_properties subaction. Transparency and timeout go
                // through new BigInteger, so a value like "0.5" or an empty string throws
                // NumberFormatException, which this method does not catch.
                final SERVICE_PROPERTIES service_props = new SERVICE_PROPERTIES();
                for (Parameter2 parameter : parameters) {
                    if("transparency".equals(parameter.getName())) {
                        service_props.setTransparency(new BigInteger(parameter.getValue()));
                    } else if("transparent_background".equals(parameter.getName())) {
                        service_props.setTransparent_Background(Boolean.valueOf(parameter.getValue()));
                    } else if("timeout".equals(parameter.getName())) {
                        service_props.setTimeout(new BigInteger(parameter.getValue()));
                    }
                }
                tocstatechange.setSERVICE_PROPERTIES(service_props);
            }
        } else {
            // Only the dynamic flag is read here, and Boolean.valueOf makes any value other than
            // "true" (in any case) false.
            MODUS modus = new MODUS();
            for (Parameter2 parameter : parameters) {
                if("dynamic".equals(parameter.getName())) {
                    modus.setDynamic(Boolean.valueOf(parameter.getValue()));
                }
            }
            tocstatechange.setMODUS(modus);
            tocstatechange.setSubaction(Subaction_List.SET___TOC___MODUS);
        }

        return tocstatechange;
    }
}
