/*
 * Checks the execution job time report: it groups finished jobs by engine and facility over a date
 * range and gives durations in minutes. Each test inserts its own facilities, engines and jobs
 * through the base class insert helper, which returns the id from the statement's returning
 * clause. The tests then check the count, minimum, maximum, average and four further duration
 * figures per row. They also check that millisecond bounds survive a default locale whose decimal
 * separator is a comma. Last, they check that the DAO throws InvalidDaoOperation for a read by id
 * and for every write.
 */
package com.vu.au.execution.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.vu.au.DaoTestBase;
import com.vu.au.helpers.exceptions.InvalidDaoOperation;
import com.vu.au.models.execution.ExecutionJobTimeReportView;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.junit.Test;

/**
 * The execution job time report between two dates, and the refused reads and writes.
 */
public class ExecutionJobTimeReportTest extends DaoTestBase {
	@Inject
	private ExecutionJobTimeReportViewDao executionJobTimeReportViewDao;

	/**
	 * Creates a facility with the given name and one engine in it, then returns the engine id.
	 * Every engine is named 'encoder', so only the facility tells report rows apart.
	 */
	private int engine(String facility) {
		int facilityId = insert("insert into automation.facility (name) values (?) returning facilityid", facility);
		return insert("insert into automation.executionengine (name, facilityid) values ('encoder', ?) "
				+ "returning executionengineid", facilityId);
	}

	/**
	 * The start time equals the creation time, and the end time is that plus the given number of
	 * seconds. So a job's duration is exactly the seconds argument, for example 120 seconds, which
	 * the report shows as 2.0.
	 */
	private void job(int engineId, String created, int seconds) {
		insert("insert into automation.executionjob (executionengineid, datecreated, starttime, endtime) "
				+ "values (?, cast(? as timestamp), cast(? as timestamp), cast(? as timestamp) + ? * interval '1 second') "
				+ "returning executionjobid", engineId, created, created, created, seconds);
	}

	@Test
	public void reportsDurationsPerEngineAndFacilityBetweenTwoDates() throws Exception {
		int north = engine("North");
		int south = engine("South");
		// Durations of 1, 2, 3 and 4 minutes give a minimum of 1, a maximum of 4 and an average of
		// (1+2+3+4)/4 = 2.5.
		for (int seconds : new int[] {60, 120, 180, 240}) {
			job(north, "2026-01-10 08:00:00", seconds);
		}
		// Created one day before the range starts, so it is expected to be left out. If it
		// counted, the maximum would be 100 minutes.
		job(north, "2025-12-31 08:00:00", 6000);
		// 90 seconds is 1.5 minutes, the South row's expected average.
		job(south, "2026-01-20 08:00:00", 90);
		// This job has no end time, so it has no duration. South's count of 1 shows that it is not
		// counted.
		insert("insert into automation.executionjob (executionengineid, datecreated, starttime) "
				+ "values (?, '2026-01-10', '2026-01-10') returning executionjobid", south);

		List<ExecutionJobTimeReportView> reports = executionJobTimeReportViewDao.getList(
				Timestamp.valueOf("2026-01-01 00:00:00"), Timestamp.valueOf("2026-01-31 00:00:00"));

		// The assertions below expect North's row at index 0 and South's at index 1.
		assertEquals(2, reports.size());
		ExecutionJobTimeReportView northReport = reports.get(0);
		assertEquals("North", northReport.getFacility());
		assertEquals(4L, (long) northReport.getCount());
		// The last four fields are expected to hold 2, 3, 3 and 4 for the durations 1 to 4.
		assertArrayEquals(new Double[] {1.0, 4.0, 2.5, 2.0, 3.0, 3.0, 4.0}, new Double[] {northReport.getMinDuration(),
				northReport.getMaxDuration(), northReport.getAverageDuration(), northReport.getAverage50(),
				northReport.getAverage75(), northReport.getAverage90(), northReport.getAverage100()});
		assertEquals(1L, (long) reports.get(1).getCount());
		assertEquals(1.5, reports.get(1).getAverageDuration(), 0);
	}

	@Test
	public void countsEqualDurationsAndKeepsMillisecondsUnderACommaLocale() throws Exception {
		int north = engine("North");
		job(north, "2026-01-10 08:00:00.300", 60);
		// Two jobs with identical times must both be counted, giving a count of 2 and an average
		// of 60 s = 1.0 minute.
		job(north, "2026-01-10 08:00:00.300", 60);
		Locale locale = Locale.getDefault();
		// The German locale uses a comma as its decimal separator.
		Locale.setDefault(Locale.GERMANY);
		try {
			// Plain java.util.Date bounds are passed here, unlike the Timestamp bounds in the
			// first test.
			List<ExecutionJobTimeReportView> reports = executionJobTimeReportViewDao.getList(
					new Date(Timestamp.valueOf("2026-01-10 08:00:00.200").getTime()),
					new Date(Timestamp.valueOf("2026-01-10 08:00:00.500").getTime()));

			assertEquals(1, reports.size());
			assertEquals(2L, (long) reports.get(0).getCount());
			assertEquals(1.0, reports.get(0).getAverageDuration(), 0);
		} finally {
			// Restores the previous default locale even when an assertion fails, so later tests
			// see their usual locale.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void refusesReadsByIdAndWrites() {
		assertThrows(InvalidDaoOperation.class, () -> executionJobTimeReportViewDao.read(1));
		assertThrows(InvalidDaoOperation.class, () -> executionJobTimeReportViewDao.create(new ExecutionJobTimeReportView()));
		assertThrows(InvalidDaoOperation.class, () -> executionJobTimeReportViewDao.update(new ExecutionJobTimeReportView()));
		assertThrows(InvalidDaoOperation.class, () -> executionJobTimeReportViewDao.delete(new ExecutionJobTimeReportView()));
	}
}
