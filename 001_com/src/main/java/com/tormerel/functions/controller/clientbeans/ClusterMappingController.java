package com.tormerel.functions.controller.clientbeans;

import com.tormerel.comm.beans.wocomm_cs.CLUSTER_STATE_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.functions.controller.ClusterDataController;

/**
 * Controller that supports an instance of {@link CLUSTER_STATE_Client}: the cluster state of the
 * layers that may show clusters at the current scale, as the cluster data handler reports it.
 */
public class ClusterMappingController extends BaseHandler<CLUSTER_STATE_Client> {

	/**
	 * Creates a new instance of this controller.
	 * @param context The controller context.
	 */
	public ClusterMappingController(ControllerContext context) {
		super(context);
	}

	/**
	 * Computes an instance of {@link CLUSTER_STATE_Client}.
	 */
	public CLUSTER_STATE_Client buildClusterState() {
		logStart();
		try {
			return new ClusterDataController().resolveUserMessage();
		} finally {
			logEnd();
		}
	}

	@Override
	public AGui5Bean createResponse() {
		return buildClusterState();
	}
}
