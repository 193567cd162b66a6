/*
 * Builds a themed dialog from customdialog4 whose delete and cancel text views forward taps to
 * DialogInterface listeners supplied through the Builder. create() reads the listeners once, so
 * they must be set before it runs; a listener set later has no effect on that dialog. Taps never
 * dismiss the dialog by themselves: the listener gets the dialog and must close it.
 */
package net.galtenex.seldenor.expressbus.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.galtenex.seldenor.expressbus.R;

public class CustomDialog4 extends Dialog {
	public CustomDialog4(Context context) {
		super(context);
	}

	public CustomDialog4(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener nagativeButtonClickListener;
		

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Returns this so calls can be chained, as in new
		 * Builder(ctx).setPositiveButton(a).setNegativeButton(b).create().
		 */
		public Builder setPositiveButton(DialogInterface.OnClickListener listener) 
		{
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
			this.nagativeButtonClickListener = listener;
			return this;
		}
		public CustomDialog4 create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final CustomDialog4 dialog = new CustomDialog4(context,R.style.DialogTheme);
			View layout = inflater.inflate(R.layout.customdialog4, null);
			// With no positive listener the delete view gets no click handler, so tapping it does
			// nothing.
			if(positiveButtonClickListener !=null){
				TextView delete = (TextView) layout.findViewById(R.id.delete);
				delete.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// A tap on delete calls listener.onClick(dialog, BUTTON_POSITIVE), where
						// BUTTON_POSITIVE is -1; cancel likewise passes BUTTON_NEGATIVE, which is
						// -2.
						positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					} 
				});
			}
			if(nagativeButtonClickListener !=null){
				TextView cancel = (TextView) layout.findViewById(R.id.cancel);
				cancel.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						nagativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
					}
				});
			}
			
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			
			dialog.setContentView(layout);
			return dialog;
		}

	}
}
