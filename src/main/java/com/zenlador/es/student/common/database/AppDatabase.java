/*
 * Provides one process-wide Room database that holds the LogsData table; callers get it through
 * getDatabase and then reach rows through logsDataDao.
 */
package com.zenlador.es.student.common.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zenlador.es.student.common.database.daos.LogsDataDao;
import com.zenlador.es.student.common.database.entities.LogsData;

@Database(entities = {LogsData.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static volatile AppDatabase INSTANCE;


    // Double-checked locking: the volatile read skips the lock once the instance exists, and the
    // second check stops two racing threads from each building a database.
    public static AppDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),AppDatabase.class, "app_log_database2").build();
                }
            }
        }
        return INSTANCE;
    }

    // 声明初始化上层的Dao
    public abstract LogsDataDao logsDataDao();

}
