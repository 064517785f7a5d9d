/*
 * Maps only the generated identity key of a work order status; WorkOrder joins to it by
 * workOrderStatusId.
 */
package com.vu.au.models.workorder;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * The status of a work order.
 */
@Entity
public class WorkOrderStatus {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer workOrderStatusId;

	public Integer getWorkOrderStatusId() {
		return workOrderStatusId;
	}
}
