/*
 * Contract for inserting a list of prepared rows through a context.
 */
package com.tormerel.e.table;

import com.tormerel.handler.ISoeContext;

import java.util.List;

public interface RowWriter {
	void insertRows(List rows, ISoeContext context);
}
