/*
 * Builds a themed dialog from dialog_custome_layout2 and hands its avatar image and four text
 * views back through the Builder, so the caller can fill them in. create() inflates the layout,
 * stores the looked-up views in the Builder's fields, makes a tap anywhere on the layout dismiss
 * the dialog, and installs the layout as the dialog's content. The view getters return null until
 * create() has run (unless a setter was called), so the caller must call create() before
 * populating the views through them.
 */
package net.galtenex.seldenor.expressbus.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.galtenex.seldenor.expressbus.R;

/**
 * 订单selected 即确认乘车点后的页面
 *
 */
public class CustomDialog2 extends Dialog {
	public CustomDialog2(Context context) {
		super(context);
	}

	public CustomDialog2(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Holds the context and, once create() runs, the views of the most recently built dialog, so
	 * one Builder serves one dialog at a time.
	 */
	public static class Builder {
		private Context context;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener nagativeButtonClickListener;
		private ImageView pinpoint_detailed_avator;
		
		/**
		 * Returns whichever view the last create() or setter stored; calling create() again
		 * overwrites it with the new dialog's view.
		 */
		public TextView getOrder_detailed_seat() {
			return order_detailed_seat;
		}

		public void setOrder_detailed_seat(TextView order_detailed_seat) {
			this.order_detailed_seat = order_detailed_seat;
		}

		public TextView getOrder_detailed_endaddress() {
			return order_detailed_endaddress;
		}

		public void setOrder_detailed_endaddress(TextView order_detailed_endaddress) {
			this.order_detailed_endaddress = order_detailed_endaddress;
		}

		public TextView getOrder_detailed_startaddress() {
			return order_detailed_startaddress;
		}

		public void setOrder_detailed_startaddress(
				TextView order_detailed_startaddress) {
			this.order_detailed_startaddress = order_detailed_startaddress;
		}

		private TextView pinpoint_name;
		private TextView order_detailed_startaddress;
		private TextView order_detailed_endaddress;
		private TextView order_detailed_seat;
		

		public TextView getPinpoint_name() {
			return pinpoint_name;
		}

		public void setPinpoint_name(TextView pinpoint_name) {
			this.pinpoint_name = pinpoint_name;
		}

		public ImageView getPinpoint_detailed_avator() {
			return pinpoint_detailed_avator;
		}

		public void setPinpoint_detailed_avator(ImageView pinpoint_detailed_avator) {
			this.pinpoint_detailed_avator = pinpoint_detailed_avator;
		}

		/**
		 * The context must supply the layout inflater service and is reused as the dialog's
		 * context in create().
		 */
		public Builder(Context context) {
			this.context = context;
		}

		public Builder setPositiveButton(DialogInterface.OnClickListener listener) 
		{
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
			this.nagativeButtonClickListener = listener;
			return this;
		}
		public CustomDialog2 create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Declared final so the anonymous click listener below can reach it and dismiss it.
			final CustomDialog2 dialog = new CustomDialog2(context,R.style.DialogTheme);
			View layout = inflater.inflate(R.layout.dialog_custome_layout2, null);
			// findViewById yields null if an id is missing from the layout, and a cast throws
			// ClassCastException if an id belongs to another view type.
			pinpoint_detailed_avator=(ImageView)layout.findViewById(R.id.pinpoint_detailed_avator);
			pinpoint_name=(TextView)layout.findViewById(R.id.pinpoint_name);
			order_detailed_startaddress=(TextView)layout.findViewById(R.id.order_detailed_startaddress);
			order_detailed_endaddress=(TextView)layout.findViewById(R.id.order_detailed_endaddress);
			order_detailed_seat=(TextView)layout.findViewById(R.id.order_detailed_seat);
			// tapping anywhere on the content closes the dialog
			layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Because the listener sits on the root layout, a tap on a child that handles
					// its own clicks does not reach it and leaves the dialog open.
					dialog.dismiss();
				}
			});
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			
			dialog.setContentView(layout);
			return dialog;
		}

	}
}
