/*
 * Links a UserManagement instance to the database behind an existing JDBC connection. connect
 * reads the class name of the JDBC provider and uses it to choose between the Oracle entry point,
 * which also receives the configured Oracle schema, and the generic RDBMS one. Both receive the
 * URL, the credentials and the optional cache settings. A false result and any exception both end
 * in the same UncheckedException with code UM_NO_CONNECTION.
 */
package com.tormerel.core.authorization.usermgmt;

import at.co.synergis.usermgmt.UserManagement;
import at.co.synergis.usermgmt.cache.config.CachingBean;
import at.co.synergis.usermgmt.itf.UserMgmtException;

import com.tormerel.core.config.appli.Dbconnect;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.jdbc.connection.JdbcConnection;
import com.tormerel.functions.impl.jdbc.provider.JdbcProviders;

/**
 * Class to connect the UserManagement (UM) instance to the database.
 */
class UserManagementConnector {

    private UserManagementConnector() {
    }

    static void connect(Dbconnect umDbConnectConfig, UserManagement umInstance, JdbcConnection sqlConnection, CachingBean cache) {
        try {
            // The provider's concrete class name is handed to the library and also decides which
            // branch is taken.
            String className = getProviderClassName(sqlConnection);
            if (!connectProvider(umDbConnectConfig, umInstance, sqlConnection, cache, className)) {
                throwConnectionFailure();
            }
        } catch (Exception e) {
            // Exceptions from the name lookup or the connect calls end up here and are replaced by
            // the same connection failure, which carries no cause.
            throwConnectionFailure();
        }
    }

    private static void throwConnectionFailure() {
        throw new UncheckedException(
                "Failed to connect to the authorization database",
                null, CLIENT_ERROR_CODE.UM_NO_CONNECTION);
    }

    private static String getProviderClassName(JdbcConnection sqlConnection) {
        return sqlConnection.getProvider().getClass().getName();
    }

    private static boolean connectProvider(Dbconnect umDbConnectConfig, UserManagement umInstance, JdbcConnection sqlConnection, CachingBean cache,
            String className) throws UserMgmtException {
        if (isOracleProvider(className)) {
            return umInstance.connectOracle(
                    className,
                    sqlConnection.getUrl(),
                    sqlConnection.getUsername(),
                    sqlConnection.getPassword(),
                    umDbConnectConfig.getOracle_Schema(),
                    cache);
        } else {
            return umInstance.connectRDBMS(
                    className,
                    sqlConnection.getUrl(),
                    sqlConnection.getUsername(),
                    sqlConnection.getPassword(),
                    cache);
        }
    }

    private static boolean isOracleProvider(String className) {
        return JdbcProviders.isOracle(className);
    }
}
