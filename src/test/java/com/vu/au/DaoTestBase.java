/*
 * Gives the DAO tests a JdbcTemplate over the same data source the DAOs use, so rows can be seeded
 * and checked with plain SQL next to the JPA calls. Setter injection builds the template before
 * any @Before method runs, so the cleanup always has it.
 */
package com.vu.au;

import com.vu.au.config.DaoConfig;

import java.util.Arrays;
import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

import javax.inject.Inject;
import javax.sql.DataSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Starts the project's own configuration against PostgreSQL and empties every table but the
 * statuses before each test.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = DaoConfig.class)
public abstract class DaoTestBase {
	protected JdbcTemplate jdbc;

	@Inject
	public void setDataSource(DataSource dataSource) {
		jdbc = new JdbcTemplate(dataSource);
	}

	@Before
	public void emptyTables() {
		// restart identity resets each generated id sequence, so ids begin afresh in every test;
		// cascade also empties any table whose foreign key points at one of these.
		jdbc.execute("truncate automation.execution, automation.executionjob, automation.executionengine, "
				+ "automation.executionenginepath, automation.facility, automation.encodertype, automation.workorder, "
				+ "automation.workorderhistory, automation.contenttype, automation.request, automation.workorderstatus, "
				+ "automation.workordertype, automation.executionhistory, automation.executionjobhistory, "
				+ "automation.mediafolder, automation.systemproperties, automation.token, "
				+ "automation.tokenexecutionengine restart identity cascade");
	}

	/** Runs an insert that returns the new row's id. */
	protected int insert(String sql, Object... values) {
		// The SQL must return exactly one row with one integer column, such as an insert with a
		// returning clause; queryForObject throws on zero or several rows.
		return jdbc.queryForObject(sql, Integer.class, values);
	}

	protected static <T> Set<Integer> ids(Collection<T> rows, Function<T, Integer> id) {
		// A TreeSet sorts the ids and drops duplicates, so comparing it with the varargs set below
		// ignores row order.
		Set<Integer> ids = new TreeSet<>();
		rows.forEach(row -> ids.add(id.apply(row)));
		return ids;
	}

	protected static Set<Integer> ids(Integer... ids) {
		return new TreeSet<>(Arrays.asList(ids));
	}
}
