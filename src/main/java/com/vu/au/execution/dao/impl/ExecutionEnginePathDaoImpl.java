/*
 * Looks up execution engine path rows that match both a given engine id and a folder action,
 * through a JPA criteria query built from a name-to-value map. Each map entry becomes an equality
 * test on the entity attribute of that name, read as text, and the tests are joined with AND.
 */
package com.vu.au.execution.dao.impl;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.vu.au.execution.dao.ExecutionEnginePathDao;
import com.vu.au.helpers.db.GenericDaoImpl;
import com.vu.au.helpers.logging.Log;
import com.vu.au.models.execution.ExecutionEnginePath;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Repository;

@Repository("executionEnginePathDao")
public class ExecutionEnginePathDaoImpl extends GenericDaoImpl<ExecutionEnginePath, Integer> implements ExecutionEnginePathDao {
    @Log
    private static Logger log;

    @Override
    public List<ExecutionEnginePath> getExecutionEnginePathByAction(Integer executionEngineId, String folderAction) {
        // Both values are held as strings because every predicate below compares the attribute
        // cast to String; toString throws NullPointerException when the engine id is null.
        Multimap<String, String> queryParameters = ArrayListMultimap.create();
        queryParameters.put("executionEngineId", executionEngineId.toString());
        queryParameters.put("folderAction", folderAction);

        //Criteria query construction
        CriteriaBuilder builder = getEntityManager().getCriteriaBuilder();
        CriteriaQuery<ExecutionEnginePath> criteria = builder.createQuery(ExecutionEnginePath.class);
        Root<ExecutionEnginePath> enginePathRoot = criteria.from(ExecutionEnginePath.class);
        criteria.select(enginePathRoot);

        List<Predicate> predicates = new ArrayList<Predicate>();
        for (String key: queryParameters.keySet()) {
            for (String value: queryParameters.get(key)) {
                try {
                    // Root.get throws IllegalArgumentException when the entity has no attribute by
                    // that name, which the catch below turns into a null result.
                    predicates.add(builder.equal(enginePathRoot.get(key).as(String.class), value));
                }
                catch (IllegalArgumentException e) {
                    log.error(String.format("Exception while performing ExecutionEnginePath attribute lookup with name %s", key));
                    // A failed attribute lookup returns null instead of a list, while a query that
                    // simply matches nothing returns an empty list.
                    return null;
                }
            }
        }
        criteria.where(builder.and(predicates.toArray(new Predicate[] {})));

        return getEntityManager().createQuery(criteria).getResultList();
    }
}
