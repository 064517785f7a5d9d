/*
 * Maps a work order type with a generated key and a name that has a getter only; WorkOrder joins
 * to it by workOrderTypeId.
 */
package com.vu.au.models.workorder;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * The type of a work order.
 */
@Entity
public class WorkOrderType {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer workOrderTypeId;
	private String workOrderType;

	public String getWorkOrderType() {
		return workOrderType;
	}
}
