/*
 * Maps only the generated identity key of a request row; WorkOrder refers to it through its
 * requestId join column.
 */
package com.vu.au.models.workorder;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * The request of a work order.
 */
@Entity
public class Request {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer requestId;

	public Integer getRequestId() {
		return requestId;
	}
}
