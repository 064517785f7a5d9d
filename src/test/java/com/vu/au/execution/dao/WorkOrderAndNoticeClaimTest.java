/*
 * Checks how the execution DAO claims rows for one host in two steps. A getAndLock call marks
 * every eligible row for that host and returns the lock timestamp, or null when nothing was
 * claimed. A matching getLocked call with that timestamp and host then returns the claimed rows.
 * Work orders and history rows are inserted with ages relative to now() and with their lock and
 * notice columns set as each case needs. The last test checks that the pending executions report
 * groups rows by status and type.
 */
package com.vu.au.execution.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.vu.au.DaoTestBase;
import com.vu.au.models.execution.PendingExecutionsReport;
import com.vu.au.models.execution.VwIntelliVuAlarmCheck;
import com.vu.au.models.execution.VwIntelliVuAlarmClear;
import com.vu.au.models.workorder.WorkOrder;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.junit.Test;

/**
 * Claiming work orders and alarm notices for a host, and the pending executions report.
 */
public class WorkOrderAndNoticeClaimTest extends DaoTestBase {
	@Inject
	private ExecutionDao executionDao;

	/**
	 * The ages are interval strings subtracted from now(). A null lockedAgo makes the whole
	 * expression null, so the work order carries no lock timestamp.
	 */
	private int workOrder(String createdAgo, String lockedAgo, String hostName, Timestamp orphanStarted) {
		return insert("insert into automation.workorder (datecreated, instancetimestamp, lockinstancename, "
				+ "orphanestarteddate) values (now() - cast(? as interval), now() - cast(? as interval), ?, ?) "
				+ "returning workorderid", createdAgo, lockedAgo, hostName, orphanStarted);
	}

	private int workOrderHistory(Timestamp noticeSent, Timestamp noticeClear) {
		return insert("insert into automation.workorderhistory (locknoticesent, locknoticeclear) values (?, ?) "
				+ "returning workorderhistoryid", noticeSent, noticeClear);
	}

	@Test
	public void claimsWorkOrdersReadyForAnAutomatedRun() {
		// Only the first two rows are expected to be claimed: an unlocked order created 11 minutes
		// ago, and one whose lock by hostA is 31 minutes old. The tests expect these to be
		// skipped: an order only 5 minutes old, an order locked 10 minutes ago, and an order with
		// an orphan start date.
		int ready = workOrder("11 minutes", null, null, null);
		int staleLock = workOrder("1 hour", "31 minutes", "hostA", null);
		workOrder("5 minutes", null, null, null);
		workOrder("1 hour", "10 minutes", "hostA", null);
		workOrder("1 hour", null, null, new Timestamp(System.currentTimeMillis()));

		Date lockTimestamp = executionDao.getAndLockWo("hostB");

		// The stale lock held by hostA now belongs to hostB. A lookup with hostA's name and the
		// same timestamp returns nothing.
		assertEquals(ids(ready, staleLock), ids(executionDao.getLockedWorkorders(lockTimestamp, "hostB"), WorkOrder::getWorkOrderId));
		assertEquals(ids(), ids(executionDao.getLockedWorkorders(lockTimestamp, "hostA"), WorkOrder::getWorkOrderId));
		// Once hostB holds the only eligible rows, a claim by another host finds nothing and
		// returns null.
		assertNull(executionDao.getAndLockWo("hostC"));
	}

	@Test
	public void claimsAlarmNoticesToSendOnce() {
		int toSend = workOrderHistory(null, null);
		// A row whose notice has already been sent is not eligible.
		workOrderHistory(new Timestamp(System.currentTimeMillis()), null);

		Date lockTimestamp = executionDao.getAndLockWohToSend("hostB");

		assertEquals(ids(toSend), ids(executionDao.getLockedWohToSend(lockTimestamp, "hostB"), VwIntelliVuAlarmCheck::getWorkOrderHistoryId));
		// A second claim finds nothing once the row is claimed, so each notice is handed out only
		// once. A null lock timestamp gives an empty list.
		assertNull(executionDao.getAndLockWohToSend("hostB"));
		assertEquals(ids(), ids(executionDao.getLockedWohToSend(null, "hostB"), VwIntelliVuAlarmCheck::getWorkOrderHistoryId));
	}

	@Test
	public void claimsAlarmNoticesToClearOnce() {
		int toClear = workOrderHistory(null, null);
		// A row that already carries a clear time is not eligible to be cleared.
		workOrderHistory(null, new Timestamp(System.currentTimeMillis()));

		Date lockTimestamp = executionDao.getAndLockWohToClear("hostB");

		assertEquals(ids(toClear), ids(executionDao.getLockedWohToClear(lockTimestamp, "hostB"), VwIntelliVuAlarmClear::getWorkOrderHistoryId));
		assertNull(executionDao.getAndLockWohToClear("hostB"));
		assertEquals(ids(), ids(executionDao.getLockedWohToClear(null, "hostB"), VwIntelliVuAlarmClear::getWorkOrderHistoryId));
	}

	@Test
	public void reportsPendingExecutionsByStatusAndType() {
		String sql = "insert into automation.execution (statusid, executiontype, datecreated) values (?, ?, ?) returning executionid";
		insert(sql, 1, "encode", Timestamp.valueOf("2026-01-01 08:00:00"));
		insert(sql, 1, "encode", Timestamp.valueOf("2026-01-03 08:00:00"));
		insert(sql, 2, "encode", Timestamp.valueOf("2026-01-02 08:00:00"));
		insert(sql, 10, "encode", Timestamp.valueOf("2026-01-02 08:00:00"));

		// The key joins the status id and the type, for example "1encode".
		Map<String, PendingExecutionsReport> reports = executionDao.listPendingExecutions().stream()
				.collect(Collectors.toMap(r -> r.getExecutionStatusId() + r.getExecutionType(), r -> r));

		// Only two groups are expected, so the status 10 execution is left out of the report.
		assertEquals(2, reports.size());
		PendingExecutionsReport newEncodes = reports.get("1encode");
		// The two New encodes give a count of 2, with the earliest and latest creation times as
		// the minimum and maximum.
		assertEquals(2, newEncodes.getTotalCount());
		assertEquals(Timestamp.valueOf("2026-01-01 08:00:00"), newEncodes.getMinDateCreated());
		assertEquals(Timestamp.valueOf("2026-01-03 08:00:00"), newEncodes.getMaxDateCreated());
		assertEquals(1, reports.get("2encode").getTotalCount());
	}
}
