package com.vu.au.workorder.dao.impl;

import com.vu.au.helpers.db.GenericDaoImpl;
import com.vu.au.models.workorder.WorkOrder;
import com.vu.au.workorder.dao.WorkOrderDao;

import org.springframework.stereotype.Repository;

/**
 * Registered as workOrderDao and uses only the inherited generic operations.
 */
@Repository("workOrderDao")
public class WorkOrderDaoImpl extends GenericDaoImpl<WorkOrder, Integer> implements WorkOrderDao {

}
