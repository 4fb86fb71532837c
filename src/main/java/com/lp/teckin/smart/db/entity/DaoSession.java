/*
 * Builds one greenDAO session over a database. The constructor copies a template configuration for
 * each of ten entity DAOs, gives each copy an identity scope of the requested type, creates the
 * DAOs on those copies and registers each under its entity class. The configs and DAOs are created
 * once and last as long as the session, and the getters hand out those same instances. clear()
 * empties the identity scopes held by the configs without touching stored rows.
 */
package com.lp.teckin.smart.db.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends AbstractDaoSession, whose generic entity operations find the DAO by the entity's class,
 * so the constructor ends with one registerDao call per entity.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per DAO, kept as a field because clear() later empties the identity scope
     * each one holds.
     */
    private final DaoConfig bleDeviceEntityDaoConfig;
    private final DaoConfig countryCodeEntityDaoConfig;
    private final DaoConfig danaleDevReportEntityDaoConfig;
    private final DaoConfig deviceConfigureEntityDaoConfig;
    private final DaoConfig deviceEntityDaoConfig;
    private final DaoConfig deviceGuideEntityDaoConfig;
    private final DaoConfig gatewayDeviceEntityDaoConfig;
    private final DaoConfig logEntityDaoConfig;
    private final DaoConfig serverNodeEntityDaoConfig;
    private final DaoConfig userInfoEntityDaoConfig;

    private final BleDeviceEntityDao bleDeviceEntityDao;
    private final CountryCodeEntityDao countryCodeEntityDao;
    private final DanaleDevReportEntityDao danaleDevReportEntityDao;
    private final DeviceConfigureEntityDao deviceConfigureEntityDao;
    private final DeviceEntityDao deviceEntityDao;
    private final DeviceGuideEntityDao deviceGuideEntityDao;
    private final GatewayDeviceEntityDao gatewayDeviceEntityDao;
    private final LogEntityDao logEntityDao;
    private final ServerNodeEntityDao serverNodeEntityDao;
    private final UserInfoEntityDao userInfoEntityDao;

    /**
     * daoConfigMap must hold an entry for every one of the ten DAO classes: a missing key makes
     * get return null, the following clone() throws NullPointerException, and no session is built.
     * type decides whether loaded entities are cached per key within this session.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope puts the scope on a copy, so the template in the map is
        // left unchanged and another session built from the same map gets its own scope.
        bleDeviceEntityDaoConfig = daoConfigMap.get(BleDeviceEntityDao.class).clone();
        bleDeviceEntityDaoConfig.initIdentityScope(type);

        countryCodeEntityDaoConfig = daoConfigMap.get(CountryCodeEntityDao.class).clone();
        countryCodeEntityDaoConfig.initIdentityScope(type);

        danaleDevReportEntityDaoConfig = daoConfigMap.get(DanaleDevReportEntityDao.class).clone();
        danaleDevReportEntityDaoConfig.initIdentityScope(type);

        deviceConfigureEntityDaoConfig = daoConfigMap.get(DeviceConfigureEntityDao.class).clone();
        deviceConfigureEntityDaoConfig.initIdentityScope(type);

        deviceEntityDaoConfig = daoConfigMap.get(DeviceEntityDao.class).clone();
        deviceEntityDaoConfig.initIdentityScope(type);

        deviceGuideEntityDaoConfig = daoConfigMap.get(DeviceGuideEntityDao.class).clone();
        deviceGuideEntityDaoConfig.initIdentityScope(type);

        gatewayDeviceEntityDaoConfig = daoConfigMap.get(GatewayDeviceEntityDao.class).clone();
        gatewayDeviceEntityDaoConfig.initIdentityScope(type);

        logEntityDaoConfig = daoConfigMap.get(LogEntityDao.class).clone();
        logEntityDaoConfig.initIdentityScope(type);

        serverNodeEntityDaoConfig = daoConfigMap.get(ServerNodeEntityDao.class).clone();
        serverNodeEntityDaoConfig.initIdentityScope(type);

        userInfoEntityDaoConfig = daoConfigMap.get(UserInfoEntityDao.class).clone();
        userInfoEntityDaoConfig.initIdentityScope(type);

        // DAOs are constructed only after all configs are scoped, since each DAO is built on the
        // config passed here.
        bleDeviceEntityDao = new BleDeviceEntityDao(bleDeviceEntityDaoConfig, this);
        countryCodeEntityDao = new CountryCodeEntityDao(countryCodeEntityDaoConfig, this);
        danaleDevReportEntityDao = new DanaleDevReportEntityDao(danaleDevReportEntityDaoConfig, this);
        deviceConfigureEntityDao = new DeviceConfigureEntityDao(deviceConfigureEntityDaoConfig, this);
        deviceEntityDao = new DeviceEntityDao(deviceEntityDaoConfig, this);
        deviceGuideEntityDao = new DeviceGuideEntityDao(deviceGuideEntityDaoConfig, this);
        gatewayDeviceEntityDao = new GatewayDeviceEntityDao(gatewayDeviceEntityDaoConfig, this);
        logEntityDao = new LogEntityDao(logEntityDaoConfig, this);
        serverNodeEntityDao = new ServerNodeEntityDao(serverNodeEntityDaoConfig, this);
        userInfoEntityDao = new UserInfoEntityDao(userInfoEntityDaoConfig, this);

        // Maps each entity class to its DAO; an entity class with no call here cannot be handled
        // by the session's generic methods such as insert or load.
        registerDao(BleDeviceEntity.class, bleDeviceEntityDao);
        registerDao(CountryCodeEntity.class, countryCodeEntityDao);
        registerDao(DanaleDevReportEntity.class, danaleDevReportEntityDao);
        registerDao(DeviceConfigureEntity.class, deviceConfigureEntityDao);
        registerDao(DeviceEntity.class, deviceEntityDao);
        registerDao(DeviceGuideEntity.class, deviceGuideEntityDao);
        registerDao(GatewayDeviceEntity.class, gatewayDeviceEntityDao);
        registerDao(LogEntity.class, logEntityDao);
        registerDao(ServerNodeEntity.class, serverNodeEntityDao);
        registerDao(UserInfoEntity.class, userInfoEntityDao);
    }
    
    /**
     * Empties all ten identity scopes, so later loads build fresh entity objects from the database
     * instead of returning cached ones; stored rows are not changed, and objects already handed
     * out stay as they are.
     */
    public void clear() {
        bleDeviceEntityDaoConfig.clearIdentityScope();
        countryCodeEntityDaoConfig.clearIdentityScope();
        danaleDevReportEntityDaoConfig.clearIdentityScope();
        deviceConfigureEntityDaoConfig.clearIdentityScope();
        deviceEntityDaoConfig.clearIdentityScope();
        deviceGuideEntityDaoConfig.clearIdentityScope();
        gatewayDeviceEntityDaoConfig.clearIdentityScope();
        logEntityDaoConfig.clearIdentityScope();
        serverNodeEntityDaoConfig.clearIdentityScope();
        userInfoEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Like every getter below, returns the instance made in the constructor, with no lazy
     * creation.
     */
    public BleDeviceEntityDao getBleDeviceEntityDao() {
        return bleDeviceEntityDao;
    }

    public CountryCodeEntityDao getCountryCodeEntityDao() {
        return countryCodeEntityDao;
    }

    public DanaleDevReportEntityDao getDanaleDevReportEntityDao() {
        return danaleDevReportEntityDao;
    }

    public DeviceConfigureEntityDao getDeviceConfigureEntityDao() {
        return deviceConfigureEntityDao;
    }

    public DeviceEntityDao getDeviceEntityDao() {
        return deviceEntityDao;
    }

    public DeviceGuideEntityDao getDeviceGuideEntityDao() {
        return deviceGuideEntityDao;
    }

    public GatewayDeviceEntityDao getGatewayDeviceEntityDao() {
        return gatewayDeviceEntityDao;
    }

    public LogEntityDao getLogEntityDao() {
        return logEntityDao;
    }

    public ServerNodeEntityDao getServerNodeEntityDao() {
        return serverNodeEntityDao;
    }

    public UserInfoEntityDao getUserInfoEntityDao() {
        return userInfoEntityDao;
    }

}
