/*
 * A service type that adds nothing to ServiceBase.
 */
package com.telmeno.core.base.services;

import unnamed.ServiceBase;

public interface ISdkConfigService extends ServiceBase {
}
