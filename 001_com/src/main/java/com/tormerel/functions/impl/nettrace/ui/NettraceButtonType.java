/*
 * The two buttons the net-trace UI can focus: placing start flags or placing barriers.
 */
package com.tormerel.functions.impl.nettrace.ui;

public enum NettraceButtonType {

	FLAG, BARRIER;

}
