/* Stand-in for the ad SDK's JProtect annotation: a plain marker on methods, with no effect. */
package com.bytedance;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface JProtect {
}
