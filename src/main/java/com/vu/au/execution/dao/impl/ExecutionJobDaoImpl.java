/*
 * Finds execution jobs matching any of several attribute values taken from a caller-supplied
 * multimap of attribute name to value. Every name and value pair becomes an equality test on that
 * attribute read as text, and the tests are joined with OR, so one key can carry several accepted
 * values. The constructor hands an ExecutionJobExpressionFactory to the generic base.
 */
package com.vu.au.execution.dao.impl;

import com.google.common.collect.Multimap;
import com.vu.au.execution.dao.ExecutionJobDao;
import com.vu.au.execution.expression.factory.ExecutionJobExpressionFactory;
import com.vu.au.helpers.db.GenericDaoImpl;
import com.vu.au.helpers.logging.Log;
import com.vu.au.models.execution.ExecutionJob;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Repository;

@Repository("executionJobDao")
public class ExecutionJobDaoImpl  extends GenericDaoImpl<ExecutionJob, Integer> implements ExecutionJobDao {
    @Log
    private static Logger log;

    public ExecutionJobDaoImpl() {
        super(new ExecutionJobExpressionFactory());
    }

    @Override
    public List<ExecutionJob> getExecutionJobByStatus(Multimap<String, String> queryParameters) {
        CriteriaBuilder builder = getEntityManager().getCriteriaBuilder();
        CriteriaQuery<ExecutionJob> criteria = builder.createQuery(ExecutionJob.class);
        Root<ExecutionJob> executionJobRoot = criteria.from(ExecutionJob.class);
        criteria.select(executionJobRoot);

        //Execution Job queries
        List<Predicate> predicates = new ArrayList<Predicate>();
        // Example: {status: [A, B]} gives status = 'A' OR status = 'B'; an empty map leaves the
        // disjunction without terms, which JPA treats as false, so no rows return.
        for (String key: queryParameters.keySet()) {
            for (String value: queryParameters.get(key)) {
                try {
                    predicates.add(builder.equal(executionJobRoot.get(key).as(String.class), value));
                }
                catch (IllegalArgumentException e) {
                    // One unknown attribute name aborts the whole lookup with null rather than a
                    // partial result.
                    log.error(String.format("Exception while performing ExecutionJob attribute lookup with name %s", key));
                    return null;
                }
            }
        }
        criteria.where(builder.or(predicates.toArray(new Predicate[] {})));
        return getEntityManager().createQuery(criteria).getResultList();
    }
}
