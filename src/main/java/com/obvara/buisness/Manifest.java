package com.obvara.buisness;

/**
 * Names the push-related permission strings this package declares, grouped in the nested
 * permission class for use as constants.
 */
public final class Manifest {

    public static final class permission {
        public static final String PROCESS_PUSH_MSG = "com.obvara.buisness.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.obvara.buisness.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.obvara.buisness.permission.PUSH_WRITE_PROVIDER";
        public static final String buisness = "getui.permission.GetuiService.com.obvara.buisness";
    }
}
