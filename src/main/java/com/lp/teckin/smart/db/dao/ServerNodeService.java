/*
 * Stores one record of server endpoints per account (web, p2p, s3, region and ss) in a greenDAO
 * table behind a lazily created singleton. Lookups and deletes go by account, and every lookup
 * first dumps the whole table to the debug log. checkServerNodeAvailable decides whether a fetched
 * record carries the fields needed to use it.
 */
package com.lp.teckin.smart.db.dao;

import android.text.TextUtils;

import com.lp.teckin.smart.db.base.core.DbManager;
import com.lp.teckin.smart.db.entity.ServerNodeEntity;
import com.lp.teckin.smart.db.entity.ServerNodeEntityDao;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;

import java.util.List;

public class ServerNodeService {
    private ServerNodeEntityDao mServerNodeDao;

    public static ServerNodeService getInstance() {
        return SingleTon.INSTANCE;
    }

    private ServerNodeService() {
        mServerNodeDao = DbManager.getInstance().getDaoSession().getServerNodeEntityDao();
    }

    private static final class SingleTon {
        private static ServerNodeService INSTANCE = new ServerNodeService();
    }

    /**
     * Arguments are stored as given. Nothing here catches exceptions, so a database error reaches
     * the caller.
     */
    public void addServerNode(
            String account,
            String web,
            String p2p,
            String s3,
            String region,
            String ss) {
        ServerNodeEntity serverNodeEntity = new ServerNodeEntity();
        serverNodeEntity.setAccount(account);
        serverNodeEntity.setWeb(web);
        serverNodeEntity.setP2p(p2p);
        serverNodeEntity.setS3(s3);
        serverNodeEntity.setRegion(region);
        serverNodeEntity.setSs(ss);
        mServerNodeDao.insertOrReplace(serverNodeEntity);
    }

    public ServerNodeEntity getServerNodeByAccount(String account) {
        ServerNodeEntity serverNodeEntity = null;
        // Runs outside the try block, so an exception from the full-table log query propagates to
        // the caller instead of yielding null.
        log();
        try {
            // unique() throws when several rows share the account; that case, like any error,
            // leaves the result null.
            serverNodeEntity = mServerNodeDao.queryBuilder().where(ServerNodeEntityDao.Properties.Account.eq(account)).build().unique();
        } catch (Exception e) {}
        return serverNodeEntity;
    }

    public void deleteServerNodeByAccount(String account) {
        try {
            ServerNodeEntity serverNodeEntity = getServerNodeByAccount(account);
            if (serverNodeEntity != null) {
                mServerNodeDao.delete(serverNodeEntity);
            }
        } catch (Exception e) {}
    }

    /**
     * ss is not required, so a record with an empty ss still counts as available.
     */
    public boolean checkServerNodeAvailable(ServerNodeEntity nodeEntity) {
        return nodeEntity != null
                && !TextUtils.isEmpty(nodeEntity.getWeb())
                && !TextUtils.isEmpty(nodeEntity.getP2p())
                && !TextUtils.isEmpty(nodeEntity.getS3())
                && !TextUtils.isEmpty(nodeEntity.getRegion());
    }

    public void log() {
        List<ServerNodeEntity> entityList = mServerNodeDao.queryBuilder().build().list();
        for (ServerNodeEntity serverNodeEntity : CollectionUtil.safeFor(entityList)) {
            DorbevoLog.d("-->> ServerNodeService log id=" + serverNodeEntity.getId() + " account=" + serverNodeEntity.getAccount()
                    + " weburl=" + serverNodeEntity.getWeb() + " region=" + serverNodeEntity.getRegion());
        }
    }
}
