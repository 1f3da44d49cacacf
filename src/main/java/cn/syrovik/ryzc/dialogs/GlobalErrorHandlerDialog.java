/*
 * Shows a non-cancelable alert with the crash message that CrashHandler passes under "msg". It
 * offers three choices: send the message and crash.log through an email app picked from a chooser,
 * close, or relaunch the app. Each button dismisses the dialog and finishes the activity.
 */
package cn.syrovik.ryzc.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.e.StorageUtils;

import java.io.File;

public class GlobalErrorHandlerDialog extends Activity {
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final String msg = getIntent().getStringExtra("msg");

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher).setTitle(R.string.crash_handler_title).setMessage(msg)
			.setPositiveButton(R.string.crash_handler_upload, (DialogInterface dialog, int which) -> {
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
					"mailto", "crash@mail.example", null));
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "WoJ Crash Info");
				emailIntent.putExtra(Intent.EXTRA_TEXT, msg);
				// Attaches the log that CrashHandler wrote, found by the same files path plus file
				// name.
				emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(StorageUtils.getFilesPath() + "crash.log")));
				startActivity(Intent.createChooser(emailIntent, "Upload crash info"));

				dialog.dismiss();
				finish();
			}).setNeutralButton(R.string.crash_handler_cancle, (DialogInterface dialog, int which) -> {
				dialog.dismiss();
				finish();
			}).setNegativeButton(R.string.crash_handler_restart, (DialogInterface dialog, int which) -> {
				Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
				// Clearing the task makes the relaunched launcher activity start fresh in a new
				// task instead of on top of this one.
				launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(launchIntentForPackage);

				dialog.dismiss();
				finish();
			});
		// Back presses and outside taps are ignored, so the activity ends only through one of the
		// buttons.
		builder.setCancelable(false);
		builder.show();
	}
}
