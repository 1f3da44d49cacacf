/*
 * Sets up process-wide services once at startup. It installs the crash handler, stores the
 * application context for static lookup, and registers a text header and footer as the defaults
 * for every SmartRefreshLayout. It then opens the ObjectBox store that the repositories read from
 * AppBoxStore.boxStore, and starts Baidu statistics.
 */
package cn.syrovik.ryzc;

import android.app.Application;

import cn.syrovik.ryzc.dialogs.CrashHandler;
import cn.syrovik.ryzc.models.objectbox.AppBoxStore;
import cn.syrovik.ryzc.models.objectbox.MyObjectBox;

import com.baidu.mobstat.StatService;
import com.scwang.smartrefresh.header.TextHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.TextFooter;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler.getInstance().init(this);

        AppContextHolder.init(getApplicationContext());

        //设置刷新头部和底部
        SmartRefreshLayout.setDefaultRefreshHeaderCreater((context, layout) -> new TextHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreater((context, layout) -> new TextFooter(context)
                .setSpinnerStyle(SpinnerStyle.Scale));

        //ObjectBox
        AppBoxStore.boxStore = MyObjectBox.builder().androidContext(this).build();

        //百度统计
        initStatistics();
    }


    private void initStatistics() {
        StatService.start(this);
    }
}
