package com.telmeno.core.adcore.global;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int that is a placement type. */
@Retention(RetentionPolicy.SOURCE)
public @interface AdPositionType {
}
