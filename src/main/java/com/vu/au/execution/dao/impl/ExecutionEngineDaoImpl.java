/*
 * Looks up execution engines by exact name and facility with a JPA criteria query, on top of the
 * operations inherited from GenericDaoImpl.
 */
package com.vu.au.execution.dao.impl;

import com.vu.au.execution.dao.ExecutionEngineDao;
import com.vu.au.execution.expression.factory.ExecutionEngineExpressionFactory;
import com.vu.au.helpers.db.GenericDaoImpl;
import com.vu.au.helpers.logging.Log;
import com.vu.au.models.execution.ExecutionEngine;
import com.vu.au.models.execution.Facility;

import javax.persistence.NoResultException;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Repository;

@Repository("executionEngineDao")
public class ExecutionEngineDaoImpl extends GenericDaoImpl<ExecutionEngine, Integer> implements ExecutionEngineDao {

  @Log
  private static Logger log;

	@SuppressWarnings("unchecked")
	public ExecutionEngineDaoImpl() {
		super(new ExecutionEngineExpressionFactory());
	}

  /**
   * Returns the single engine whose name and facility both equal the arguments, or null when none
   * does; the facility is compared as an entity. If several match, getSingleResult throws
   * NonUniqueResultException, which is not caught here.
   */
  @Override
  public ExecutionEngine getByNameAndFacility(String name, Facility facility) {
    CriteriaBuilder builder = getEntityManager().getCriteriaBuilder();
    CriteriaQuery<ExecutionEngine> criteria = builder.createQuery(ExecutionEngine.class);
    Root<ExecutionEngine> root = criteria.from(ExecutionEngine.class);
    criteria.select(root);

    criteria.where(builder.and(
        builder.equal(root.get("name").as(String.class), name),
        builder.equal(root.get("facility").as(Facility.class), facility)
    ));
    ExecutionEngine res = null;
    try {
      res = getEntityManager().createQuery(criteria).getSingleResult();
    } catch (NoResultException e) {
      res = null;
    }

    return res;
  }
}
