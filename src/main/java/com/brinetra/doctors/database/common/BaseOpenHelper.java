package com.brinetra.doctors.database.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.brinetra.doctors.utils.Contacts;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

/**
 * 数据库 Contacts.dbName，放在 Contacts.dbDir 下（dbDir 为空时用应用自己的数据库目录）。
 * No table is made here: OrmDaoFactory.createDao makes each table the first time it is used.
 */
public class BaseOpenHelper extends OrmLiteSqliteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    public BaseOpenHelper(Context context) {
        super(context, TextUtils.isEmpty(Contacts.dbDir) ? Contacts.dbName : Contacts.dbDir + "/" + Contacts.dbName,
                null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
