/*
 * Builds per engine and facility duration statistics for execution jobs created within a date
 * range, read from a report view. getList runs a JPQL query returning engine, facility and a
 * scaled duration per job, ordered so each engine and facility pair arrives as one run of rows
 * sorted by ascending duration. processResult walks those rows, converting durations to minutes
 * and keeping running count, total, min, max and a position-to-duration map; a pair's first row
 * goes through createNewTimeReportView, later rows through updateNewTimeReportView. Single-entity
 * read is refused.
 */
package com.vu.au.execution.dao.impl;

import com.vu.au.execution.dao.ExecutionJobTimeReportViewDao;
import com.vu.au.helpers.db.GenericReadOnlyDaoImpl;
import com.vu.au.helpers.exceptions.InvalidDaoOperation;
import com.vu.au.helpers.exceptions.ServiceException;
import com.vu.au.helpers.logging.Log;
import com.vu.au.models.execution.ExecutionJobTimeReportView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.persistence.TemporalType;

import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Repository;

@Repository("executionJobTimeReportViewDao")
public class ExecutionJobTimeReportViewDaoImpl extends GenericReadOnlyDaoImpl<ExecutionJobTimeReportView, Integer>
    implements ExecutionJobTimeReportViewDao {

    /**
     * Column positions within each Object[] row of the report query, following the SELECT order in
     * getList.
     */
    private static final Integer EXECUTION_ENGINE = 0;
    private static final Integer FACILITY = 1;
    private static final Integer DURATION = 2;

    @Log
    private static Logger log;
    
    /**
     * read method is not available for this DaoImpl as is a Read Only Dao impl
     * 
     * @param id An id object to identify the entity.
     * @return ExecutionJobTimeReportView
     */
    @Override
    public ExecutionJobTimeReportView read(Integer id) {
        log.error("Read method is not available for ExecutionTimeReportViewDaoImpl.");
        // Logs and then throws InvalidDaoOperation, so id lookups on this view always fail.
        throw new InvalidDaoOperation("Read method is not available for ExecutionTimeReportViewDaoImpl.");
    }

    /**
     * get a list of ExecutionJobTimeReportView by dates
     * 
     * @param dateFrom A date to start searching from
     * @param dateTo A date to stop searching
     * @return List
     */
    @Override
    public List<ExecutionJobTimeReportView> getList(Date dateFrom, Date dateTo) throws ServiceException {
        log.info(String.format("The date from is %s and date to is %s", dateFrom, dateTo));
        StringBuffer query = new StringBuffer("SELECT ");
        query.append("tr.executionEngine, ");
        query.append("tr.facility, ");
        // The epoch value of the duration times 100 is seconds scaled by 100; processResult
        // divides by 100 and then by 60 to get minutes.
        query.append("EXTRACT(EPOCH FROM (tr.duration) * 100) AS duration ");
        query.append("FROM ExecutionJobTimeReportView tr ");
        // Both dates are bound as timestamp parameters, and BETWEEN includes both ends.
        query.append("WHERE tr.dateCreated BETWEEN :dateFrom ");
        query.append(" AND :dateTo ");
        query.append("GROUP BY tr.executionJobId, tr.executionEngine, tr.facility, tr.duration ");
        // Sorting by engine, facility and then duration keeps each pair's rows together and
        // ascending, which the positional percentiles in processResult rely on.
        query.append("ORDER BY tr.executionEngine, tr.facility, duration");

        log.info(String.format("Query: %s", query.toString()));
        List<Object[]> results = getEntityManager().createQuery(query.toString())
            .setParameter("dateFrom", dateFrom, TemporalType.TIMESTAMP)
            .setParameter("dateTo", dateTo, TemporalType.TIMESTAMP).getResultList();
        log.info(String.format("Query successfully runned, result %s registers", results.size()));

        Map<String, ExecutionJobTimeReportView> mapTimeReports =  processResult(results);
        log.info(String.format("Successfully ExecutionJobTimeReportView created, result: %s", mapTimeReports.values()));

        List<ExecutionJobTimeReportView> list = new ArrayList<>();
        // Values come out in TreeMap key order, that is, sorted by the concatenated engine and
        // facility string.
        list.addAll(mapTimeReports.values());

        return list;
    }

    /**
     * Process the query list and return a Map with key
     * 
     * @param results
     * @return Map
     */
    private Map<String, ExecutionJobTimeReportView> processResult(List<Object[]> results) {
        Map<String, ExecutionJobTimeReportView> mapTimeReports = new TreeMap<String, ExecutionJobTimeReportView>();
        // Holds the current pair's durations by 1-based position; because rows arrive sorted,
        // position k is the k-th smallest duration.
        Map<Long, Double> mapOfDurations = new TreeMap<Long, Double>();
        // Locale.ROOT keeps the decimal separator a dot so Double.parseDouble can read the
        // formatted text back; the pattern rounds to two decimals.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));

        Double max = 0.0;
        Double min = 0.0;
        Double totalDuration = 0.0;
        Double duration = 0.0;
        // Running state for the current engine and facility pair, reset whenever a new pair key
        // appears.
        Long amount = 1L;

        for (Object[] result : results) {
            String executionEngine = (String) result[EXECUTION_ENGINE];
            String facility = (String) result[FACILITY];
            Double rawDuration = new Double(result[DURATION].toString());
            // Example: a raw value of 9000 is 90 seconds, so 9000 / 100 / 60 gives 1.5 minutes.
            rawDuration = rawDuration / 100 / 60;

            // Rounds to two places by formatting then reparsing, e.g. 1.2345 becomes 1.23; a value
            // below one formats as ".50", which still parses.
            duration = Double.parseDouble(df.format(rawDuration));

            // The key is the engine and facility strings concatenated, so a hit means this row
            // continues the current pair.
            if (mapTimeReports.containsKey(executionEngine + facility)) {
                amount ++;
                totalDuration += duration;
                max = duration > max ? duration : max;
                min = duration < min ? duration : min;

                mapOfDurations.put(amount, duration);

                // configure ExecutionJobTimeReportView and added to the map
                ExecutionJobTimeReportView trv = updateNewTimeReportView(mapTimeReports, mapOfDurations,
                    executionEngine, facility, max, min, amount, totalDuration);
                mapTimeReports.replace(executionEngine + facility, trv);
            } else {
                // A fresh duration map per new pair keeps percentile lookups limited to that
                // pair's values.
                mapOfDurations = new TreeMap<Long, Double>();
                max = min = totalDuration = duration;
                amount = 1L;
                mapOfDurations.put(amount, duration);

                // configure ExecutionJobTimeReportView and added to the map
                ExecutionJobTimeReportView trv = createNewTimeReportView(result, min);
                mapTimeReports.put(executionEngine + facility, trv);
            }
        }

        return mapTimeReports;
    }

    /**
     * Update the ExecutionJobTimeReportView stored in the Map
     * 
     * @param map Map<String, ExecutionJobTimeReportView>
     * @param mapOfDurations Map<Long, Double>
     * @param executionEngine
     * @param facility
     * @param max
     * @param min
     * @param amount
     * @param totalDuration
     * @return ExecutionJobTimeReportView
     */
    private ExecutionJobTimeReportView updateNewTimeReportView(Map<String, ExecutionJobTimeReportView> map,
        Map<Long, Double> mapOfDurations, String executionEngine, String facility, Double max, Double min, Long amount,
        Double totalDuration) {

        DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        // The stored view is changed in place, so the later replace call puts back the same
        // instance.
        ExecutionJobTimeReportView timeReportView = map.get(executionEngine + facility);
        timeReportView.setMaxDuration(max);
        timeReportView.setMinDuration(min);
        // Average is the running total over the count, e.g. 1.0, 2.0 and 3.0 give 6.0 / 3 = 2.0,
        // rounded to two places like each duration.
        Double average = totalDuration / amount;
        timeReportView.setAverageDuration(Double.parseDouble(decimalFormat.format(average)));
        timeReportView.setCount(amount);
        timeReportView.setAverage100(mapOfDurations.get(amount));
        // Each percentile reads the duration at the truncated position: with amount 10 these are
        // positions 9, 7 and 5; with amount 3 they are 2, 2 and 1.
        timeReportView.setAverage90(mapOfDurations.get((long) (amount * 0.90)));
        timeReportView.setAverage75(mapOfDurations.get((long) (amount * 0.75)));
        timeReportView.setAverage50(mapOfDurations.get((long) (amount * 0.50)));

        return timeReportView;
    }

    
    /**
     * Create a new ExecutionJobTimeReportView
     * 
     * @param result Object[]
     * @param min Double
     * @return ExecutionJobTimeReportView
     */
    private ExecutionJobTimeReportView createNewTimeReportView(Object[] result, Double min) {
        ExecutionJobTimeReportView timeReportView = new ExecutionJobTimeReportView();
        // With a single row every statistic equals its one rounded duration, which processResult
        // passes in as min.
        timeReportView.setMaxDuration(min);
        timeReportView.setMinDuration(min);
        timeReportView.setAverageDuration(min);
        timeReportView.setCount(1L);
        timeReportView.setAverage100(min);
        timeReportView.setAverage90(min);
        timeReportView.setAverage75(min);
        timeReportView.setAverage50(min);
        timeReportView.setExecutionEngine((String) result[EXECUTION_ENGINE]);
        timeReportView.setFacility((String) result[FACILITY]);

        return timeReportView;
    }

}
