/*
 * Keeps one process-wide registry of connection providers and handles their setup from
 * configuration, their lookup and their shutdown through static methods that delegate to a single
 * private instance. applyConfigs walks the DBCONNECT configurations and builds a provider for each
 * through the factory. It then either keeps a registered provider that still works, or registers
 * the new one in its place and carries over the reference identifiers. A failing configuration is
 * disabled and its error gathered so the rest are still processed, and the gathered errors are
 * thrown at the end. Table lookups go through the provider's JdbcDatabase.
 */
package com.tormerel.core.data.connect;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.appli.Dbconnect;
import com.tormerel.core.config.appli.JNDI_LDAP_Config;
import com.tormerel.core.config.project.DBCONNECT_Config;
import com.tormerel.core.data.connect.jdbc.DriverRegistry;
import com.tormerel.core.data.connect.ldap.LdapDirectory;
import com.tormerel.core.data.connect.pool.ConnectionPool;
import com.tormerel.core.data.connect.provider.AbstractConnectionProvider;
import com.tormerel.core.data.connect.provider.AbstractJdbcProvider;
import com.tormerel.core.data.connect.provider.ConnectionPoolProvider;
import com.tormerel.core.data.connect.provider.ConnectionProviderFactory;
import com.tormerel.core.data.connect.provider.ConnectionProviderRegistry;
import com.tormerel.core.data.connect.provider.DbUmConnectionProvider;
import com.tormerel.core.data.connect.provider.EncryptedDbconnectProvider;
import com.tormerel.core.data.connect.provider.LdapConnectionProvider;
import com.tormerel.core.data.connect.provider.PlainJdbcProvider;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;

import java.sql.Driver;
import java.sql.DriverManager;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ConnectionManager {
   public static final String SEPARATOR = "@@";
   /**
    * Created when the class is initialized; its constructor also logs the JDBC drivers already
    * loaded.
    */
   private static final ConnectionManager INSTANCE = new ConnectionManager();
   private ConnectionProviderRegistry registry;

   private ConnectionManager() {
      this.registry = new ConnectionProviderRegistry();
      DriverRegistry.logLoadedDrivers();
   }

   public static void shutdown() {
      INSTANCE.registry.closeAll();
   }

   public static void configure(DBCONNECT_Config[] configs) {
      if(configs != null) {
         INSTANCE.applyConfigs(configs);
      }

   }

   /**
    * The provider is registered before its driver is resolved and its database started, so it is
    * already in the registry if either of those later steps throws.
    */
   public static DbUmConnectionProvider register(Dbconnect config) {
      DbUmConnectionProvider compo = new DbUmConnectionProvider(config);
      INSTANCE.registry.register(compo);
      compo.getDriver();
      compo.getDatabase().start();
      return compo;
   }

   /**
    * Unlike register, the provider built here is not put in the registry; only its driver is
    * resolved.
    */
   public static EncryptedDbconnectProvider createConnection(Dbconnect config) {
      EncryptedDbconnectProvider prov = new EncryptedDbconnectProvider(config);
      prov.getDriver();
      return prov;
   }

   public static LdapDirectory registerJndi(JNDI_LDAP_Config config) {
      LdapConnectionProvider ldapProvider = new LdapConnectionProvider(config);
      INSTANCE.registry.register(ldapProvider);
      LdapDirectory pooledCon = ldapProvider.getLdapConnection();
      return pooledCon;
   }

   /**
    * Each configuration is handled inside a synchronized block on the object that
    * registry.reserveKey returns for it. A failure is wrapped, logged, and the configuration is
    * disabled. The first failure becomes the exception thrown after the loop and later ones are
    * attached to it as suppressed, so one bad entry does not stop the others.
    */
   private void applyConfigs(DBCONNECT_Config[] configs) {
      UncheckedException error = null;

      for(int i = 0; i < configs.length; ++i) {
         DBCONNECT_Config config = configs[i];

         try {
            synchronized(this.registry.reserveKey(config)) {
               trimCredentials(config);
               AbstractConnectionProvider provider = ConnectionProviderFactory.create(config);
               boolean justApply = false;
               // An existing provider is kept only if it passes testConnection and either the new
               // provider is a PlainJdbcProvider or the existing one is a pool whose maximum size
               // is at least the configured one. In that case the new settings are applied to it
               // and the new provider is released. Example: an existing pool with max 10 is kept
               // for a configured max of 8 and replaced for 12. A failed test, thrown as
               // UncheckedException, is logged and leads to replacement.
               AbstractConnectionProvider check = this.registry.getProvider(config);
               if(check != null) {
                  try {
                     check.testConnection();
                     // keep the provider already in use when it can serve the new configuration
                     if(isDirectProvider(provider) || check instanceof ConnectionPool && ((ConnectionPool)check).getMaxSize() >= config.getConnpool_Max_Size().intValue()) {
                        justApply = true;
                        check.applyParameter(config);
                        provider.release();
                        Logs.JDBC.trace("Didn't take into account the configured JDBC Connection Provider " + config + ". Use instead another one which is still in use ( login succesfull )");
                     }
                  } catch (UncheckedException ex) {
                     ThrowableUtil.logDebug(Logs.JDBC, "Replace the JDBC Connection Provider to access the URL " + config.getUrl(), ex);
                  }
               }

               // The replacement receives the old provider's reference identifiers before the old
               // one is released, so identifiers recorded on the old settings carry over.
               if(!justApply) {
                  this.registry.register(provider);
                  if(check != null) {
                     provider.getSettings().addReferences(check.getSettings().getReferenceIdentifiers());
                     check.release();
                  }

                  Logs.JDBC.trace("JDBC Connection Provider set up: " + config.toString());
               }
            }
         } catch (Exception ex) {
            UncheckedException failure = ThrowableUtil.create(ex);
            failure.log();
            if(error == null) {
               error = failure;
            } else {
               error.addSuppressed(failure);
            }

            config.disable("Failed registering the JDBC data access to " + config.getUrl(), failure, LOG_ERROR_CODE.JDBC_FAILURE);
         }
      }

      if(error != null) {
         throw error;
      }
   }

   /**
    * Blank user names and passwords, including whitespace-only ones, become null before the
    * provider is built from the configuration.
    */
   private static void trimCredentials(DBCONNECT_Config config) {
      if(StringUtils.isBlank(config.getUsrname())) {
         config.setUsrname((String)null);
      }

      if(StringUtils.isBlank(config.getPwd())) {
         config.setPwd((String)null);
      }

   }

   private static boolean isDirectProvider(AbstractConnectionProvider<? extends ConfigParameter> prov) {
      return prov instanceof PlainJdbcProvider;
   }

   /**
    * Returns the registered provider or null. When none is registered, asking DriverManager for a
    * driver only serves to log a warning if no loaded driver accepts the URL; null is still
    * returned.
    */
   private <T extends ConfigParameter> AbstractConnectionProvider<T> resolveProvider(T param) {
      AbstractConnectionProvider provider = this.registry.getProvider(param);
      if(provider == null) {
         String url = ConnectionProviderRegistry.getUrl(param);

         try {
            DriverManager.getDriver(url);
         } catch (Exception ex) {
            ThrowableUtil.logWarning(Logs.JDBC, "No driver to connect to " + url, ex);
         }
      }

      return provider;
   }

   /**
    * Validates the parameter first, then returns null with a warning when no provider is
    * registered. A found provider is cast to AbstractJdbcProvider, so it must be a JDBC provider,
    * and the table is looked up through its JdbcDatabase.
    */
   public static Table2 findConnection(DBCONNECT_Config param, String tableOrViewName) {
      param.check();
      AbstractConnectionProvider provider = INSTANCE.resolveProvider((ConfigParameter)param);
      if(null == provider) {
         Logs.JDBC.warn(String.format("Provider for DBCONNECT %s, named %s not found", new Object[]{param, tableOrViewName}));
         return null;
      } else {
         JdbcDatabase db = ((AbstractJdbcProvider)provider).getDatabase();
         Table2 table = db.getTable(tableOrViewName);
         return table;
      }
   }

   public static List<AbstractConnectionProvider<? extends ConfigParameter>> listProviders() {
      return INSTANCE.registry.getAllProviders();
   }

   public static Driver findDriver(String driverName) {
      Driver driver = INSTANCE.registry.findDriver(driverName);
      return driver != null?driver:null;
   }
}
