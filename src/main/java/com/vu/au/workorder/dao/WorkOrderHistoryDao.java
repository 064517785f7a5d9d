/*
 * Generic create, read, update, delete and filtered listing of WorkOrderHistory entities keyed by
 * Integer id.
 */
package com.vu.au.workorder.dao;

import com.vu.au.helpers.db.GenericDao;
import com.vu.au.models.workorder.WorkOrderHistory;

public interface WorkOrderHistoryDao extends GenericDao<WorkOrderHistory, Integer> {
}
