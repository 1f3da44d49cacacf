// Stand-in for Baidu statistics (com.baidu.mobstat): records nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void start(Context context) {
    }
}
