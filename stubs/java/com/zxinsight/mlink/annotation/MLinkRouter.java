// Stand-in for Magic Window's @MLinkRouter annotation (not served): it only names the deep-link
// keys a screen answers to; nothing reads it.
package com.zxinsight.mlink.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface MLinkRouter {
    String[] keys();
}
