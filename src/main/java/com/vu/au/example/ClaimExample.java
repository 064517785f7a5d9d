/*
 * Runs one claim cycle against the configured database and prints it. The lock call returns a
 * timestamp, and that timestamp together with the host name selects exactly the rows this call
 * locked. Each claimed row is released so that another host can take it at once. The context is
 * closed by try-with-resources when main ends.
 */
package com.vu.au.example;

import com.vu.au.config.DaoConfig;
import com.vu.au.execution.dao.ExecutionDao;
import com.vu.au.execution.models.constants.ExecutionStatusConstants;
import com.vu.au.models.execution.Execution;
import com.vu.au.models.execution.PendingExecutionsReport;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Date;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Plays a service of the larger program: as this host, claims the due executions in status New
 * and Queued, prints each, releases their locks, then prints the pending executions report.
 */
public class ClaimExample {
	public static void main(String[] args) throws Exception {
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(DaoConfig.class)) {
			ExecutionDao executionDao = context.getBean(ExecutionDao.class);
			String hostName = InetAddress.getLocalHost().getHostName();
			// Claims at most 100 rows; the tests expect null back when no row could be locked.
			Date lockTimestamp = executionDao.getAndLockExecutionByStatus(Arrays.asList(
					ExecutionStatusConstants.NEW.toString(), ExecutionStatusConstants.QUEUED.toString()), 100, hostName);
			// In the tests a null timestamp lists no rows, so this loop then runs zero times.
			for (Execution execution : executionDao.getLockedExecutions(lockTimestamp, hostName)) {
				System.out.println("Claimed execution " + execution.getExecutionId() + " ("
						+ execution.getExecutionStatus().getStatus() + ") for " + hostName);
				// Without this release the row stays hidden from other hosts until its lock is
				// more than ten minutes old.
				executionDao.releaseLock(execution);
			}
			for (PendingExecutionsReport report : executionDao.listPendingExecutions()) {
				System.out.println("Pending: status " + report.getExecutionStatusId() + ", type "
						+ report.getExecutionType() + ", " + report.getTotalCount() + " from "
						+ report.getMinDateCreated() + " to " + report.getMaxDateCreated());
			}
		}
	}
}
