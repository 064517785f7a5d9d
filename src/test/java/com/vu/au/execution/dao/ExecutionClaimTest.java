/*
 * Drives the two-step claim of ExecutionDao against real rows. getAndLockExecutionByStatus locks
 * due rows for a host and returns a lock timestamp, and getLockedExecutions with that timestamp
 * and host returns the locked rows. The tests pin down the cap on claimed rows, that one host's
 * locks hide rows from another host, and the ten-minute age after which a lock is taken over. They
 * also check that a bad status id fails before any row is locked, and that release frees a row at
 * once.
 */
package com.vu.au.execution.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.vu.au.DaoTestBase;
import com.vu.au.models.execution.Execution;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.junit.Test;

/**
 * Claiming due executions for a host and releasing their locks.
 */
public class ExecutionClaimTest extends DaoTestBase {
	/**
	 * The tests treat status ids 1 and 2 as claimable, while a row with status 10 is never
	 * claimed.
	 */
	private static final List<String> NEW_AND_QUEUED = Arrays.asList("1", "2");

	@Inject
	private ExecutionDao executionDao;

	private int execution(int statusId, String lockedAgo, String hostName) {
		// A nextcheckdate one minute ago makes the row due; a null lockedAgo casts to a null
		// interval, so instancetimestamp becomes null and the row counts as unlocked.
		return insert("insert into automation.execution (statusid, executiontype, nextcheckdate, instancetimestamp, "
				+ "lockinstancename) values (?, 'encode', now() - interval '1 minute', now() - cast(? as interval), ?) "
				+ "returning executionid", statusId, lockedAgo, hostName);
	}

	private Set<Integer> claim(int maxResult, String hostName) {
		Date lockTimestamp = executionDao.getAndLockExecutionByStatus(NEW_AND_QUEUED, maxResult, hostName);
		return ids(executionDao.getLockedExecutions(lockTimestamp, hostName), Execution::getExecutionId);
	}

	@Test
	public void claimsAtMostMaxResultAndAnotherHostNoneOfThem() {
		int first = execution(1, null, null);
		int second = execution(2, null, null);
		int third = execution(2, null, null);
		execution(10, null, null);

		// Three claimable rows with a cap of 2: hostA takes first and second, which leaves only
		// third for hostB.
		assertEquals(ids(first, second), claim(2, "hostA"));
		assertEquals(ids(third), claim(5, "hostB"));
		// With every claimable row locked, the lock call returns null, and listing with a null
		// timestamp yields nothing.
		assertNull(executionDao.getAndLockExecutionByStatus(NEW_AND_QUEUED, 5, "hostB"));
		assertEquals(ids(), ids(executionDao.getLockedExecutions(null, "hostB"), Execution::getExecutionId));
	}

	@Test
	public void reclaimsOnlyLocksOlderThanTenMinutes() {
		// 11 minutes is past the ten-minute limit and 5 minutes is not, so hostB takes only this
		// older row.
		int orphan = execution(1, "11 minutes", "hostA");
		execution(1, "5 minutes", "hostA");

		assertEquals(ids(orphan), claim(5, "hostB"));
	}

	@Test
	public void nonNumericStatusThrowsBeforeAnyQuery() {
		execution(1, null, null);

		assertThrows(NumberFormatException.class,
				() -> executionDao.getAndLockExecutionByStatus(Arrays.asList("1", "New"), 5, "hostA"));
		// No row got a lock name, so the non-numeric id was rejected before any update ran.
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from automation.execution where lockinstancename is not null", Integer.class));
	}

	@Test
	public void releasedExecutionIsClaimedAgainAtOnce() {
		int id = execution(1, null, null);
		Date lockTimestamp = executionDao.getAndLockExecutionByStatus(NEW_AND_QUEUED, 1, "hostA");
		Execution claimed = executionDao.getLockedExecutions(lockTimestamp, "hostA").get(0);
		// The row is still held by hostA, so hostB gets null.
		assertNull(executionDao.getAndLockExecutionByStatus(NEW_AND_QUEUED, 1, "hostB"));

		executionDao.releaseLock(claimed);

		// After the release hostB claims the row immediately, without waiting for the ten-minute
		// limit.
		assertEquals(ids(id), claim(1, "hostB"));
	}
}
