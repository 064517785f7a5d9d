/*
 * Generic create, read, update, delete and filtered listing of WorkOrder entities keyed by Integer
 * id.
 */
package com.vu.au.workorder.dao;

import com.vu.au.helpers.db.GenericDao;
import com.vu.au.models.workorder.WorkOrder;

public interface WorkOrderDao extends GenericDao<WorkOrder, Integer> {
}
