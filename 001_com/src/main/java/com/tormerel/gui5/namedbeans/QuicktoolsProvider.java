/*
 * Builds the client's quicktool list from the project's QUICKTOOLS configuration. For each
 * configured quicktool, buildQuicktools fetches the script at its JavaScript path with a GET
 * request that uses a short internal timeout. The fetched text becomes the tool's value, and the
 * label is the text TextUtil2 gives for the tool's alias. The requests run one after another while
 * the bean is built, so the time for each call grows with the number of quicktools.
 */
package com.tormerel.gui5.namedbeans;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Quicktool;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Quicktools;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.QUICKTOOLS_Config;
import com.tormerel.core.config.project.QUICKTOOL_Config;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.parse.AbstractUrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.AnyResponse;

public class QuicktoolsProvider implements NamedBeanProvider {

    @Override
    public Type_Gui5_Named_Bean provide(final ProjectSession projectSession, final Type_Gui5_Qr qr) {
        return buildQuicktools(projectSession, qr);
    }

    // -- Construction  ---------------------------------------------------

    public Type_Gui5_Quicktools buildQuicktools(final ProjectSession projectSession, final Type_Gui5_Qr qr) {
        final Type_Gui5_Quicktools ret = new Type_Gui5_Quicktools();

        // main quicktool configuration
        QUICKTOOLS_Config quicktools_config = projectSession.getProject().getConfig(QUICKTOOLS_Config.class);

        // A project without this configuration yields an empty quicktool list rather than null.
        if (quicktools_config != null) {
            // add single quicktools
            for (QUICKTOOL_Config quicktool_config : quicktools_config.getQUICKTOOLS()) {
                // The anonymous subclass supplies only the connection settings: a GET connector
                // with the INTERNAL_SHORT timeout. The response is requested as text in Western
                // European encoding.
                AbstractUrlRequest script = new AbstractUrlRequest(quicktool_config.getJavascript_Path(), AUrlResponse.RESPONSE_TYPE.TXT, TextEncoding.WESTERN_EUROPEAN) {
                    @Override
                    public ConnectionConfig getConnectionConfig() {
                        return ConnectionConfig.of(ConnectorType.CONNECTOR_GET, ConnectionTimeout.INTERNAL_SHORT);
                    }
                };
                Type_Gui5_Quicktool quicktool = new Type_Gui5_Quicktool();
                // The request is executed here while the bean is built, and its result is cast to
                // AnyResponse, so any other response type throws ClassCastException.
                quicktool.setValue(((AnyResponse) script.execute()).readAsString());
                quicktool.setLabel(TextUtil2.getText(quicktool_config.getQuicktool_Alias()));
                ret.getQuicktools().add(quicktool);
            }
        }

        return ret;
    }
}
