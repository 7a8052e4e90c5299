/*
 * Helpers for building and inspecting GUI record trees. The two get-or-create methods reuse an
 * entry from a map the caller owns, keyed by id, or create and store one there, so repeated ids
 * yield the same object. The other helpers count leaf records and detect nesting in a Data_GUI.
 */
package com.tormerel.gui.queries;

import com.tormerel.comm.beans.wocomm_cs.Tool_Record;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Record;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class RecordUtil {

    private RecordUtil() {
    }

    /**
     * The map must accept puts. Once an id is stored, later calls return that node and ignore
     * their own text and style.
     */
    public static ElementNode getOrCreateConnection(Map<String, ElementNode> prefetched, String id, String text, String styleClass) {
        ElementNode connection = prefetched.get(id);
        if (connection != null) {
            return connection;
        }
        connection = new ElementNode(id, text, styleClass);
        prefetched.put(id, connection);
        return connection;
    }

    public static Tool_Record getOrCreateTool(Map<String, Tool_Record> prefetched, String id, String text, String styleClass) {
        Tool_Record record = prefetched.get(id);
        if (record != null) {
            return record;
        }
        record = new Tool_Record();
        record.setJsxid(id);
        record.setJsxtext(text);
        record.setJsxstyle(styleClass);
        prefetched.put(id, record);
        return record;
    }

    /**
     * Counts leaves, not top-level records. Example: one top record with two children, one of
     * which has three children, gives 1 + 3 = 4.
     */
    public static int countRecords(Data_GUI Data_GUI) {
        int count = 0;
        for (Record record : Data_GUI.getRecords()) {
            count += countLeaves(record);
        }
        return count;
    }

    /**
     * Looks only at the first top-level record. A null or empty record list gives false.
     */
    public static boolean hasNestedRecords(Data_GUI Data_GUI) {
        boolean result = false;
        if (CollectionUtils.isNotEmpty(Data_GUI.getRecords())
                && CollectionUtils.isNotEmpty(Data_GUI.getRecords().get(0).getRecords())) {
            result = true;
        }
        return result;
    }

    /**
     * A record without children counts as one leaf; otherwise its children's counts are summed
     * recursively.
     */
    private static int countLeaves(Record record) {
        int leaves = 0;
        List<Record> children = record.getRecords();
        if (CollectionUtils.isEmpty(children)) {
            leaves = 1;
        } else {
            for (Record child : children) {
                leaves += countLeaves(child);
            }
        }
        return leaves;
    }

}
