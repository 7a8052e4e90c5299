package com.tormerel.functions.controller.doc.json.resource.root;

import com.tormerel.rest.api.flexjs.dto.EStatusDto;

/**
 * Common root of every JSON response written by the servlet, so status and execution time can be
 * set and read without knowing whether a collection or a fault follows.
 */
public interface IRestResourceRoot {

	/**
	 * @return Status der Rest-Antwort
	 */
	EStatusDto getStatus();

	/**
	 * @return Rest exectionzeit in ms
	 */
	long getExecutionMs();

	/**
	 * Sets the rest exectionzeit
	 * @param executionMs Zeit in ms
	 */
	void setExecutionMs(long executionMs);
}
