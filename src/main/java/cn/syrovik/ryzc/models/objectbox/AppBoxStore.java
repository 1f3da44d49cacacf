/*
 * One static BoxStore shared across the app, null until some code assigns it.
 */
package cn.syrovik.ryzc.models.objectbox;

import io.objectbox.BoxStore;

public class AppBoxStore {

    public static BoxStore boxStore;

}
