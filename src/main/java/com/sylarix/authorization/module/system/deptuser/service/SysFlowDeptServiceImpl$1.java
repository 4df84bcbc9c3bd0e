package com.sylarix.authorization.module.system.deptuser.service;
