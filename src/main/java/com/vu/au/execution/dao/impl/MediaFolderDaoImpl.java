/*
 * Registers the mediaFolderDao repository bean, serving MediaFolder entities keyed by Integer only
 * through inherited GenericDaoImpl operations.
 */
package com.vu.au.execution.dao.impl;

import com.vu.au.execution.dao.MediaFolderDao;
import com.vu.au.helpers.db.GenericDaoImpl;
import com.vu.au.models.execution.MediaFolder;

import org.springframework.stereotype.Repository;

@Repository("mediaFolderDao")
public class MediaFolderDaoImpl extends GenericDaoImpl<MediaFolder, Integer> implements MediaFolderDao {

}
