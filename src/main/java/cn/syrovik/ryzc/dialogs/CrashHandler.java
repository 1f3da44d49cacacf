/*
 * Installs a process-wide handler for uncaught exceptions that writes the stack trace to
 * crash.log, then opens the crash dialog activity with the error text and kills the process. init
 * must run with a context before any crash, because the handler uses that context to build the
 * intent and to reach the package manager. If the dialog activity cannot be resolved, the crash
 * goes to whichever handler was the default before init.
 */
package cn.syrovik.ryzc.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

import cn.syrovik.ryzc.e.StorageUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;

public class CrashHandler
	implements Thread.UncaughtExceptionHandler {

	/**
	 * Created lazily by getInstance, whose double-checked locking keeps a single instance.
	 */
	private static CrashHandler instance;
	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			synchronized (CrashHandler.class) {
				if (instance == null) {
					instance = new CrashHandler();
				}
			}
		}

		return instance;
	}

	public void init(Context context) {
		this.context = context;
		//持有系统默认的UncaughtException处理类
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		//设置该CrashHandler为程序的默认处理类
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {

		//启动错误提示对话框Activity
		Intent intent = new Intent(context, GlobalErrorHandlerDialog.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		//把错误日志保存到本地
		saveCrashLog(e);

		//把错误信息传递给Activity
		intent.putExtra("msg", e.toString());
		//能找到对话框Activity时显示它并结束进程
		if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
			Process.killProcess(Process.myPid());
		} else if (defaultHandler != null) {
			defaultHandler.uncaughtException(t, e);
		}// else 交给系统处理

		//选择自已处理
		Process.killProcess(Process.myPid());
	}

	private void saveCrashLog(Throwable e) {
		try {
			// The stream opens without append, so each crash overwrites the previous log.
			PrintWriter writer = new PrintWriter(new FileOutputStream(StorageUtils.getFilesPath() + "crash.log"));
			e.printStackTrace(writer);
			writer.flush();
			writer.close();
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		}
	}
}
