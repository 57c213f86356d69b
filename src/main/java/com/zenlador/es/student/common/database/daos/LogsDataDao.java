package com.zenlador.es.student.common.database.daos;

/**
 * Declares no methods, so implementations have nothing to provide.
 */
public interface LogsDataDao {
}
