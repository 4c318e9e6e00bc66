package com.telmeno.core.base.services;

import unnamed.ServiceBase;

public interface IUserService extends ServiceBase {
    long getUserAttributionTime();

    void saveUserSecondAttributionTime(long time);
}
