/*
 * Builds ORMLite DAOs for entity classes through the shared BaseOpenHelper and creates each
 * class's table on first use. releaseHelper hands back the helper that OpenHelperManager gave out.
 */
package com.brinetra.doctors.database.common;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;

public class OrmDaoFactory {

    /**
     * 生成dao，表不存在时先建表
     */
    public static <D extends Dao<T, ?>, T> D createDao(Context context, Class<T> tColumn) {
        // Any failure in the helper lookup, DAO creation or table creation is caught and only
        // printed, so callers get null and must check the result.
        try {
            OrmLiteSqliteOpenHelper helper = OpenHelperManager.getHelper(context, BaseOpenHelper.class);
            D dao = DaoManager.createDao(helper.getConnectionSource(), tColumn);
            // The table is created only when it is missing, so repeated calls reuse the existing
            // table and its rows.
            if (!dao.isTableExists()) {
                TableUtils.createTable(helper.getConnectionSource(), tColumn);
            }
            dao.setAutoCommit(true);
            return dao;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * 释放Sqlite连接
     */
    public static void releaseHelper() {
        OpenHelperManager.releaseHelper();
    }


}
