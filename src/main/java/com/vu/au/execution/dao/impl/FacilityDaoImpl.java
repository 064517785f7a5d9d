/*
 * Registers FacilityDaoImpl under the bean name facilityDaoExecution, giving Facility entities
 * with Integer ids the inherited GenericDaoImpl operations.
 */
package com.vu.au.execution.dao.impl;

import com.vu.au.execution.dao.FacilityDao;
import com.vu.au.helpers.db.GenericDaoImpl;
import com.vu.au.models.execution.Facility;

import org.springframework.stereotype.Repository;

@Repository("facilityDaoExecution")
public class FacilityDaoImpl extends GenericDaoImpl<Facility,Integer> implements FacilityDao {
}
