/*
 * Turns a ConnectivityParams list of name/value pairs into request beans for the feature queries.
 * Each public builder creates one bean and copies the values of the names it knows onto it. It
 * then uses requireParameter to abort the build when a needed identifier is empty. Last, it
 * attaches a selection: either one from SelectionFactory with a rectangle geometry type, or a bare
 * NEW selection. Some builders also hand the bean to ParameterApplier.apply at the end.
 * buildFeatureFromLayerByMappingRequest does the same copying through a table of setters that
 * applyParameterConsumers, bindStringSetter and bindConvertedSetter assemble.
 */
package com.tormerel.core.connectivity.featurequery;

import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_COPYFROMFEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_FEATURE_WITH_M_VALUES_Client;
import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.connectivity.edit.editLayer.SelectionFactory;
import com.tormerel.core.connectivity.edit.ParameterApplier;
import com.tormerel.core.connectivity.NameValuePair2;
import com.tormerel.core.connectivity.ConnectivityParams;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;

public class FeatureRequests
{
    private FeatureRequests()
    {
    }

    /**
     * No name is read directly here; only the rectangle selection and ParameterApplier.apply fill
     * the request.
     */
    public static EDIT_GET_FEATURES_Client buildFeaturesRequest(ConnectivityParams params)
    {
        final EDIT_GET_FEATURES_Client request = new EDIT_GET_FEATURES_Client();
        request.setSELECTION(SelectionFactory.createSelection(params, Geometry_Type_List.RECTANGLE));
        ParameterApplier.apply(params, request);
        return request;
    }

    public static EDIT_GET_COPYFROMFEATURE_Client buildCopyFromFeatureRequest(ConnectivityParams params)
    {
        final EDIT_GET_COPYFROMFEATURE_Client request = new EDIT_GET_COPYFROMFEATURE_Client();

        // The loop does not stop at a match, so if copyfrom_layerid appears twice the last value
        // wins; other names are skipped.
        for (final NameValuePair2 nv : params)
        {
            if ("copyfrom_layerid".equals(nv.getName()))
            {
                request.setCopyfrom_Layerid(nv.getValue());
            }
        }

        // Checked only after the whole scan because the value may come from any position in
        // params; if no pair set it, or it was empty, this throws before any selection is built.
        requireParameter("copyfrom_layerid", request.getCopyfrom_Layerid());

        request.setSELECTION(SelectionFactory.createSelection(params, Geometry_Type_List.RECTANGLE));
        request.setSubaction(Subaction_List.COPYFROM___FEATURE);
        return request;
    }

    /**
     * Both layerid and copyfrom_layerid are mandatory; the selection carries only the NEW type and
     * nothing read from params, and ParameterApplier is not used.
     */
    public static EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client buildFeaturesFromLayerWithTemplatesRequest(ConnectivityParams params)
    {
        final EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client request = new EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client();

        for (final NameValuePair2 nv : params)
        {
            if ("layerid".equals(nv.getName()))
            {
                request.setLayerid(nv.getValue());
            }
            else if ("copyfrom_layerid".equals(nv.getName()))
            {
                request.setCopyfrom_Layerid(nv.getValue());
            }
        }

        requireParameter("layerid", request.getLayerid());
        requireParameter("copyfrom_layerid", request.getCopyfrom_Layerid());

        final SELECTION_Client selection = new SELECTION_Client();
        selection.setSelection_Type(Selection_Type_List.NEW);
        request.setSELECTION(selection);

        return request;
    }

    /**
     * Follows the same steps as the templates variant above and differs only in the bean type it
     * fills.
     */
    public static EDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES_Client buildFeaturesFromLayerWithMValuesRequest(ConnectivityParams params)
    {
        final EDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES_Client request = new EDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES_Client();

        for (final NameValuePair2 nv : params)
        {
            if ("layerid".equals(nv.getName()))
            {
                request.setLayerid(nv.getValue());
            }
            else if ("copyfrom_layerid".equals(nv.getName()))
            {
                request.setCopyfrom_Layerid(nv.getValue());
            }
        }

        requireParameter("layerid", request.getLayerid());
        requireParameter("copyfrom_layerid", request.getCopyfrom_Layerid());

        final SELECTION_Client selection = new SELECTION_Client();
        selection.setSelection_Type(Selection_Type_List.NEW);
        request.setSELECTION(selection);

        return request;
    }

    /**
     * Targets features by fidset: all three identifiers are required, and the fidset value goes
     * onto the NEW selection as well as onto the request.
     */
    public static EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client buildFeatureFromLayerWithTemplatesRequest(ConnectivityParams params)
    {
        final EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client request = new EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client();

        for (final NameValuePair2 nv : params)
        {
            if ("layerid".equals(nv.getName()))
            {
                request.setLayerid(nv.getValue());
            }
            else if ("copyfrom_layerid".equals(nv.getName()))
            {
                request.setCopyfrom_Layerid(nv.getValue());
            }
            else if ("fidset".equals(nv.getName()))
            {
                request.setFidset(nv.getValue());
            }
        }

        requireParameter("layerid", request.getLayerid());
        requireParameter("copyfrom_layerid", request.getCopyfrom_Layerid());
        requireParameter("fidset", request.getFidset());

        final SELECTION_Client selection = new SELECTION_Client();
        selection.setSelection_Type(Selection_Type_List.NEW);
        // Read back from the request so the selection gets exactly the value that passed the check
        // above.
        selection.setFidset(request.getFidset());
        request.setSELECTION(selection);

        return request;
    }

    public static EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client buildFeatureFromLayerWithMValuesRequest(ConnectivityParams params)
    {
        final EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client request = new EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client();

        for (final NameValuePair2 nv : params)
        {
            if ("layerid".equals(nv.getName()))
            {
                request.setLayerid(nv.getValue());
            }
            else if ("copyfrom_layerid".equals(nv.getName()))
            {
                request.setCopyfrom_Layerid(nv.getValue());
            }
            else if ("fidset".equals(nv.getName()))
            {
                request.setFidset(nv.getValue());
            }
            else if ("m_from".equals(nv.getName()) && !StringUtils.isBlank(nv.getValue()))
            {
                // Blank m_from or m_to values are skipped and the field stays unset; a non-blank
                // value that is not a number makes Double.valueOf throw NumberFormatException,
                // e.g. m_from=12.5 sets 12.5 while m_from=abc aborts the build.
                request.setM_From(Double.valueOf(nv.getValue()));
            }
            else if ("m_to".equals(nv.getName()) && !StringUtils.isBlank(nv.getValue()))
            {
                request.setM_To(Double.valueOf(nv.getValue()));
            }
        }

        // fidset is copied when present but, unlike the templates variant, not required.
        requireParameter("layerid", request.getLayerid());
        requireParameter("copyfrom_layerid", request.getCopyfrom_Layerid());

        request.setSELECTION(SelectionFactory.createSelection(params, Geometry_Type_List.RECTANGLE));
        ParameterApplier.apply(params, request);
        return request;
    }

    /**
     * Reads the same three identifiers as the layer variant, with no m range, and requires only
     * layerid and copyfrom_layerid.
     */
    public static EDIT_GET_FEATURE_WITH_M_VALUES_Client buildFeatureWithMValuesRequest(ConnectivityParams params)
    {
        final EDIT_GET_FEATURE_WITH_M_VALUES_Client request = new EDIT_GET_FEATURE_WITH_M_VALUES_Client();

        for (final NameValuePair2 nv : params)
        {
            if ("layerid".equals(nv.getName()))
            {
                request.setLayerid(nv.getValue());
            }
            else if ("copyfrom_layerid".equals(nv.getName()))
            {
                request.setCopyfrom_Layerid(nv.getValue());
            }
            else if ("fidset".equals(nv.getName()))
            {
                request.setFidset(nv.getValue());
            }
        }

        requireParameter("layerid", request.getLayerid());
        requireParameter("copyfrom_layerid", request.getCopyfrom_Layerid());

        request.setSELECTION(SelectionFactory.createSelection(params, Geometry_Type_List.RECTANGLE));
        ParameterApplier.apply(params, request);
        return request;
    }

    /**
     * Builds the same bean type as buildFeatureFromLayerWithMValuesRequest but through a
     * name-to-setter map. Here blank m_from or m_to values are not filtered out and reach
     * Double.valueOf, which throws NumberFormatException on them. ParameterApplier.apply is not
     * called.
     */
    public static EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client buildFeatureFromLayerByMappingRequest(ConnectivityParams params)
    {
        // The map is rebuilt on every call; keys must match parameter names exactly, since HashMap
        // lookup on String keys is case-sensitive.
        Map<String, BiConsumer<EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client, NameValuePair2>> pm2c = new HashMap<String, BiConsumer<EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client, NameValuePair2>>();
        pm2c.put("layerid", bindStringSetter(EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client::setLayerid));
        pm2c.put("copyfrom_layerid", bindStringSetter(EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client::setCopyfrom_Layerid));
        pm2c.put("fidset", bindStringSetter(EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client::setFidset));
        pm2c.put("m_from", bindConvertedSetter(EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client::setM_From, Double::valueOf));
        pm2c.put("m_to", bindConvertedSetter(EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client::setM_To, Double::valueOf));

        final EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client request = new EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client();
        // Setters run before the checks below so that the required fields are already filled when
        // they are tested.
        applyParameterConsumers(request, params, pm2c);

        requireParameter("layerid", request.getLayerid());
        requireParameter("copyfrom_layerid", request.getCopyfrom_Layerid());

        request.setSELECTION(SelectionFactory.createSelection(params, Geometry_Type_List.RECTANGLE));
        return request;
    }

    /**
     * Walks params in order and runs the consumer registered for each name, falling back to a
     * no-op. A repeated name therefore overwrites the earlier value, and unknown names leave the
     * request unchanged.
     */
    private static <R extends Edit_Request> void applyParameterConsumers(R request, ConnectivityParams params, Map<String, BiConsumer<R, NameValuePair2>> pm2c)
    {
        // parameters without a mapped setter are ignored
        BiConsumer<R, NameValuePair2> unmapped = (o, i) -> {
        };

        params.forEach(i -> pm2c.getOrDefault(i.getName(), unmapped).accept(request, i));
    }

    /**
     * Composes getValue with convert into one consumer. Conversion happens each time the consumer
     * runs, not when it is bound, so a bad value fails only inside applyParameterConsumers.
     * Example: with Double::valueOf, the pair m_to=40 calls setM_To(40.0).
     */
    private static <T> BiConsumer<EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client, NameValuePair2> bindConvertedSetter(BiConsumer<EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client, T> setter, Function<String, ? extends T> convert)
    {
        Function<NameValuePair2, String> extract = NameValuePair2::getValue;
        Function<NameValuePair2, ? extends T> extractAndConvert = extract.andThen(convert);
        return (o, i) -> setter.accept(o, extractAndConvert.apply(i));
    }

    /**
     * Passes the raw value on unchanged, null or empty included; emptiness is left to
     * requireParameter.
     */
    private static BiConsumer<EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client, NameValuePair2> bindStringSetter(BiConsumer<EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client, String> setter)
    {
        Function<NameValuePair2, String> extractString = NameValuePair2::getValue;
        return (o, i) -> setter.accept(o, extractString.apply(i));
    }

    /**
     * Treats null and the empty string as missing, but a value of only spaces passes, since
     * StringUtils.isEmpty does not trim. The thrown UncheckedException carries the key both in its
     * message and as an argument next to QUERYSTRING_PARAMETER_IS_MISSING.
     */
    private static void requireParameter(String key, String value)
    {
        if (StringUtils.isEmpty(value))
        {
            throw new UncheckedException(key + " parameter is missing", null, LOG_ERROR_CODE.QUERYSTRING_PARAMETER_IS_MISSING, key);
        }
    }
}
