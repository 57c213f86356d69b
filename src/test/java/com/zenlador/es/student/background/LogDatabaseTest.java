/*
 * Checks the Room DAO for the request log: rows go in, load returns the oldest three, delete
 * removes rows and reports how many, and inserting a known uid replaces that row. Every DAO call
 * goes through off, which runs it on a fresh single-thread executor and blocks until it returns.
 * The database comes from AppDatabase.getDatabase for the test app.
 */
package com.zenlador.es.student.background;

import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.common.database.AppDatabase;
import com.zenlador.es.student.common.database.daos.LogsDataDao;
import com.zenlador.es.student.common.database.entities.HeadersData;
import com.zenlador.es.student.common.database.entities.LogsData;

import org.junit.Test;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The request-log database (Room, log_table): rows in, the oldest three out, rows deleted. */
public class LogDatabaseTest extends AppTestBase {

    /**
     * Every row gets the same fixed timestamp and status 1; headers are set only when a url is
     * given, with traceId "t-" plus the body, so row("a", "/v3/a") carries t-a.
     */
    private static LogsData row(String body, String url) {
        LogsData d = new LogsData();
        d.body = body;
        d.create_data = new Date(1700000000000L);
        d.status = 1;
        if (url != null) {
            d.headers = new HeadersData();
            d.headers.url = url;
            d.headers.traceId = "t-" + body;
        }
        return d;
    }

    /** Room refuses the main thread: the work runs on a background thread, as the app would run it. */
    private static <T> T off(Callable<T> work) throws Exception {
        // A new executor is created for each call and shut down in finally even when the work
        // throws; get passes a failure on as an ExecutionException.
        ExecutorService ex = Executors.newSingleThreadExecutor();
        try {
            return ex.submit(work).get();
        } finally {
            ex.shutdown();
        }
    }

    @Test
    public void logsAreStoredLoadedOldestFirstThreeAtATimeAndDeleted() throws Exception {
        LogsDataDao dao = AppDatabase.getDatabase(app()).logsDataDao();
        off(() -> {
            // Inserts four rows in one call, in the order a, b, c, d.
            dao.insert(row("a", "/v3/a"), row("b", null), row("c", "/v3/c"), row("d", "/v3/d"));
            return null;
        });
        List<LogsData> first = off(dao::load);
        // Four rows are stored, but load returns only three, oldest first: a, b, c.
        assertEquals(3, first.size());
        assertEquals("a", first.get(0).body);
        assertEquals("/v3/a", first.get(0).headers.url);
        assertEquals("t-a", first.get(0).headers.traceId);
        assertEquals(1700000000000L, first.get(0).create_data.getTime());
        assertEquals(1, first.get(0).status);
        // A row stored without headers reads back without them.
        assertEquals("b", first.get(1).body);
        assertNull(first.get(1).headers);
        // The uids follow insert order, so b's is one more than a's.
        assertEquals(first.get(0).uid + 1, (long) first.get(1).uid);

        // delete returns the number of rows removed, two here.
        int deleted = off(() -> dao.delete(first.get(0), first.get(1)));
        assertEquals(2, deleted);
        List<LogsData> rest = off(dao::load);
        assertEquals(2, rest.size());
        assertEquals("c", rest.get(0).body);
        assertEquals("d", rest.get(1).body);
        // Inserting a row with a uid already stored replaces it.
        LogsData again = rest.get(0);
        // The loaded row keeps its uid, so inserting it again targets the stored c.
        again.body = "c2";
        off(() -> {
            dao.insert(again);
            return null;
        });
        assertEquals("c2", off(dao::load).get(0).body);
        // Still two rows, so the insert replaced c rather than adding another.
        assertEquals(2, off(dao::load).size());
    }
}
