/*
 * Builds a themed dialog from dialog_custome_layout3 and exposes its i_know button through the
 * Builder. Nothing is wired here: no tap dismisses the dialog, so the caller must call create()
 * and then attach a listener through getI_know().
 */
package net.galtenex.seldenor.expressbus.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import net.galtenex.seldenor.expressbus.R;

public class CustomDialog3 extends Dialog {
	public CustomDialog3(Context context) {
		super(context);
	}

	public CustomDialog3(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		
		/**
		 * Null until create() or setI_know() has stored a button.
		 */
		public Button getI_know() {
			return i_know;
		}

		public void setI_know(Button i_know) {
			this.i_know = i_know;
		}

		private Button i_know;

		public Builder(Context context) {
			this.context = context;
		}

		public CustomDialog3 create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final CustomDialog3 dialog = new CustomDialog3(context,R.style.DialogTheme);
			View layout = inflater.inflate(R.layout.dialog_custome_layout3, null);
			// A cast failure or missing id here surfaces as a ClassCastException or a null button.
			i_know=(Button)layout.findViewById(R.id.i_know);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			
			dialog.setContentView(layout);
			return dialog;
		}

	}
}
