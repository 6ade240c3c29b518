package com.lorneren.game.mypackage.ui.dialog;

import java.util.HashMap;
import util.Callback;

/**
 * Maps each DialogConfig to one dialog, as ViewManager does for views.
 */
public class DialogManager {
	private static DialogManager instance;
	private final HashMap<DialogConfig, BaseDialog> dicDialog = new HashMap<>();

	public static DialogManager getInstance() {
		if (instance == null)
			instance = new DialogManager();
		return instance;
	}

	public void setUp(BaseDialog[] dialogs) {
		for (BaseDialog dialog : dialogs) {
			dicDialog.put(dialog.getDialogIndex(), dialog);
		}
	}

	public void showDialog(DialogConfig dialogConfig) {
		showDialog(dialogConfig, null);
	}

	/**
	 * The dialog sees its param first, then shows and runs its show animation.
	 */
	public void showDialog(DialogConfig dialogConfig, DialogParam param) {
		BaseDialog dialog = dicDialog.get(dialogConfig);
		dialog.setUp(param);
		dialog.setVisible(true);
		dialog.showDialog();
	}

	public void hideDialog(DialogConfig dialogConfig) {
		hideDialog(dialogConfig, null);
	}

	/**
	 * The dialog turns invisible once its hide animation is over, then the callback runs.
	 */
	public void hideDialog(DialogConfig dialogConfig, Callback callback) {
		BaseDialog dialog = dicDialog.get(dialogConfig);
		dialog.hideDialog(() -> {
			dialog.setVisible(false);
			if (callback != null)
				callback.invoke();
		});
	}
}
