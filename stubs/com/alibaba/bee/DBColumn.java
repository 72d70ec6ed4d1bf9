// Stands in for the bee database library's (com.alibaba.bee) column mark: a field of an entry stored in the column name, in sortorder; the unique columns together identify a row.
package com.alibaba.bee;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DBColumn {
    String name();

    int sortorder();

    boolean uniqueIndex() default false;
}
