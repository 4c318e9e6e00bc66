/*
 * A service that only hands out the in-app purchase functions.
 */
package com.telmeno.core.base.services;

import com.telmeno.core.base.services.function.FunctionInnerBuy;

import unnamed.ServiceBase;

public interface IInnerBuyService extends ServiceBase {
    FunctionInnerBuy getFunctionInnerBuy();
}
