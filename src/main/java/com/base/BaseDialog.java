/*
 * Dialog base built through a fluent Builder whose self-typed generic B lets subclass setters
 * chain without casts. The builder holds the content view and window settings, and its first show
 * creates the BaseDialog, sets the content and applies gravity, animation and dim to the window.
 * Later calls to show reuse that dialog. Gravity, animation and dim are read only at that first
 * show, while the two cancel settings are also pushed into a dialog that already exists.
 */
package com.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Dialog base. Builder subclasses set the content, look up their views and handle clicks; the dialog
 * itself is made on the first show.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialogTheme);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener {

        private final Context context;
        private BaseDialog dialog;
        private View contentView;
        private int animStyle;
        private int gravity = Gravity.CENTER;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private float backgroundDimAmount = 0.5f;

        public Builder(Context context) {
            this.context = context;
        }

        public B setContentView(int layoutId) {
            // Inflating with a throwaway FrameLayout parent and no attach gives the root view
            // layout params from its XML attributes, which show then passes on to the dialog.
            contentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
            return (B) this;
        }

        public B setAnimStyle(int style) {
            animStyle = style;
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            if (dialog != null) {
                dialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(cancel);
            }
            return (B) this;
        }

        public B setBackgroundDimAmount(float dimAmount) {
            backgroundDimAmount = dimAmount;
            return (B) this;
        }

        /**
         * Looks up views in the content view, so setContentView must run first.
         */
        public <V extends View> V findViewById(int id) {
            return contentView.findViewById(id);
        }

        public B setOnClickListener(View... views) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
            return (B) this;
        }

        @Override
        public void onClick(View view) {
        }

        public String getString(int id) {
            return context.getString(id);
        }

        public String getString(int id, Object... formatArgs) {
            return context.getString(id, formatArgs);
        }

        public Context getContext() {
            return context;
        }

        public BaseDialog getDialog() {
            return dialog;
        }

        /**
         * setContentView has to be called before the first show, since contentView is read here.
         */
        public BaseDialog show() {
            if (dialog == null) {
                dialog = new BaseDialog(context);
                dialog.setContentView(contentView, contentView.getLayoutParams());
                // in this order: a dialog closed by an outside touch is cancelable too
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
                // Set last so the builder's cancelable value is the one that stands after the
                // outside-touch setting.
                dialog.setCancelable(cancelable);
                Window window = dialog.getWindow();
                // Wrap content in both directions, so the dialog is as large as its content view.
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(gravity);
                window.setWindowAnimations(animStyle);
                // Dimming behind the window is turned on so the dim amount, 0.5 unless changed,
                // takes effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(backgroundDimAmount);
            }
            dialog.show();
            return dialog;
        }

        /**
         * Does nothing before the first show; the dialog is kept, so a later show displays it
         * again.
         */
        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
