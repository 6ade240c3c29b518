/*
 * A registry of views keyed by their ViewConfig, with a lazily created shared instance, that
 * tracks the current view. switchView hides the current view, and only when its hide callback
 * fires does it deactivate that view, set up and show the next one, then run the caller's
 * callback. With no current view it shows the next one at once.
 */
package com.lorneren.game.mypackage.ui.view;

import java.util.HashMap;
import util.Callback;

public class ViewManager {
	private static ViewManager instance;
	private BaseView currentView;
	private final HashMap<ViewConfig, BaseView> dicView;

	public ViewManager() {
		this.dicView = new HashMap<>();
	}

	public static ViewManager getInstance() {
		if (instance == null)
			instance = new ViewManager();
		return instance;
	}

	public void addViewToDic(BaseView view) {
		// A second view with the same index replaces the first in the map.
		this.dicView.put(view.getViewIndex(), view);
	}

	public BaseView getView(ViewConfig viewConfig) {
		return this.dicView.get(viewConfig);
	}

	public void removeViewFromDic(ViewConfig viewConfig) {
		BaseView currentV = this.dicView.get(viewConfig);
		// The view is released before its entry is removed, and currentView is cleared when it was
		// that view.
		currentV.release();
		if(currentView == currentV){
			currentView = null;
		}
		this.dicView.remove(viewConfig);
	}

	public void setUp(BaseView[] views) {
		for (BaseView baseView : views) {
			addViewToDic(baseView);
		}
	}

	public void showNextView(ViewConfig viewConfig, ViewParam param) {
		this.currentView = this.dicView.get(viewConfig);
		// setUp runs before showView so the view is filled in before its show hook and animation;
		// setActive(true) then makes its layers visible.
		this.currentView.setUp(param);

		this.currentView.showView();
		this.currentView.setActive(true);
	}

	public void switchView(final ViewConfig viewConfig, final ViewParam param, final Callback callback) {
		if (this.currentView != null) {
			this.currentView.hideView(new Callback() {
				@Override
				public void invoke() {
					// currentView still holds the outgoing view here, because showNextView only
					// reassigns it on the next line.
					currentView.setActive(false);
					showNextView(viewConfig, param);
					if (callback != null)
						callback.invoke();
				}
			});
		} else {
			showNextView(viewConfig, param);
			if (callback != null)
				callback.invoke();
		}
	}

	public void switchView(ViewConfig viewConfig) {
		switchView(viewConfig, null, null);
	}

	public void switchView(ViewConfig viewConfig, ViewParam param) {
		switchView(viewConfig, param, null);
	}

	public void switchView(ViewConfig viewConfig, Callback callback) {
		switchView(viewConfig, null, callback);
	}

}
