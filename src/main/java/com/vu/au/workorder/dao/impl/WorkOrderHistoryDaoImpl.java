package com.vu.au.workorder.dao.impl;

import com.vu.au.helpers.db.GenericDaoImpl;
import com.vu.au.models.workorder.WorkOrderHistory;
import com.vu.au.workorder.dao.WorkOrderHistoryDao;

import org.springframework.stereotype.Repository;

/**
 * Registered as workOrderHistoryDao and uses only the inherited generic operations.
 */
@Repository("workOrderHistoryDao")
public class WorkOrderHistoryDaoImpl extends GenericDaoImpl<WorkOrderHistory, Integer> implements WorkOrderHistoryDao {

}
