/*
 * Asks the user whether to update. On confirmation it builds the download address from the stored
 * version string, hands it to UpdateService through its static setter and starts that service. The
 * version survives recreation through the saved state bundle.
 */
package cn.syrovik.ryzc.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.services.UpdateService;

public class UpdateDialogFragment extends DialogFragment {
	private String version;

	/**
	 * Must be set before the dialog is shown. For example, "1.2" yields
	 * WoJ_1.2_release_Github.apk. It is kept across recreation under "version".
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("version", version);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Restores the version after recreation, when setVersion is not called again.
			version = savedInstanceState.getString("version");
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.update_title)
			.setMessage(R.string.update_msg)
			.setPositiveButton(R.string.update_pbtn,
				(DialogInterface dlg, int id) -> {
					// The address is set before startService so that it is already in place when
					// the service starts.
					UpdateService.setApkUrl("https://raw.githubusercontent.com/example-dev/WoJUpdater/master/WoJ_" + version + "_release_Github.apk");
					getActivity().startService(new Intent(getActivity(), UpdateService.class));
				})
			.setNegativeButton(R.string.update_nbtn, null);
		return builder.create();
	}
}
