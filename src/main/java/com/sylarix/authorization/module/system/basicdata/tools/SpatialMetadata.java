package com.sylarix.authorization.module.system.basicdata.tools;

/**
 * GIS表信息
 */
public class SpatialMetadata {
}
