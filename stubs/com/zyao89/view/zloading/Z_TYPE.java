// Replaces the Z_TYPE enum of ZLoading 1.2.0 (com.zyao89, JCenter only): the two animation types
// the app names.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    SNAKE_CIRCLE,
    STAIRS_PATH
}
