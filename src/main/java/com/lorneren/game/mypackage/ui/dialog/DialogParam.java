/*
 * Empty parameter type that BaseDialog.setUp receives when a dialog is set up.
 */
package com.lorneren.game.mypackage.ui.dialog;

public class DialogParam {
}
