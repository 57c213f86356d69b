/*
 * Room access to log_table: inserts replace rows on conflict, delete returns the number of rows
 * removed, and load returns at most three rows by ascending uid.
 */
package com.zenlador.es.student.common.database.daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zenlador.es.student.common.database.entities.LogsData;

import java.util.List;

@Dao
public interface LogsDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LogsData... logsdatas);

    @Delete
    int delete(LogsData... logsdatas);

    @Query("SELECT * from log_table order by uid limit 3")
    List<LogsData> load();
}
