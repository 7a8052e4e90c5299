/*
 * Writes the SYN_COMMON found in the model map as JSON. It takes the object stored under
 * MODEL_KEY_OBJECT and serialises it through a shared JSONBinder. It logs a pretty-printed copy at
 * debug level and writes the compact JSON as UTF-8 bytes.
 */
package com.tormerel.core.modelandview;

import com.tormerel.comm.beans.scom.SYN_COMMON;
import com.tormerel.comm.json.JSONBinder;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.xml.XmlUtil;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;

import java.nio.charset.Charset;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Renders the {@link SYN_COMMON} model object as a UTF-8 JSON response.
 */
public class JsonView2 extends DescriptionView
{
    /**
     * One binder, built once when the class loads, serves every request.
     */
    private static final JSONBinder<SYN_COMMON> binder = new JSONBinder<>(RestContext.getInstance(), SYN_COMMON.class);

    @Override
    protected void renderMergedOutputModel(Map map, HttpServletRequest req, HttpServletResponse res)
        throws Exception
    {
        SYN_COMMON synCommon = extractCommon(map);
        String json = binder.unbindType(RestContext.getInstance(), synCommon);

        // The header is set before anything is written, since headers can no longer change once
        // the body starts to go out.
        res.setHeader("Content-Type", "application/json; charset=UTF-8");
        final Charset utf8 = Charset.forName("UTF-8");

        String pretty = XmlUtil.prettyJson(json.getBytes(utf8));
        Logs.CONTROLLER.debug("SynCommon Json Response: " + pretty);

        // The compact json, not the pretty copy, becomes the response body.
        res.getOutputStream().write(json.getBytes(utf8));
    }

    private static SYN_COMMON extractCommon(final Map map)
    {
        if (map.get("MODEL_KEY_OBJECT") != null)
        {
            Object obj = map.get("MODEL_KEY_OBJECT");
            if (obj instanceof SYN_COMMON)
            {
                return (SYN_COMMON)obj;
            }
        }

        // Reached when the key is missing or holds another type, so rendering fails instead of
        // writing an empty body.
        throw ThrowableUtil.create("no parseable root node (no response) in view", null);
    }
}
