/*
 * Builds the where string sent with a network trace request from a trace session. build() appends
 * key=value pairs for the network id, start table, optional barrier table, optional result table,
 * start ids and optional barrier ids, joined by " and ". Each table step ends with the separator,
 * the start-id step has none, and the barrier-id step begins with it, so the steps must keep
 * build()'s order to avoid a dangling " and ". A null session or a session without a definition
 * yields an empty string.
 */
package com.tormerel.functions.impl.nettrace.query;

import com.tormerel.functions.impl.nettrace.geonis.definitions.NetworkTraceDefinition;
import com.tormerel.functions.impl.nettrace.analysis.NetTraceSession;
import com.tormerel.functions.impl.nettrace.analysis2.FeatureGraphic;

import java.util.List;

class WhereClauseBuilder {

    private static final String AND_SEPARATOR = " and ";

    private final NetTraceSession request;
    private final NetworkTraceDefinition networkConfig;
    private final StringBuilder clause;

    WhereClauseBuilder(NetTraceSession request) {
        this.request = request;
        if (request != null) {
            this.networkConfig = request.getDefinition();
        } else {
            this.networkConfig = null;
        }

        this.clause = new StringBuilder();
    }

    String build() {
        // Returns before any append, so a builder without a session never touches the definition's
        // tables.
        if (request == null || networkConfig == null) {
            return "";
        }

        // Example: network 4, start table S, barrier table B, one result table R, starts "7","9",
        // barrier "3" gives "networkid=4 and starttable=S and barriertable=B and resulttable=R and
        // startids=7;9 and barrierids=3".
        appendNetworkId();
        appendStartTable();
        appendBarrierTable();
        appendResultTable();
        appendStartIds();
        appendBarriers();

        return clause.toString();
    }

    private void appendBarriers() {
        if (!networkConfig.hasBarriers()) {
            return;
        }

        // Barrier ids are read from the session's result specs; an empty list skips the pair just
        // as a definition without barriers does.
        List<FeatureGraphic> barriers = request.getResultSpecs();
        if (barriers.isEmpty()) {
            return;
        }

        clause.append(AND_SEPARATOR);
        clause.append("barrierids=");
        for (FeatureGraphic glyph : barriers) {
            clause.append(glyph.getFeature().getDescription());
            clause.append(";");
        }
        // Removes the ";" left after the last id, so "3;" becomes "3".
        clause.deleteCharAt(clause.length() - 1);
    }

    private void appendStartIds() {
        clause.append("startids=");
        for (FeatureGraphic glyph : request.getStartSpecs()) {
            clause.append(glyph.getFeature().getDescription());
            clause.append(";");
        }
        clause.deleteCharAt(clause.length() - 1);
    }

    /**
     * With two or more result tables no resulttable pair is written; the loader then splits the
     * returned features per result table by layer id.
     */
    private void appendResultTable() {
        // the result table is only given for a single result table
        if (this.networkConfig.getResultTables().size() > 1) {
            return;
        }

        clause.append("resulttable=")
            .append(networkConfig.getResultTables().get(0).getTableName())
            .append(AND_SEPARATOR);
    }

    private void appendBarrierTable() {
        if (!networkConfig.hasBarriers()) {
            return;
        }

        // Uses the same two checks as appendBarriers, so the barriertable pair and the barrierids
        // pair are written together or not at all.
        List<FeatureGraphic> barriers = request.getResultSpecs();
        if (barriers.isEmpty()) {
            return;
        }

        clause.append("barriertable=")
            .append(networkConfig.getBarrierTables().get(0).getTableName())
            .append(AND_SEPARATOR);
    }

    private void appendStartTable() {
        clause.append("starttable=")
            .append(networkConfig.getStartTables().get(0).getTableName())
            .append(AND_SEPARATOR);
    }

    private void appendNetworkId() {
        clause.append("networkid=").append(networkConfig.getNetworkId());
        clause.append(AND_SEPARATOR);
    }
}
