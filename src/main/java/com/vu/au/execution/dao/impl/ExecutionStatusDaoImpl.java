/*
 * Registers the executionStatusDao repository bean, serving ExecutionStatus entities keyed by
 * Integer only through inherited GenericDaoImpl operations.
 */
package com.vu.au.execution.dao.impl;

import com.vu.au.execution.dao.ExecutionStatusDao;
import com.vu.au.helpers.db.GenericDaoImpl;
import com.vu.au.models.execution.ExecutionStatus;

import org.springframework.stereotype.Repository;

@Repository("executionStatusDao")
public class ExecutionStatusDaoImpl extends GenericDaoImpl<ExecutionStatus, Integer> implements ExecutionStatusDao {

}
